/*
 * Shows a dialog with three gender choices and a cancel button, its height taken from
 * ScreenUtils.percentHeight with 0.3. Each choice passes its Gender to the inherited
 * onChooseListener, if one is set, and then dismisses; cancel only dismisses. Clicks reach these
 * methods through the generated view binding class.
 */
package com.fentezo.hagotv.personalcenter.fragment;

import butterknife.OnClick;

import com.fentezo.hagotv.personalcenter.R;
import com.fentezo.hagotv.personalcenter.api.bean.Gender;
import com.yy.mobile.framework.utils.ScreenUtils;
import com.yy.simpleui.dialog.SimpleDialogFragment;

public class GenderSelectDialogFragment extends SimpleDialogFragment {

    @Override
    protected String getDialogTag() {
        return GenderSelectDialogFragment.class.getSimpleName();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.dialog_fragment_gender_select;
    }

    @Override
    protected int getDialogHeight() {
        return ScreenUtils.getInstance().percentHeight(0.3f);
    }

    @OnClick(R.id.tv_male)
    public void onMaleClick() {
        // The listener may be unset; the dialog still closes, just without reporting a choice.
        if (onChooseListener != null) {
            onChooseListener.choose(Gender.Male);
        }
        // dismissAllowingStateLoss does not throw when the host state is already saved, so a late
        // click still closes the dialog.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_female)
    public void onFemaleClick() {
        if (onChooseListener != null) {
            onChooseListener.choose(Gender.Female);
        }
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_secret)
    public void onSecretClick() {
        if (onChooseListener != null) {
            onChooseListener.choose(Gender.Secret);
        }
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

}
