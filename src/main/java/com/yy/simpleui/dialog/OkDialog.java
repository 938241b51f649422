/*
 * Builds a dialog with one message and one confirm button. Builder collects the layout, view ids,
 * texts, color, line spacing and cancel flags in package-private fields, and build hands itself to
 * the private constructor. The constructor calls init, which inflates the layout, sizes the window
 * and applies each setting. A 0 id or layout means use the library default, and -1 spacing means
 * keep the layout's spacing. A click on the confirm view dismisses the dialog and then calls the
 * listener.
 */
package com.yy.simpleui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yy.simpleui.R;

import java.lang.ref.WeakReference;

public class OkDialog extends Dialog {

    private OkDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.Dialog_Fullscreen);
        init(context, builder);
    }

    public void init(Context context, Builder builder) {
        // A null context returns before any content is set, so the dialog has no layout.
        if (context == null) {
            return;
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.outSideCancelable);
        // A custom layout must contain views with the message and confirm ids, whether custom or
        // default. Otherwise findViewById returns null, and setGravity, which always runs, throws.
        int layout = builder.layout == 0 ? R.layout.layout_ok_content_text_link_dialog : builder.layout;
        setContentView(layout);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 300dp truncated to whole pixels. For example, density 2.625 gives 787.5,
        // stored as 787.
        attributes.width = dpToPx(300);
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);

        int messageId = builder.messageId == 0 ? R.id.message_content : builder.messageId;
        TextView message_content = findViewById(messageId);
        // Both values must be set. Setting only one leaves the layout's spacing unchanged.
        if (builder.lineSpacingExtra != -1f && builder.lineSpacingMultiplier != -1f) {
            message_content.setLineSpacing(builder.lineSpacingExtra, builder.lineSpacingMultiplier);
        }
        // A null or empty message keeps whatever text the layout already holds.
        if (!TextUtils.isEmpty(builder.message)) {
            message_content.setText(builder.message);
        }
        if (builder.isNeedCenter) {
            message_content.setGravity(Gravity.CENTER);
        } else {
            message_content.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        int okId = builder.okId == 0 ? R.id.btn_ok : builder.okId;
        TextView confirm = findViewById(okId);
        // A color of 0 is read as unset, so the layout's own text color stays.
        if (builder.okLabelColor != 0) {
            confirm.setTextColor(builder.okLabelColor);
        }
        if (!TextUtils.isEmpty(builder.okLabel)) {
            confirm.setText(builder.okLabel);
        }

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs with it
                // already closed. The builder's listener is read at click time, so later changes
                // to the builder take effect.
                dismiss();
                if (builder.okListener != null) {
                    builder.okListener.onOk();
                }
            }
        });

    }

    /**
     * Uses system display metrics, not the dialog context's resources.
     */
    private int dpToPx(int dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Fields are read directly by init. Unset booleans default to false, so without
     * cancelable(true) the back key cannot cancel the dialog.
     */
    public static class Builder {
        //布局
        int layout;
        //消息内容控件id
        int messageId;
        //确认按钮控件id
        int okId;
        //消息内容
        CharSequence message;
        //确认按钮内容标题
        CharSequence okLabel;
        //确认按钮内容颜色
        int okLabelColor = 0;
        //行间距
        float lineSpacingExtra = -1f;
        /**
         * This pairs with lineSpacingExtra. The -1 sentinel means unset.
         */
        float lineSpacingMultiplier = -1f;
        //消息内容是否居中
        boolean isNeedCenter = true;
        //是否点击对话框以外的区域对话框可取消
        boolean outSideCancelable;
        //对话框是否可以取消
        boolean cancelable;
        /**
         * When null, clicking confirm only dismisses the dialog.
         */
        OnOkListener okListener;

        public OkDialog.Builder layout(int layout) {
            this.layout = layout;
            return this;
        }

        public OkDialog.Builder messageId(int messageId) {
            this.messageId = messageId;
            return this;
        }

        public OkDialog.Builder okId(int okId) {
            this.okId = okId;
            return this;
        }

        public OkDialog.Builder message(CharSequence message) {
            this.message = message;
            return this;
        }

        public OkDialog.Builder okLabel(CharSequence okLabel) {
            this.okLabel = okLabel;
            return this;
        }

        public OkDialog.Builder okLabelColor(int okLabelColor) {
            this.okLabelColor = okLabelColor;
            return this;
        }

        public OkDialog.Builder lineSpacingExtra(float lineSpacingExtra) {
            this.lineSpacingExtra = lineSpacingExtra;
            return this;
        }

        public OkDialog.Builder lineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public OkDialog.Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public OkDialog.Builder outSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OkDialog.Builder needCenter(boolean needCenter) {
            isNeedCenter = needCenter;
            return this;
        }

        public OkDialog.Builder okListener(OnOkListener okListener) {
            this.okListener = new WeakReference<>(okListener).get();
            return this;
        }

        /**
         * Creates the dialog without showing it; the caller must call show.
         */
        public OkDialog build(Context context) {
            WeakReference<Context> ref = new WeakReference<>(context);
            return new OkDialog(ref.get(), this);
        }

        public interface OnOkListener {
            void onOk();
        }
    }
}
