/*
 * A dialog fragment offering a button that installs the sticker pack through StickerUtils, shown
 * either full screen or as a half-height sheet at the bottom, chosen by the screen-mode argument
 * that newInstance stores. onCreate reads that mode, and onCreateDialog, onCreateView, initWindow
 * and onStart then branch on it, so the argument must be present before the dialog is shown.
 * Install results arrive as a local broadcast, registered in onCreate and unregistered in
 * onDestroy. On success the receiver disables the button, records the time and requests the
 * sticker gift. In full-screen mode the back key and the back arrow also finish the host activity.
 */
package com.yy.mobile.push.whatsapp;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.push.R;
import com.yy.pushsvc.stricker.StickerUtils;

import tv.athena.auth.api.AuthManager;
import tv.athena.klog.api.KLog;
import tv.athena.util.pref.CommonPref;
import tv.athena.util.ContextHolder;

/**
 * 添加sticker dialog
 *
 */

public class AddStickerFragmentDialog extends DialogFragment {

    /**
     * Used both as the log tag and as the fragment tag in show(FragmentActivity).
     */
    private static final String TAG = "AddStickerFragmentDialog";

    /** 全屏 */
    public static final String FULL_SCREEN = "full_screen";
    /** 半屏 */
    public static final String HALF_SCREEN = "half_screen";
    /** 控制横竖屏 */
    public static final String SCREEN_MODE = "screen_mode";

    /**
     * Filled from the arguments in onCreate and compared with equals in every later lifecycle
     * step, so it must be set before onCreateDialog runs.
     */
    private String mScreenMode;
    private ImageView mBack;

    private TextView mAddStickerBtn;
    private View mRootView;
    /**
     * Created in onCreate, registered for the add-result action there, and unregistered in
     * onDestroy.
     */
    private AddStickerResultReceiver mReceiver;
    /**
     * Assigned only when the pulsing animation starts, which happens only while the sticker is not
     * installed; otherwise it stays null, hence the null checks before cancel.
     */
    private Animation mShowAnimation;

