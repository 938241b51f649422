/*
 * Extends GridLayoutManager to turn off predictive item animations. Any exception thrown while
 * laying out children is caught and logged instead of propagating out of the layout pass.
 */
package com.fentezo.hagotv.home.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import tv.athena.klog.api.KLog;

public class FixGridLayoutManager extends GridLayoutManager {
    /**
     * The four-argument constructor is the one used when the manager is named in XML attributes.
     */
    public FixGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FixGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FixGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false means RecyclerView skips the pre-layout pass that predictive animations
        // rely on.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A throwing layout pass is abandoned and logged, and layout stops at whatever state super
        // reached.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            KLog.error("FixGridLayoutManager", "onLayoutChildren error", e);
        }
    }
}
