package com.fentezo.hagotv.settings.utils;

import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.platform.dialog.model.ButtonItem;

import java.util.ArrayList;

final class PictureTakerLauncher$1 implements ButtonItem.OnClickListener {
    BaseActivity activity;
    BaseFragment fragment;
    ArrayList selectedPaths;

    /**
     * Launches with request code 2010, method 3 and style 2, passing the preselected paths.
     */
    @Override    public void onClick() {
        PictureTakerLauncher.launch(activity, fragment, 2010, 3, 2, selectedPaths);
    }


}
