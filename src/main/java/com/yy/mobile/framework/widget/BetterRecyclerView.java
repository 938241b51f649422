/*
 * Only touch interception changes here. On down events the code records the tracked pointer and
 * its start point. On a move, RecyclerView's own interception runs only once the finger has passed
 * the touch slop along an axis the layout manager scrolls. While already dragging, or with no
 * layout manager, the base behaviour applies unchanged.
 */
package com.yy.mobile.framework.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A RecyclerView that, nested in another scrolling view, only intercepts drags along its own
 * scroll direction, so sideways swipes reach the parent (e.g. a ViewPager) or the children.
 */
public class BetterRecyclerView extends RecyclerView {

    /**
     * Stays -1 until the first down; a move whose tracked pointer is missing from the event is not
     * intercepted.
     */
    private int scrollPointerId = -1;
    private int initialTouchX;
    private int initialTouchY;
    /**
     * The scaled touch slop in pixels; movement up to this distance still counts as a tap rather
     * than a drag.
     */
    private final int touchSlop;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int actionIndex = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                scrollPointerId = e.getPointerId(0);
                // Adding 0.5f before the cast rounds a non-negative coordinate to the nearest
                // pixel, so 10.6 becomes 11.
                initialTouchX = (int) (e.getX() + 0.5f);
                initialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer and resets the start point, so dx and
                // dy are measured from where it went down.
                scrollPointerId = e.getPointerId(actionIndex);
                initialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                initialTouchY = (int) (e.getY(actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE: {
                final int index = e.findPointerIndex(scrollPointerId);
                if (index < 0) {
                    return false;
                }
                final int dx = (int) (e.getX(index) + 0.5f) - initialTouchX;
                final int dy = (int) (e.getY(index) + 0.5f) - initialTouchY;
                if (getScrollState() != SCROLL_STATE_DRAGGING && getLayoutManager() != null) {
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // With a horizontal-only layout, dx 30 and dy 40 against a slop of 16 is not
                    // claimed, which leaves that mostly vertical drag to the parent. A layout that
                    // scrolls both ways claims a move past the slop on any axis.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // When neither test passes, the event is not intercepted and the base method
                    // is not called.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            }
            default:
                return super.onInterceptTouchEvent(e);
        }
    }
}
