/*
 * Touch-helper callback that allows swiping but not dragging. While a row is swiped, it moves the
 * row's view itself and stops once the action area is fully shown.
 */
package com.fentezo.hagotv.im.slide;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

public class SwipeCallback extends WItemTouchHelperPlus.Callback {

    private String viewName;

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // only support left slide
        return makeMovementFlags(0, 16);
    }

    @Override
    public String getViewName() {
        return viewName;
    }

    /**
     * Returning false means rows are never reordered.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Example: with an action width of 120, dX -200 gives -120, dX -50 stays -50, and a
        // positive dX passes through. Super is not called, so holders that are not SlideSwapAction
        // are not moved.
        if (viewHolder instanceof SlideSwapAction) {
            SlideSwapAction slideSwapAction = (SlideSwapAction) viewHolder;
            float maxLeftSlide = -slideSwapAction.getActionWidth();
            float targetDX = dX < maxLeftSlide ? maxLeftSlide : dX;
            slideSwapAction.itemView().setTranslationX(targetDX);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
}
