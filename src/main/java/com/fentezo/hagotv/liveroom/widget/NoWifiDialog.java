/*
 * Dialog that warns about data usage, whose close and play buttons run caller callbacks held in a
 * nested Builder. onCreateView inflates the layout and wires the buttons; onStart, which runs
 * after it, sizes the window, blocks dismissal by back key or outside touch, and fills
 * messageView. A "firtShow" flag in CommonPref stays true until the play button is first pressed,
 * and it decides whether the message also reports the total flow from LiveFlowStatistics.
 * onCreateDialog makes the window fullscreen with hidden navigation.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.util.LiveFlowStatistics;
import com.yy.mobile.framework.platform.dialog.BaseDialog;
import tv.athena.klog.api.KLog;

/**
 * @Description 使用流量提醒
 * */

public class NoWifiDialog extends BaseDialog {

    /**
     * Holds the optional confirm and cancel callbacks; because the listener interfaces are
     * private, callers supply them by extending the public abstract classes.
     */
    public static class Builder {
        private NoWifiDialog.Builder.ConfirmCallback confirmCallback;
        private NoWifiDialog.Builder.CancelCallback cancelCallback;

        private interface OnConfirmListener {
            void onConfirm();
        }

        public abstract static class ConfirmCallback implements NoWifiDialog.Builder.OnConfirmListener {
            @Override
            public abstract void onConfirm();
        }

        private interface OnCancelListener {
            void onCancel();
        }

        public abstract static class CancelCallback implements NoWifiDialog.Builder.OnCancelListener {
            @Override
            public abstract void onCancel();
        }
    }

    /**
     * Starts as an empty Builder (no callbacks). Both onCreateView and onStart dismiss the dialog
     * when this is null, so the click handlers assume it is set.
     */
    private NoWifiDialog.Builder builder = new NoWifiDialog.Builder();
    /**
     * Set in onCreateView and filled in onStart.
     */
    private TextView messageView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_no_wifi, null);
        if (null == builder) {
            KLog.info("NoWifiDialog", "mBuilder==null");
            dismissAllowingStateLoss();
            return rootView;
        }

        rootView.findViewById(R.id.clos_iv).setOnClickListener(this::onCloseClicked);
        messageView = rootView.findViewById(R.id.message_tv);
        rootView.findViewById(R.id.play_tv).setOnClickListener(this::onPlayClicked);
        return rootView;
    }

    private void onCloseClicked(View view) {
        if (this.builder.cancelCallback != null) {
            this.builder.cancelCallback.onCancel();
        }
        this.dismissAllowingStateLoss();
    }

    private void onPlayClicked(View view) {
        if (this.builder.confirmCallback != null) {
            this.builder.confirmCallback.onConfirm();
        }
        // Read with default true, so the first press stores false and later presses leave it as
        // is; from then on onStart adds the flow total to the message.
        boolean firstShow = tv.athena.util.pref.CommonPref.getSharedInstance().getBoolean("firtShow", true);
        if (firstShow) {
            tv.athena.util.pref.CommonPref.getSharedInstance().putBoolean("firtShow", false);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.builder == null) {
            KLog.info("NoWifiDialog", "mBuilder==null");
            this.dismissAllowingStateLoss();
            return;
        }
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // 300dp wide; -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the height.
                dialog.getWindow().setLayout(this.dpToPx(300), -2);
            }
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        boolean firstShow = tv.athena.util.pref.CommonPref.getSharedInstance().getBoolean("firtShow", true);
        String content2 = this.getString(R.string.Live_flow_tips2);
        // Once the flag is false, tips1 formatted with the total flow is put in front of tips2; on
        // first show only tips2 appears.
        if (!firstShow) {
            String content1 = this.getString(R.string.Live_flow_tips1, new Object[]{LiveFlowStatistics.INSTANCE.getFormattedTotalFlow()});
            content2 = content1 + content2;
        }
        messageView.setText(content2);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Hides the status bar, and the navigation bar in immersive sticky mode, while the layout
        // flags keep the content from shifting.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        return dialog;
    }

    private int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        // Truncates toward zero: 300dp at density 2.75 gives 825px.
        return (int) ((float) dp * density);
    }

    @Override
    protected String getTagName() {
        return "NoWifiDialog";
    }
}
