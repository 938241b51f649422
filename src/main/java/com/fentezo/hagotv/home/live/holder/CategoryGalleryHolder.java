/*
 * Shows a horizontal strip of categories inside a list row and reports which category ids have
 * newly come into view. The constructor sets up a horizontal LinearLayoutManager, a spacing
 * decoration and a MainPageCategoryAdapter, and initializeData fills that adapter from the tab
 * adapter's row data. A one-shot layout listener records the ids visible at first layout without
 * reporting them. After that, each time scrolling stops, ids that are visible now but were not at
 * the previous check are reported through ExposeReporter. The latest visible list is kept in
 * exposedIds and mirrored as a view tag under home_ch_store.
 */
package com.fentezo.hagotv.home.live.holder;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.fentezo.hagotv.framework.bean.CategoryInfo;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.live.adapter.LiveTabAdapter;
import com.fentezo.hagotv.home.live.adapter.MainPageCategoryAdapter;
import com.fentezo.hagotv.home.live.viewmodel.LiveTabBean;
import com.fentezo.hagotv.home.util.ExposeReporter;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.util.DimensUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryGalleryHolder extends BaseViewHolder {

    private RecyclerView galleryView;
    private LiveTabAdapter tabAdapter;
    private MainPageCategoryAdapter categoryAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Holds only the ids seen at the last check, not a running history, so an id that scrolls out
     * and back in is reported again.
     */
    private List<String> exposedIds = new ArrayList<>();

    public CategoryGalleryHolder(View itemView, LiveTabAdapter tabAdapter) {
        super(itemView);
        galleryView = itemView.findViewById(R.id.gallery);
        // Keeps the horizontal strip out of nested scrolling with an enclosing scrolling parent.
        galleryView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        galleryView.setLayoutManager(layoutManager);
        // 16 dp converted to pixels for the current screen density.
        galleryView.addItemDecoration(new SpacingItemDecoration(DimensUtils.dip2pixel(itemView.getContext(), 16)));
        this.tabAdapter = tabAdapter;
        categoryAdapter = new MainPageCategoryAdapter(itemView.getContext());
        galleryView.setAdapter(categoryAdapter);
        galleryView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the settled position counts; intermediate scroll states are ignored.
                // Example: if [3, 4, 5] were visible before and [5, 6, 7] are visible now, only 6
                // and 7 are appended and reported.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    List<String> visiableChannelList = getVisibleChannelIds();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0, size = visiableChannelList.size(); i < size; i++) {
                        if (!exposedIds.contains(visiableChannelList.get(i))) {
                            ExposeReporter.appendExposeKey(stringBuilder, visiableChannelList.get(i));
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        ExposeReporter.reportExpose(ExposeReporter.moduleIdSecond, stringBuilder.toString());
                    }
                    // The baseline is replaced, not merged, so the next comparison is against what
                    // is on screen right now.
                    exposedIds = visiableChannelList;
                    galleryView.setTag(R.id.home_ch_store, exposedIds);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        galleryView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Takes the baseline after the first layout, so items already on screen are not
                // reported by the first scroll stop; the listener then removes itself and runs
                // only once per holder.
                exposedIds = getVisibleChannelIds();
                galleryView.setTag(R.id.home_ch_store, exposedIds);
                galleryView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Collects adapter ids, as strings, for the inclusive range from the first to the last visible
     * position. Returns an empty list when the layout manager reports a negative position or an
     * inverted range, for example before any item is laid out.
     */
    private List<String> getVisibleChannelIds() {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || firstVisibleItemPosition > lastVisibleItemPosition) {
            return new ArrayList<>();
        }
        List<CategoryInfo> allList = categoryAdapter.getData();
        List<String> visiableChannelList = new ArrayList<>();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            visiableChannelList.add("" + allList.get(i).id);
        }
        return visiableChannelList;
    }

    @Override
    public void initializeData(int position) {
        LiveTabBean item = tabAdapter.getLiveItem(position);
        categoryAdapter.setData(item.listData);
    }

    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The first item gets spacing on both sides, middle items only on the right, and the
            // last item none. With three items: position 0 gets left and right, 1 gets right, 2
            // gets nothing; a single item counts as first and gets both.
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0 || pos != parent.getAdapter().getItemCount() - 1) {
                if (pos == 0) {
                    outRect.left = spacing;
                }
                outRect.right = spacing;
            }
        }
    }
}
