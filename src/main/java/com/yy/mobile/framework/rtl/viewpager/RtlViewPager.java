/*
 * Wraps the caller's adapter in ReversingAdapter, which serves on-screen page i from the
 * delegate's page count-1-i. Page listeners are wrapped in ReversingListener, which maps positions
 * back before calling the delegate. getCurrentItem and setCurrentItem translate between logical
 * and on-screen indexes, and getAdapter returns the unwrapped adapter. Reversal is decided by
 * RtlUtil.isRtl() on every call, so wrapping happens only if it answers true at that moment.
 */
package com.yy.mobile.framework.rtl.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.framework.rtl.RtlUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager whose pages run from right to left in RTL locales. Callers keep using logical
 * positions (0 is the first page) in setCurrentItem, getCurrentItem and page listeners; only the
 * on-screen order is reversed.
 */
public class RtlViewPager extends ViewPager {

    /**
     * Maps each caller listener to the wrapper actually registered with ViewPager, so that removal
     * can find the wrapper; it is filled only in reversed mode.
     */
    private final Map<OnPageChangeListener, ReversingListener> mListeners = new HashMap<>();

    /**
     * True while ViewPager itself changes pages from a key or accessibility event; those calls
     * already use on-screen positions, so setCurrentItem must not reverse them again.
     */
    private boolean mInternalScroll;

    public RtlViewPager(Context context) {
        super(context);
    }

    public RtlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isReversed() {
        return RtlUtil.isRtl();
    }

    /**
     * Self-inverse mapping between logical and on-screen indexes: with 5 pages, 0 becomes 4, 4
     * becomes 0 and 2 stays 2. Without an adapter the position is returned unchanged.
     */
    private int reverse(int position) {
        PagerAdapter adapter = super.getAdapter();
        return adapter == null ? position : adapter.getCount() - position - 1;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The old wrapper's observer is detached from its delegate; otherwise the replaced adapter
        // would keep notifying a wrapper the pager no longer uses.
        PagerAdapter old = super.getAdapter();
        if (old instanceof ReversingAdapter) {
            ((ReversingAdapter) old).delegate.unregisterDataSetObserver(((ReversingAdapter) old).observer);
        }
        // Wrapping happens only in reversed mode, so in left-to-right mode ViewPager gets the
        // caller's adapter directly.
        if (adapter != null && isReversed()) {
            adapter = new ReversingAdapter(adapter);
        }
        super.setAdapter(adapter);
        // Logical page 0 sits at the last on-screen index. super.setCurrentItem is called so that
        // this override does not reverse the index again.
        if (adapter != null && isReversed()) {
            super.setCurrentItem(adapter.getCount() - 1, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        PagerAdapter adapter = super.getAdapter();
        // Callers always get back the adapter they passed in, never the wrapper.
        return adapter instanceof ReversingAdapter ? ((ReversingAdapter) adapter).delegate : adapter;
    }

    @Override
    public int getCurrentItem() {
        int item = super.getCurrentItem();
        // Turns the on-screen index into a logical one: with 3 pages, on-screen 2 is logical 0.
        return isReversed() && super.getAdapter() != null ? reverse(item) : item;
    }

    @Override
    public void setCurrentItem(int item) {
        // Reversed only for outside callers; during internal scrolls the index is already
        // on-screen.
        super.setCurrentItem(isReversed() && !mInternalScroll && super.getAdapter() != null ? reverse(item) : item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(isReversed() && !mInternalScroll && super.getAdapter() != null ? reverse(item) : item, smoothScroll);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // The previous flag value is saved and restored in finally, so nested calls keep the outer
        // state and an exception cannot leave the flag stuck at true.
        boolean wasInternal = mInternalScroll;
        mInternalScroll = true;
        try {
            return super.executeKeyEvent(event);
        } finally {
            mInternalScroll = wasInternal;
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Same save-and-restore as for key events: accessibility scroll actions reach
        // setCurrentItem with on-screen positions.
        boolean wasInternal = mInternalScroll;
        mInternalScroll = true;
        try {
            return super.performAccessibilityAction(action, arguments);
        } finally {
            mInternalScroll = wasInternal;
        }
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // In left-to-right mode the listener is registered unwrapped and kept out of mListeners.
        if (!isReversed()) {
            super.addOnPageChangeListener(listener);
            return;
        }
        ReversingListener reversing = new ReversingListener(listener);
        mListeners.put(listener, reversing);
        super.addOnPageChangeListener(reversing);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // If no wrapper is mapped, the listener itself is removed; this covers listeners added in
        // left-to-right mode.
        ReversingListener reversing = mListeners.remove(listener);
        super.removeOnPageChangeListener(reversing != null ? reversing : listener);
    }

    @Override
    public void clearOnPageChangeListeners() {
        // The map is cleared together with ViewPager's list so that no stale wrapper references
        // remain.
        mListeners.clear();
        super.clearOnPageChangeListeners();
    }

    /**
     * Non-static because it needs the pager's width and adapter count for its mapping.
     */
    private class ReversingListener implements OnPageChangeListener {
        private final OnPageChangeListener delegate;

        ReversingListener(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int width = getWidth();
            // On screen the pager sits between position and position+1. In logical order the lower
            // page is reverse(position+1), and the fraction runs the other way. Example: 5 pages,
            // position 1, offset 0.25, width 1000, 250 px gives logical 2, offset 0.75, 750 px.
            if (positionOffset > 0f) {
                delegate.onPageScrolled(reverse(position + 1), 1f - positionOffset, width - positionOffsetPixels);
            } else {
                // A zero offset means the pager rests exactly on a page, so only the index needs
                // mapping.
                delegate.onPageScrolled(reverse(position), 0f, 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            delegate.onPageSelected(reverse(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The scroll state carries no position, so it is passed through unchanged.
            delegate.onPageScrollStateChanged(state);
        }
    }

    /**
     * Shows the delegate's pages in reverse order.
     */
    private static class ReversingAdapter extends PagerAdapter {
        /**
         * The caller's adapter, which the pager exposes through getAdapter().
         */
        final PagerAdapter delegate;
        final DataSetObserver observer;

        ReversingAdapter(PagerAdapter delegate) {
            this.delegate = delegate;
            // Relays the delegate's notifyDataSetChanged to the observers ViewPager registered on
            // this wrapper, so the pager refreshes when the caller's data changes.
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    ReversingAdapter.super.notifyDataSetChanged();
                }
            };
            delegate.registerDataSetObserver(observer);
        }

        /**
         * Reads the delegate's current count on each call, so the mapping follows data changes.
         */
        private int reverse(int position) {
            return delegate.getCount() - position - 1;
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return delegate.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            delegate.startUpdate(container);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Creates, destroys and marks as primary the delegate's mirrored page, so on-screen
            // position 0 is the delegate's last page.
            return delegate.instantiateItem(container, reverse(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.destroyItem(container, reverse(position), object);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            delegate.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            delegate.finishUpdate(container);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = delegate.getItemPosition(object);
            // Negative results are PagerAdapter's POSITION_UNCHANGED and POSITION_NONE flags, not
            // indexes, so they must pass through unreversed.
            return position < 0 ? position : reverse(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return delegate.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            // The width is looked up for the mirrored page, so each page keeps its own width after
            // reversal.
            return delegate.getPageWidth(reverse(position));
        }

        @Override
        public Parcelable saveState() {
            // State saving and restoring are left to the delegate unchanged, since they involve no
            // positions.
            return delegate.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            delegate.restoreState(state, loader);
        }
    }
}
