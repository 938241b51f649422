/*
 * Reports list items as exposed by passing each visible position's adapter data to a Callback,
 * marking the first item of each batch. When scrolling settles, only positions that
 * collectOutsideRange returns for the new first..last window are reported. Data changes after the
 * first one, and the explicit expose calls, report the whole visible window. Each reporting path
 * stores the window in the tracker so the next scroll compares against it. The constructor
 * requires a LinearLayoutManager and captures it once, so swapping the layout manager later is not
 * seen.
 */
package com.fentezo.hagotv.framework.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.yy.mobile.framework.adapter.BaseRecycleAdapter;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.util.IntArray;

//监听列表可见条目的曝光，通过 Callback 逐条回调
public class ExposeStatisticHelper {
    /**
     * Holds the last visible first..last window; both expose paths update it.
     */
    private IndexRange tracker = new IndexRange();
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BaseRecycleAdapter<BaseRecycleBean> adapter;
    /**
     * Starts true so the first onDataSetChanged only clears it and reports nothing.
     */
    private boolean firstLayout;
    private IntArray positions = new IntArray();
    private Callback callback;

    public ExposeStatisticHelper(RecyclerView recyclerView, BaseRecycleAdapter<BaseRecycleBean> adapter) {
        if (recyclerView == null || adapter == null) {
            throw new IllegalArgumentException("params cannot  be null");
        }
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new RuntimeException("Layoutmanager must be LinearLayoutManager");
        }
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.firstLayout = true;

        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Posting runs the check on a later pass of the main looper rather than inside
                    // the scroll-state callback.
                    ExposeStatisticHelper.this.recyclerView.post(this::scheduleExpose);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            private void scheduleExpose() {
                exposeNewItems();
            }
        });
    }

    //首次数据变化不曝光
    public void onDataSetChanged() {
        if (firstLayout) {
            this.firstLayout = false;
        } else {
            exposeVisibleItems();
        }
    }

    public void exposeDelayed() {
        recyclerView.post(() -> exposeVisible());
    }

    public void exposeVisible() {
        exposeVisibleItems();
    }

    public ExposeStatisticHelper setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    //曝光当前所有可见条目
    private void exposeVisibleItems() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // The find*VisibleItemPosition methods return RecyclerView.NO_POSITION (-1) when nothing
        // is laid out, so an empty list reports nothing and leaves the tracker unchanged.
        if (first >= 0 && last >= 0 && first <= last) {
            tracker.setRange(first, last);
            for (int i = first; i <= last; i++) {
                // For first=3 and last=6 this reports positions 3, 4, 5 and 6, and only position 3
                // gets first=true.
                notifyItem(i, i == first);
            }
        }
    }

    //只曝光不在上次可见范围内的条目
    private void exposeNewItems() {
        // Without a callback the tracker is not updated either, so the first scroll after
        // setCallback compares against whatever window was last stored.
        if (callback == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first >= 0 && last >= 0 && first <= last) {
            IntArray outsides = tracker.collectOutsideRange(first, last);
            for (int i = 0, size = outsides.getSize(); i < size; i++) {
                // The first flag goes to the first collected position, not to the first visible
                // one.
                notifyItem(outsides.get(i), i == 0);
            }
            // The new window must be stored after collecting, or the new positions would be
            // compared with themselves.
            tracker.setRange(first, last);
        }
    }

    private void notifyItem(int index, boolean first) {
        // A position with null data is skipped silently; if that position carried first=true, no
        // item in that batch is reported as first.
        BaseRecycleBean data = adapter.getDataAt(index);
        if (data == null) {
            return;
        }
        if (callback != null) {
            callback.onTraversalItem(data, first);
        }
    }


    public interface Callback {
        void onTraversalItem(BaseRecycleBean item, boolean first);
    }
}
