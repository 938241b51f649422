/*
 * A FrameLayout that, while force layout is enabled, follows every layout pass with a new layout
 * request and redraw posted 41 ms later (1000 / 24 in integer math). Layout therefore repeats
 * about 24 times a second until the flag is turned off.
 */
package com.yy.webgame.runtime.none;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ForceLayoutFrameLayout extends FrameLayout {

    private boolean forceLayout = false;

    public ForceLayoutFrameLayout(Context context) {
        super(context);
    }

    public ForceLayoutFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableForceDoLayout(boolean enabled) {
        forceLayout = enabled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The new Handler binds to the looper of the thread running onLayout.
        if (forceLayout) {
            // schedule another layout pass shortly after this one
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                    invalidate();
                }
            }, 1000 / 24);
        }
    }
}
