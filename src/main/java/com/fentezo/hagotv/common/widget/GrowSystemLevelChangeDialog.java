/*
 * Shows a level-change reminder dialog whose texts, listeners and cancel behaviour come from a
 * Builder. build or newInstance stores the Builder in a field. onCreate picks the theme,
 * onCreateView optionally applies immersive flags and then inflates and binds the texts and two
 * buttons, and onStart sizes the window to 300 dp wide and applies cancelability. The Builder
 * lives only in that field, not in the fragment arguments, so a fragment recreated by the system
 * has no Builder; bindViews and onStart then dismiss it with state loss allowed. Each button runs
 * its Builder listener, if one was set, and then dismisses.
 */
package com.fentezo.hagotv.common.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentezo.hagotv.liveroom.R;
import com.yy.mobile.framework.platform.dialog.BaseDialog;

import tv.athena.klog.api.KLog;

/**
 * 亲密度升级提醒窗口
 */
public class GrowSystemLevelChangeDialog extends BaseDialog {

    /**
     * Set only through setBuilder. It may be null after recreation, so the lifecycle methods check
     * it before reading it.
     */
    private Builder builder;
    private TextView titleView;
    private TextView contentView;
    private TextView levelTipView;
    private TextView intimacyButton;
    private TextView cancelButton;

    private DialogListener dismissListener;

    public static GrowSystemLevelChangeDialog newInstance(Builder builder) {
        GrowSystemLevelChangeDialog newDialog = new GrowSystemLevelChangeDialog();
        newDialog.setBuilder(builder);
        return newDialog;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStyle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onGetLayoutInflater is the DialogFragment hook that creates the dialog. Calling it when
        // none exists gives super.onActivityCreated a dialog to attach the view to.
        if (getDialog() == null) {
            onGetLayoutInflater(savedInstanceState);
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void applyStyle() {
        // Falls back to the fullscreen dialog style when there is no Builder, or when its
        // themeResId is 0, which is never a valid resource id.
        if (builder == null || builder.themeResId == 0) {
            setStyle(STYLE_NO_TITLE, R.style.Dialog_Fullscreen);
        } else {
            setStyle(STYLE_NO_TITLE, builder.themeResId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Runs before inflation and needs the dialog window to exist. It does nothing unless the
        // Builder sets immersive.
        applyImmersiveFlags();

        View view = inflater.inflate(R.layout.dialog_grow_system_level_change, container, false);
        bindViews(view);
        return view;
    }

    private void applyImmersiveFlags() {
        if (getDialog() != null
            && getDialog().getWindow() != null
            && builder != null
            && builder.immersive) {
            // FLAG_FULLSCREEN hides the status bar. The sticky immersive flags hide the navigation
            // bar, which can reappear briefly on a swipe, while the layout stays stable.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private void bindViews(View view) {
        if (builder == null) {
            KLog.info(getTagName(), "mBuilder==null");
            // Allowing state loss lets the dismissal go through even if the host's state has
            // already been saved.
            dismissAllowingStateLoss();
            return;
        }
        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content_detail);
        levelTipView = view.findViewById(R.id.level_tip);
        intimacyButton = view.findViewById(R.id.increase_intimacy);
        cancelButton = view.findViewById(R.id.cancel);
        titleView.setText(builder.title);
        contentView.setText(builder.content);
        // The tip line is shown only for a non-null, non-empty string; otherwise it is GONE and
        // takes no space.
        if(builder.levelTip != null && !builder.levelTip.equals("")) {
            levelTipView.setVisibility(View.VISIBLE);
            levelTipView.setText(builder.levelTip);
        } else {
            levelTipView.setVisibility(View.GONE);
        }
        intimacyButton.setText(builder.intimacyText);
        cancelButton.setText(builder.cancelText);
        intimacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are optional, and the dialog closes after either button whether or not
                // one was set. The listener runs before dismiss is called.
                if (builder.confirmListener != null) {
                    builder.confirmListener.onConfirm();
                }
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.cancelListener != null) {
                    builder.cancelListener.onCancel();
                }
                dismiss();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Same guard as in bindViews, needed because the window setup below reads
        // builder.cancelable.
        if (builder == null) {
            KLog.info(getTagName(), "mBuilder==null");
            dismissAllowingStateLoss();
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // The width is 300 dp converted through dpToPx, and the height wraps the content.
                dialog.getWindow().setLayout(dpToPx(300), WindowManager.LayoutParams.WRAP_CONTENT);
            }
            // cancelable (default true) controls both the back key and taps outside the window.
            dialog.setCancelable(builder.cancelable);
            dialog.setCanceledOnTouchOutside(builder.cancelable);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Truncates toward zero. At density 2.75, 300 dp gives 825 px; at density 1.5, 101 dp gives
     * 151 (from 151.5).
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    protected String getTagName() {
        // Log tag for the null-builder messages in bindViews and onStart.
        return "ConfirmDialog";
    }


    /**
     * Collects the dialog's texts and callbacks, and the dialog reads its fields directly.
     * cancelable starts true; immersive and themeResId stay false and 0 unless assigned.
     */
    public static class Builder {
        private String title;
        private String content;
        private String levelTip;
        private String intimacyText;
        private String cancelText;
        private boolean cancelable = true;
        private boolean immersive;
        private ConfirmAdapter confirmListener;
        private CancelAdapter cancelListener;
        private int themeResId;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLevelTip(String levelTip) {
            this.levelTip = levelTip;
            return this;
        }

        public Builder setIntimacyText(String intimacyText) {
            this.intimacyText = intimacyText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOnConfirm(ConfirmAdapter confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setOnCancel(CancelAdapter cancelListener) {
            this.cancelListener = cancelListener;
            return this;
        }

        public GrowSystemLevelChangeDialog build() {
            // Each call creates a new dialog that shares this Builder. Setter calls made later
            // still change what a built dialog binds, if it has not created its view yet.
            return newInstance(this);
        }

        private interface OnConfirmListener {
            void onConfirm();
        }

        private interface OnCancelListener {

            void onCancel();
        }

        /**
         * These public abstract adapters are how callers supply listeners, because the interfaces
         * they implement are private to Builder.
         */
        public static abstract class ConfirmAdapter implements OnConfirmListener {
            @Override
            public abstract void onConfirm();
        }

        public static abstract class CancelAdapter implements OnCancelListener {
            @Override
            public abstract void onCancel();

        }
    }

    public interface DialogListener {
        void onDismiss();
    }

}
