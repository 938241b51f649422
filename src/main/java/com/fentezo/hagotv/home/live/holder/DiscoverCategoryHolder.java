/*
 * Shows one discover category as a list row: a header with the category name and icon, a "more"
 * link to that category's live list, and a horizontal gallery of live entries fed by
 * DiscoverCategoryAdapter. initializeData reads the row's DiscoverInfo from the tab adapter, fills
 * the header and gallery, then posts updateTagRunnable so the visible category ids are recorded
 * after layout. Each time the gallery comes to rest, ids missing from that record are sent as one
 * event. The record is then replaced, both in visibleCategoryIds and in the item view's tag under
 * R.id.home_ch_store. A DiscoverTabStateViewModel shared across the activity signals refreshes,
 * and a true value scrolls the gallery back to its first entry.
 */
package com.fentezo.hagotv.home.live.holder;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.activity.CategoryLiveListActivity;
import com.fentezo.hagotv.home.live.adapter.DiscoverCategoryAdapter;
import com.fentezo.hagotv.home.live.adapter.DiscoverTabAdapter;
import com.fentezo.hagotv.home.live.viewmodel.DiscoverTabStateViewModel;
import com.yy.mobile.framework.adapter.BaseViewHolder;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.util.DimensUtils;
import com.yy.mobile.framework.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import tv.athena.util.FP;

public class DiscoverCategoryHolder extends BaseViewHolder {
    private DiscoverTabStateViewModel stateViewModel;
    private TextView categoryTypeText;
    private ImageView categoryIconView;
    private RecyclerView galleryView;
    private DiscoverCategoryAdapter categoryAdapter;
    private View moreView;
    private DiscoverTabAdapter tabAdapter;
    private LinearLayoutManager layoutManager;

