/*
 * ViewPager whose page-change animation runs for a settable duration and whose swipe handling is
 * driven by fling detection. Construction replaces the ViewPager's private mScroller, via
 * reflection, with a FixedSpeedScroller that ignores any requested duration and uses
 * mScrollDuration. Interception never claims events; while paging is enabled it feeds them to a
 * gesture detector whose flings turn one page with arrowScroll. When paging is disabled, touches
 * are ignored until an ACTION_UP passing through interception re-enables it.
 */
package com.yy.mobile.revenu.ui.gift;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class FastScrollViewPager extends ViewPager {
    private static final String TAG = "FastScrollViewPager";
    /**
     * Created in each constructor just before fixScrollSpeed installs it; it reads mScrollDuration
     * on every scroll, so later setScrollDuration calls affect the next page change.
     */
    FixedSpeedScroller mFixedSpeedScroller;

    /**
     * Milliseconds for every page scroll animation; 500 until changed.
     */
    private int mScrollDuration = 500;

    /**
     * Cleared by setPagingEnabled(false) and set again by the next ACTION_UP seen in
     * onInterceptTouchEvent.
     */
    private boolean isPagingEnabled = true;

    public FastScrollViewPager(Context context) {
        super(context);
        mFixedSpeedScroller = new FixedSpeedScroller(getContext());
        // Must follow the scroller assignment, otherwise reflection would write null into
        // mScroller.
        fixScrollSpeed();
    }

    public FastScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFixedSpeedScroller = new FixedSpeedScroller(getContext());
        fixScrollSpeed();
    }

    public void setPagingEnabled(boolean enabled) {
        this.isPagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // When paging is disabled the superclass never sees the event; any Throwable it throws
            // is logged and the event is reported as unconsumed.
            return this.isPagingEnabled && super.onTouchEvent(ev);
        } catch (Throwable e) {
            Log.e(TAG, "sampleuser, onTouchEvent fix touch viewpager error happens, ev = " + ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both branches return false, so child views always receive the event and the detector
        // only watches the stream for flings.
        if ((isPagingEnabled)) {
           try {
               mGestureDetectorCompat.onTouchEvent(ev);
           } catch (Exception e) {
               Log.e(TAG, "onInterceptTouchEvent error", e);
           }
            return false;
        }
        else if (!isPagingEnabled && ev.getAction() == MotionEvent.ACTION_UP) {
            isPagingEnabled = true;
        }
        return false;
    }

    public void setScrollDuration(int duration) {
        // Negative values keep the previous duration; zero is accepted.
        if (duration >= 0) {
            this.mScrollDuration = duration;
        }
    }

    public class FixedSpeedScroller extends Scroller {


        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * Both overloads discard the caller's duration, replacing ViewPager's own timing with
         * mScrollDuration.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }
        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mScrollDuration);
        }
    }

    /**
     * 根据水平滑动的方向翻页
     */
    private GestureDetectorCompat mGestureDetectorCompat = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Start minus end x: a fling from 300 to 100 gives 200 and moves one page right; a
            // difference of 5 px or less either way turns no page.
            float detaX = e1.getX() - e2.getX();

            if (detaX > 5) {
                FastScrollViewPager.this.arrowScroll(View.FOCUS_RIGHT);
            } else if (detaX < -5) {
                FastScrollViewPager.this.arrowScroll(View.FOCUS_LEFT);
            }
            return false;
        }
    });

    private void fixScrollSpeed() {
        try {
            // Relies on ViewPager declaring a field named mScroller; if lookup or assignment
            // fails, the error is logged and the default scroller with its own timing stays in
            // place.
            final Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, mFixedSpeedScroller);
        } catch (Throwable e) {
            Log.e(TAG, "fixScrollSpeed error! " + e);
        }
    }
}
