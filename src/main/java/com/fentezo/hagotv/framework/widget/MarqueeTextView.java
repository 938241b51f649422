/*
 * Shows a TextView built to keep marquee scrolling running. It reports itself focused whenever the
 * marquee is enabled and forwards only focus gains to TextView. A long-click listener that returns
 * true consumes long presses, and touch handling can be switched off once.
 */
package com.fentezo.hagotv.framework.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import tv.athena.klog.api.KLog;

public class MarqueeTextView extends AppCompatTextView {

    private boolean marqueeEnabled = true;
    private boolean touchEnabled = true;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener returns true, so every long press counts as handled and TextView's own
        // long-press handling does not run.
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // A loss of focus is never passed to TextView, so its focus-loss handling never runs and
        // the marquee is not interrupted by it.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchEnabled) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean isFocused() {
        return marqueeEnabled;
    }

    public void setMarquee(boolean marquee) {
        this.marqueeEnabled = marquee;
        setFocusable(marqueeEnabled);
        setFocusableInTouchMode(marqueeEnabled);
        setHorizontallyScrolling(marqueeEnabled);
    }

    @Override
    public boolean performLongClick() {
        // Any Throwable from the long-click chain is logged and reported as not handled instead of
        // escaping.
        try {
            return super.performLongClick();
        } catch (Throwable throwable) {
            KLog.error("MarqueeTextView", "performLongClick()", throwable, new Object[0]);
        }
        return false;
    }

    /**
     * One-way: nothing sets touchEnabled back to true, so onTouchEvent then always returns false.
     */
    public void setNoInterceptTouch() {
        touchEnabled = false;
    }
}