    /**
     * Passing the mode through setArguments rather than a field lets the framework restore it when
     * the fragment is recreated.
     */
    public static AddStickerFragmentDialog newInstance(String screenMode) {
        AddStickerFragmentDialog sticker = new AddStickerFragmentDialog();
        Bundle bundle = new Bundle();
        bundle.putString(SCREEN_MODE, screenMode);
        sticker.setArguments(bundle);

        return sticker;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        KLog.debug(TAG, "AddStickerFragmentDialog oncreate");
        mReceiver = new AddStickerResultReceiver();
        // get screen mode info from the arguments
        if (getArguments() != null) {
            mScreenMode = getArguments().getString(SCREEN_MODE);
            KLog.debug(TAG, "mScreenMode value = " + mScreenMode);
        }

        // Only this action is delivered to the receiver, which then reads the boolean extra
        // "extra_add_result".
        IntentFilter filter = new IntentFilter("stricker_add_result");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sizing happens here because the dialog window exists by now. Full screen uses
        // MATCH_PARENT; half screen uses half the display height, so a 1920-pixel-tall display
        // gives 960.
        int mHeight = 0;
        if (mScreenMode.equals(FULL_SCREEN)) {
            mHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (mScreenMode.equals(HALF_SCREEN)){
            mHeight = getResources().getDisplayMetrics().heightPixels / 2;
        }
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        // Leaves the window without a background drawable, so only the inflated layout draws.
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initWindow must run before inflation because requestWindowFeature has to be called
        // before content is set on the dialog.
        initWindow();
        mRootView = inflater.inflate(R.layout.fragment_add_sticker, container, false);

        // add sticker button
        mAddStickerBtn = (TextView) mRootView.findViewById(R.id.tv_add_sticker);
        // The button mirrors the install state. Installed means disabled, "done" text and no
        // compound icon. Not installed means enabled, "click" text and the pulsing animation.
        boolean isInstalled = StickerUtils.isInstalled(getActivity());
        mAddStickerBtn.setEnabled(!isInstalled);
        mAddStickerBtn.setText(getString(isInstalled ? R.string.page_done : R.string.page_click));

        if (isInstalled) {
            mAddStickerBtn.setCompoundDrawables(null, null, null, null);
        }

        // The analytics event is sent on every click, even when addSticker stops early for login.
        mAddStickerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSticker();

                Property hend = new Property();
                hend.putString("key2","0");
                HiidoUtils.sendEvent("11015","0002",hend);
            }
        });

        // if not install then apply scale animation
        if (!isInstalled) {
            scaleAnimation(mAddStickerBtn);
        }

        mBack = (ImageView) mRootView.findViewById(R.id.iv_back);
        mBack.setImageDrawable(RtlUtil.loadTitleArrayDrawable());
        // In full-screen mode hide() closes the host activity as well as the dialog.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        mRootView.findViewById(R.id.iv_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuestionDialog();
            }
        });


        return mRootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = null;
        // Both modes build the default dialog. Full screen also finishes the host activity on the
        // back key, and returning false lets the dialog's own back handling still run.
        if (mScreenMode.equals(FULL_SCREEN)) {
            dialog = super.onCreateDialog(savedInstanceState);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                     if (keyCode == KeyEvent.KEYCODE_BACK) {
                         getActivity().finish();
                     }

                     return false;
                }
            });
        } else {
            dialog = super.onCreateDialog(savedInstanceState);
        }
        return dialog;
    }

    /**
     * 缩放动画 for 卡片动画
     * @param view
     */
    private void scaleAnimation(View view) {

        // Scales from 100% to 92% around the view's centre for 600 ms each way, reversing forever,
        // so one shrink-and-grow cycle takes 1.2 s. It runs until cancelled on a successful add or
        // in onDestroy.
        mShowAnimation = new ScaleAnimation(
                1.0f,
                0.92f,
                1.0f,
                0.92f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        mShowAnimation.setDuration(600);
        mShowAnimation.setRepeatCount(Animation.INFINITE);
        mShowAnimation.setRepeatMode(Animation.REVERSE);

        view.startAnimation(mShowAnimation);
    }

    /**
     * Full screen keeps the default window. Half screen drops the title bar and anchors the window
     * to the bottom, which, with the half-height layout from onStart, forms a bottom sheet.
     */
    private void initWindow() {
        if (mScreenMode.equals(FULL_SCREEN)) {
            return;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    /**
     * 显示帮助提示dialog
     */
    private void showQuestionDialog() {

        // The tips dialog is created with the same mode as this one and shown with an empty tag.
        StickerTipsFragmentDialog stickerTipsDialog = null;
        if (mScreenMode.equals(FULL_SCREEN)) {
            stickerTipsDialog = StickerTipsFragmentDialog.newInStance(FULL_SCREEN);
        } else if (mScreenMode.equals(HALF_SCREEN)) {
            stickerTipsDialog = StickerTipsFragmentDialog.newInStance(HALF_SCREEN);
        }

        KLog.debug(TAG, "AddStickerFragmentDialog showQuestionDialog");
        stickerTipsDialog.show(getFragmentManager(), "");
    }

    /**
     * 隐藏dialog 并退出
     */
    private void hide() {

        // Does nothing once the activity is gone or already finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (mScreenMode.equals(FULL_SCREEN)) {
            getActivity().finish();
        }

        dismiss();
        KLog.debug(TAG, "AddStickerFragmentDialog hide");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        KLog.debug(TAG, "AddStickerFragmentDialog ondestroy");
        // unregister a receiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }
    }

    /**
     * 添加sticker
     */
    private void addSticker() {

        // The checks run in order. Without a login it routes to /Login/Home with from=6 and stops.
        // If the com.whatsapp package is absent it only shows a toast. Otherwise it calls
        // StickerUtils.install, and the button updates only later, when the add-result broadcast
        // arrives.
        if (!AuthManager.isLogin()) {
            // not login jump to Login
            KLog.debug(TAG, "addSticker no login");
            Bundle mBundle = new Bundle();
            mBundle.putString("from","6");
            ARouter.getInstance().build("/Login/Home").with(mBundle).navigation();

            return;
        }

        if (!StickerHelper.isInstallWhatsApp()) {
            ToastUtil.showToast(ContextHolder.appContext.getResources().getString(R.string.page_uninstall));
            KLog.debug(TAG, "have not installed Whatsapp");
        } else {
            StickerUtils.install(getActivity());
            KLog.debug(TAG, "click add sticker button");
        }
    }

    /**
     * Takes a FragmentActivity but uses its framework FragmentManager, because this class extends
     * android.app.DialogFragment. The isAdded check keeps repeated calls from adding it twice, and
     * any exception from showing is printed and swallowed.
     */
    public void show(FragmentActivity activity) {

        if (isAdded()) {
            return;
        }

        try {
            FragmentManager fragmentManager = activity.getFragmentManager();
            show(fragmentManager, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null intent is ignored, and a missing extra counts as failure. On success it stores the
     * time in milliseconds under sticker_success_time and requests the gift. The analytics event
     * records the result as 1 or 0 in key3 on every delivery.
     */
    private class AddStickerResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            boolean result = intent.getBooleanExtra("extra_add_result", false);
            mAddStickerBtn.setEnabled(!result);
            mAddStickerBtn.setText(getString(result ? R.string.page_done : R.string.page_click));

            if (result) {
                mAddStickerBtn.setCompoundDrawables(null, null, null, null);

                // record the result
                CommonPref.getSharedInstance().putLong("sticker_success_time", System.currentTimeMillis());
                // post sticker gift
                StickerHelper.reqStickerGift();
                if (mShowAnimation != null ) {
                    mShowAnimation.cancel();
                }
            }

            Property hend = new Property();
            hend.putString("key2","0");
            hend.putString("key3", result?"1":"0");
            HiidoUtils.sendEvent("11015","0003",hend);
        }
    }
}
