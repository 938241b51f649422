/*
 * Shows a fixed-width dialog with a message and one OK button, configured by a Builder whose
 * package-private fields OkDialog reads directly. The constructor applies the builder at once
 * through init, so views and window size exist as soon as build returns. Clicking OK dismisses the
 * dialog, then calls the builder's listener if one is set. clearListener removes that callback.
 * setMessage and setOkLabel can override the text after construction.
 */
package com.yy.mobile.framework.platform.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.utils.ScreenUtils;

import java.lang.ref.WeakReference;

/**
 * 描述一个ok按钮
 */
public class OkDialog extends Dialog {

    private TextView tip;
    private TextView ok;

    private Builder builder;

    private OkDialog(@NonNull Context context, Builder builder) {
        // Uses the Dialog_Fullscreen style as the base theme; init then sizes the window.
        super(context, R.style.Dialog_Fullscreen);
        this.builder = builder;
        init(context);
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }

        // Both flags default to false in the Builder, so by default neither Back nor an outside
        // tap closes the dialog.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.outSideCancelable);
        setContentView(R.layout.layout_ok_content_text_link_dialog);
        Window window = getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The width is 300dp converted to pixels, the height wraps the content, and the window is
        // centred.
        windowParams.width = ScreenUtils.getInstance().dip2px(300);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(windowParams);
        tip = findViewById(R.id.message_content);
        // -1 marks a value as unset, and spacing changes only when both are set; e.g.
        // lineSpacingExtra(4) alone leaves the layout's spacing.
        if (builder.lineSpacingExtra != -1 && builder.lineSpacingMultiplier != -1) {
            tip.setLineSpacing(builder.lineSpacingExtra, builder.lineSpacingMultiplier);
        }
        // An empty message keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(builder.message)) {
            tip.setText(builder.message);
        }
        if (builder.isNeedCenter) {
            tip.setGravity(Gravity.CENTER);
        } else {
            // When centring is turned off, text aligns to the start edge and stays vertically
            // centred.
            tip.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        ok = findViewById(R.id.btn_ok);
        // 0 means keep the layout's colour, so a colour int of exactly 0 cannot be applied.
        if (builder.okLabelColor != 0) {
            ok.setTextColor(builder.okLabelColor);
        }
        if (!TextUtils.isEmpty(builder.okLabel)) {
            ok.setText(builder.okLabel);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, so the listener runs after the dismiss call.
                dismiss();
                if (builder.okListener != null) {
                    builder.okListener.onOk();
                }
            }
        });
    }

    public void clearListener() {
        if (builder != null) {
            // After this, OK only dismisses. This changes the shared builder, so other dialogs
            // built from it lose the callback too.
            builder.okListener = null;
        }
    }

    /**
     * Depends on init having found the views.
     */
    public OkDialog setMessage(CharSequence message) {
        tip.setText(message);
        return this;
    }

    public OkDialog setOkLabel(CharSequence label) {
        ok.setText(label);
        return this;
    }

    public static class Builder {

        CharSequence message;
        CharSequence okLabel;
        /**
         * 0 means no colour override is applied.
         */
        int okLabelColor = 0;
        boolean cancelable;
        boolean outSideCancelable;
        float lineSpacingExtra = -1;
        float lineSpacingMultiplier = -1;
        /**
         * Defaults to centred text.
         */
        boolean isNeedCenter = true;
        OnOkListener okListener;

        public Builder() {
        }

        public Builder message(CharSequence msg) {
            this.message = msg;
            return this;
        }

        public Builder okLabel(CharSequence label) {
            this.okLabel = label;
            return this;
        }

        public Builder okLabelColor(int okLabelColor) {
            this.okLabelColor = okLabelColor;
            return this;
        }

        public Builder lineSpacingExtra(float lineSpacingExtra) {
            this.lineSpacingExtra = lineSpacingExtra;
            return this;
        }

        public Builder lineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder outSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder needCenter(boolean isNeedCenter) {
            this.isNeedCenter = isNeedCenter;
            return this;
        }

        public Builder okListener(OnOkListener listener) {
            this.okListener = listener;
            return this;
        }

        public OkDialog build(Context context) {
            WeakReference<Context> contextWeak = new WeakReference<>(context);
            // get() runs while the context argument is still strongly held, so the dialog receives
            // that same context.
            return new OkDialog(contextWeak.get(), this);
        }

        public interface OnOkListener {
            void onOk();
        }
    }
}
