/*
 * On API levels below 21 it installs secondary dex files on a background thread while a
 * non-cancelable loading dialog is shown; on 21 and above it skips installation. Either path ends
 * in restartApp, which dismisses the dialog and then, on the UI thread, starts the splash activity
 * by class name, finishes this activity and ends the process. A new intent delivered to an
 * existing instance also goes straight to the restart.
 */
package com.dorvarex.hamo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.view.Gravity;
import android.view.WindowManager;

import tv.athena.klog.api.KLog;

/**
 * @Description: 一个用于加载多dex的Activity
 */
public class InstallMultiDexActivity extends Activity {

    /**
     * Kept so that a second showLoadingDialog call can dismiss the dialog already showing, and set
     * back to null once a dialog is dismissed.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        KLog.info("InstallMultiDexActivity2", "检测华为是否再次启动该类,勿删！By Sam");
        if (android.os.Build.VERSION.SDK_INT < 21) {
            installMultiDexInBackground();
        } else {
            restartApp();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        restartApp();
    }

    private void installMultiDexInBackground(){
        showLoadingDialog();
        new Thread("MultiDex.install()") {
            @Override
            public void run() {
                // Install finishes before restartApp is called, so the splash activity is
                // requested only after the extra dex files are loaded.
                MultiDex.install(getApplication());
                restartApp();
            }
        }.start();
    }

    private void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new Dialog(this, R.style.MiniLoadingDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.layout_install_loading);
        loadingDialog.show();

        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        float density = getResources().getDisplayMetrics().density;
        lp.gravity = Gravity.CENTER;
        // The window is a square 100 density-independent pixels wide; with density 2.0 it is 200
        // by 200 pixels.
        lp.height = lp.width = (int) (100 * density);
        loadingDialog.getWindow().setAttributes(lp);

    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    
    protected void restartApp() {  
        dismissLoadingDialog();
        runOnUiThread(() -> {
            launchSplashAndExit();
        });
    }

    private void launchSplashAndExit() {
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), "com.dorvarex.hamo.splash.SplashActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
        finish();
        // The process is ended right after the launch request and finish(), so nothing in this
        // activity runs after this point.
        System.exit(0);
        System.gc();
    }
}
