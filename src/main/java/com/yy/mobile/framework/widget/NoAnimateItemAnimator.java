/*
 * Sets every DefaultItemAnimator duration to zero and turns off change animations, so list updates
 * land in the next frame.
 */
package com.yy.mobile.framework.widget;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item changes, moves, adds and removes show at once, without animation.
 */
public class NoAnimateItemAnimator extends DefaultItemAnimator {

    public NoAnimateItemAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(0);
        setRemoveDuration(0);
        setMoveDuration(0);
        setChangeDuration(0);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Returning true lets a changed item reuse its existing ViewHolder instead of getting a
        // separate one for the change.
        return true;
    }
}
