/*
 * Reacts to a forbidden-IP condition according to whether a user is logged in. A positive stored
 * LOGIN_UID leads to a blocking dialog whose only button ends the process. Otherwise the login
 * screen is opened through ARouter. The single instance comes from a lazily initialized holder
 * class, and mDialog is kept so that repeated calls do not stack dialogs.
 */
package com.yy.mobile.framework.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentezo.hagotv.framework.R;
import com.fentezo.hagotv.framework.log.AppLog;
import com.yy.mobile.framework.platform.dialog.OkDialog;

import tv.athena.klog.api.KLog;
import tv.athena.util.pref.CommonPref;

public class IpDialogUtil {
    public static IpDialogUtil instance() {
        return SingleHolder.mInstance;
    }

    public static final String TAG = "IpDialogUtil";
    public static final int FORBID_HTTP = -15;

    private static class SingleHolder {
        private static IpDialogUtil mInstance = new IpDialogUtil();
    }

    private OkDialog mDialog;

    public void processIPForbid(Context context) {
        long uid = CommonPref.getSharedInstance().getLong("LOGIN_UID");
        AppLog.log(TAG, "processIPForbid,uid:" + uid);
        if (uid > 0L) {
            AppLog.log(TAG, "processIPForbid,showExitDialog");
            showExitDialog(context);
        } else {
            AppLog.log(TAG, "processIPForbid,showLoginDialog");
            Bundle bundle = new Bundle();
            bundle.putString("result", "home_live");
            bundle.putString("from", "5");
            bundle.putBoolean("show_no_skip", true);
            ARouter.getInstance().build("/Login/Home")
                    .with(bundle).navigation();
        }
    }

    private void showExitDialog(Context context) {
        KLog.debug(TAG, "showExitDialog");
        // Returns early while the previous dialog is still showing, so repeated forbid signals
        // produce one visible dialog.
        if (mDialog != null && mDialog.isShowing()) {
            return;
        }

        showDialogInternal(context);
    }

    private void showDialogInternal(final Context context) {
        // The dialog cannot be dismissed by back or by an outside touch, so confirming, which
        // calls System.exit(0), is the only way out.
        mDialog = new OkDialog.Builder()
                .message(context.getResources().getString(R.string.not_serve_notice))
                .okLabel(context.getString(R.string.btn_confirm))
                .cancelable(false)
                .outSideCancelable(false)
                .okListener(() -> {
                    System.exit(0);
                })
                .build(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            KLog.debug(TAG, "showDialogInternal in main thread");
            mDialog.show();
        } else {
            // Off the main thread the show is posted through runOnUiThread, which requires context
            // to be an Activity, or the cast throws ClassCastException.
            KLog.debug(TAG, "showDialogInternal not in main thread");
            ((Activity) context).runOnUiThread(() -> {
                mDialog.show();
            });
        }
    }
}