    public DiscoverCategoryHolder(View itemView, DiscoverTabAdapter adapter) {
        super(itemView);
        // The row's context must be a FragmentActivity or the cast throws. The view model is
        // scoped to that activity, so every row in it observes the same refresh state.
        stateViewModel = ViewModelProviders.of((FragmentActivity) itemView.getContext()).get(DiscoverTabStateViewModel.class);
        categoryTypeText = itemView.findViewById(R.id.category_type);
        categoryIconView = itemView.findViewById(R.id.category_icon);
        moreView = itemView.findViewById(R.id.category_more);
        galleryView = itemView.findViewById(R.id.gallery);
        // Turned off so this inner horizontal gallery takes no part in nested scrolling with the
        // list that hosts the row.
        galleryView.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        galleryView.setLayoutManager(layoutManager);
        // Six dp converted to pixels for the current screen density; SpacingItemDecoration decides
        // which sides of each entry get it.
        galleryView.addItemDecoration(new SpacingItemDecoration(DimensUtils.dip2pixel(itemView.getContext(), 6)));
        this.tabAdapter = adapter;
        categoryAdapter = new DiscoverCategoryAdapter(itemView.getContext());
        galleryView.setAdapter(categoryAdapter);
        galleryView.addOnScrollListener(scrollListener);
        // This listener unregisters itself on its first callback, so it runs once per holder and
        // does nothing else.
        galleryView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // The activity is the lifecycle owner, and this observer stays registered only while the
        // row's view is attached to the window. The stored value replayed on re-registering is not
        // a new refresh, so it does not scroll the gallery back.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The flag is raised only around observe(), which can deliver the stored value at
                // once when the activity is already started; onRefreshChanged reads it to tell
                // that delivery apart.
                attaching = true;
                stateViewModel.getRefreshState().observe((FragmentActivity) v.getContext(), onRefreshListener);
                attaching = false;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removing on detach stops rows that were scrolled off or recycled from reacting,
                // and lets the activity-scoped LiveData drop its hold on this holder.
                stateViewModel.getRefreshState().removeObserver(onRefreshListener);
            }
        });
    }

    /**
     * Category ids last recorded as on screen. An idle scroll compares against this list to find
     * newly shown ids, and the list is mirrored in the item view's tag.
     */
    private List<String> visibleCategoryIds = new ArrayList<>();
    private boolean attaching;
    private Observer<Boolean> onRefreshListener = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            onRefreshChanged(aBoolean);
        }

        public void onRefreshChanged(@Nullable Boolean aBoolean) {
            // The Boolean is unboxed here, so a null value throws instead of counting as false.
            if (aBoolean && !attaching) {
                // Posting defers the smooth scroll to a later main-thread pass, after layout work
                // already queued by the refresh.
                galleryView.post(() -> scrollToTop());
            }
        }

        private void scrollToTop() {
            galleryView.smoothScrollToPosition(0);
        }
    };
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            galleryView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    };
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state does work, so one drag or fling yields a single report rather
            // than one per scroll step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // report the category ids that became visible since the last report
                List<String> currentIds = getVisibleCategoryIds();
                StringBuilder builder = new StringBuilder();
                int N = currentIds.size();
                // Example: a previous record of [3, 5] and visible ids [5, 7, 9] build "7#9#". The
                // trailing separator is cut before sending, giving "7#9".
                for (int i = 0; i < N; i++) {
                    if (!visibleCategoryIds.contains(currentIds.get(i))) {
                        builder.append(currentIds.get(i));
                        builder.append("#");
                    }
                }
                // An empty builder means nothing new appeared, so no id event is sent.
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                    HiidoUtils.sendEvent(
                            new String[] {"10105", "0006", builder.toString()}
                    );
                }
                // The record is replaced even when nothing was new, so an id that scrolls out and
                // back in counts again. After recording [5, 7], returning to [3, 5] reports 3.
                visibleCategoryIds = currentIds;
                itemView.setTag(R.id.home_ch_store, visibleCategoryIds);
                // Sent on every idle scroll, with or without new ids, carrying the tab name set
                // from categoryName in initializeData.
                HiidoUtils.sendEvent(
                        new String[] {"10105", "0011", categoryAdapter.sourceTab}
                );
            }
        }
    };

    /**
     * When nothing is laid out, for example with empty data, the layout manager reports
     * NO_POSITION (-1) and the method returns an empty list. Otherwise it walks every position
     * from first to last inclusive and uses each one as an index into the adapter's data. Entries
     * without a category are skipped, and each remaining id becomes a string, so positions 2 to 4
     * give at most three ids.
     */
    private List<String> getVisibleCategoryIds() {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        if (firstPosition >= 0 && lastPosition >= 0 && firstPosition <= lastPosition) {
            List<LiveInfo> dataList = categoryAdapter.getData();
            List<String> categoryIds = new ArrayList<>();
            for (int i = firstPosition; i <= lastPosition; i++) {
                if (dataList.get(i).category != null) {
                    categoryIds.add("" + dataList.get(i).category.id);
                }
            }
            return categoryIds;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void initializeData(int position) {
        DiscoverInfo discoverInfo = tabAdapter.getDiscoverInfo(position);
        // Rows without info or list data clear the views and return early.
        if (discoverInfo == null) {
            clearRow();
            return;
        }
        List<LiveInfo> listData = discoverInfo.listData;
        if (listData == null) {
            clearRow();
            return;
        }
        // Set before the data so that later scroll events carry this row's category name.
        categoryAdapter.setSourceTab(discoverInfo.categoryName);
        categoryTypeText.setText(discoverInfo.categoryName);
        // The icon is requested at 20 dp by 20 dp, converted to pixels.
        GlideUtils.loadImage(categoryIconView, discoverInfo.categoryImageUrl,  DimensUtils.dip2pixel(itemView.getContext(), 20f), DimensUtils.dip2pixel(itemView.getContext(), 20));
        // The lambda captures this DiscoverInfo, so rebinding a recycled row replaces the link
        // with one for its new category.
        moreView.setOnClickListener((v) -> onMoreClicked(discoverInfo, v));
        categoryAdapter.setData(listData);
        // Posted because the layout manager's visible positions change only after the gallery lays
        // out the new data; reading them now would give the previous layout.
        itemView.post(updateTagRunnable);
    }

    /**
     * Resets the header, the link and the gallery for a row with no data; the gallery gets an
     * empty list rather than null. The recorded ids and the tag are left as they were.
     */
    private void clearRow() {
        categoryTypeText.setText(null);
        categoryIconView.setImageDrawable(null);
        moreView.setOnClickListener(null);
        categoryAdapter.setData(new ArrayList<>());
    }

    // remembers the initially visible category ids once the new data is laid out
    private Runnable updateTagRunnable = new Runnable() {
        @Override
        public void run() {
            // Replaces the record without sending events, so entries already on screen at bind
            // time are not reported by the next idle scroll.
            visibleCategoryIds = getVisibleCategoryIds();
            itemView.setTag(R.id.home_ch_store, visibleCategoryIds);
        }
    };

    /**
     * Does nothing when categoryId is empty. Otherwise the id must parse as a long, or
     * Long.parseLong throws NumberFormatException, and the row's context must be an Activity.
     */
    private void onMoreClicked(DiscoverInfo discoverInfo, View v) {
        if (!FP.isEmpty(discoverInfo.categoryId)) {
            CategoryLiveListActivity.start((Activity) itemView.getContext(), Long.parseLong(discoverInfo.categoryId), discoverInfo.categoryName);
            HiidoUtils.sendEvent(
                    new String[] {"10105", "0010", discoverInfo.categoryId}
            );
        }
    }

    /**
     * Each entry gets the spacing on its trailing edge, and the first entry also gets it on its
     * leading edge. Three entries with 6 dp therefore read 6, A, 6, B, 6, C, 6. In right-to-left
     * layouts the leading edge is the right one.
     */
    private class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // A view that is being removed can report NO_POSITION (-1), and it is then treated
            // like any entry that is not first.
            int position = parent.getChildAdapterPosition(view);

            if (RtlUtil.isRtl()) {
                if (position == 0) {
                    outRect.right = spacing;
                }
                outRect.left = spacing;
            } else {
                if (position == 0) {
                    outRect.left = spacing;
                }
                outRect.right = spacing;
            }
        }
    }

}
