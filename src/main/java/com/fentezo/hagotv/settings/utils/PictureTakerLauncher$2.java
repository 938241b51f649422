package com.fentezo.hagotv.settings.utils;

import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.platform.dialog.model.ButtonItem;

final class PictureTakerLauncher$2 implements ButtonItem.OnClickListener {
    BaseActivity activity;
    BaseFragment fragment;

    /**
     * Launches with request code 2011, method 1 and style 2, with no preselection.
     */
    @Override    public void onClick() {
        PictureTakerLauncher.launch(activity, fragment, 2011, 1, 2, null);
    }


}
