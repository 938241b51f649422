/*
 * A TextView that, after each measure pass, calls a caller-supplied OnPreDrawListener directly
 * whenever its laid-out text spans more than one line. The listener is not registered with the
 * ViewTreeObserver, and its return value is ignored.
 */
package com.fentezo.hagotv.common.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

public class PrivilegeTextView extends AppCompatTextView {
    public PrivilegeTextView(Context context) {
        super(context);
    }

    public PrivilegeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivilegeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Held only by this view and cleared on detach, so the reference does not outlive the
     * attachment.
     */
    ViewTreeObserver.OnPreDrawListener preDrawListener = null;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getLayout is null before the text has been laid out, so nothing fires then. While the
        // text wraps, the callback can fire on every measure pass.
        Layout layout = getLayout();
        // 如果真的超过了, 才去执行preDrawListener的回调
        if (layout != null && layout.getLineCount() > 1) {
            if (preDrawListener != null) {
                preDrawListener.onPreDraw();
            }
        }
    }


    public void setOnPreDrawListener(ViewTreeObserver.OnPreDrawListener listener) {
        preDrawListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        preDrawListener = null;
    }
}
