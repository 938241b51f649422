package com.yy.mobile.framework.platform.dialog;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import tv.athena.klog.api.KLog;

/**
 * Base of the framework's dialog fragments. Each subclass names its fragment tag; the show
 * overloads add the dialog under that tag and never throw.
 */
public abstract class BaseDialog extends DialogFragment {

    protected abstract String getTagName();

    public void show(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        try {
            show(activity.getSupportFragmentManager(), getTagName());
        } catch (Exception e) {
            KLog.error(getTagName(), "show error", e);
        }
    }

    public void show(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        try {
            show(fragment.getChildFragmentManager(), getTagName());
        } catch (Exception e) {
            KLog.error(getTagName(), "show error", e);
        }
    }

    /**
     * Only a FragmentActivity context can hold the dialog; any other context is logged and
     * ignored.
     */
    public void show(Context context) {
        if (context instanceof FragmentActivity) {
            show((FragmentActivity) context);
        } else {
            KLog.info(getTagName(), "show fail, context is not a FragmentActivity: " + context);
        }
    }

    /**
     * True while the dialog window is on screen.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * Does nothing while the dialog is not added, so a hide before any show (as screens do when
     * their loading state first turns off) is harmless.
     */
    @Override
    public void dismiss() {
        if (!isAdded()) {
            return;
        }
        super.dismiss();
    }

    /**
     * Dismisses even after the state was saved; errors are logged, never thrown.
     */
    public void hide() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            KLog.error(getTagName(), "hide error", e);
        }
    }
}
