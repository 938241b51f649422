/*
 * A LinearLayoutManager that turns off predictive item animations and keeps exceptions from child
 * layout from propagating, logging them instead.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import tv.athena.klog.api.KLog;

public class FixLinearLayoutManager extends LinearLayoutManager {


    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    public FixLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false tells RecyclerView to skip the pre-layout pass used for predictive
        // animations, so adapter changes are laid out in one pass.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Any exception from the base layout is logged and swallowed, and the layout pass returns
        // normally; errors of type Error are not caught.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            KLog.error("FixLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
