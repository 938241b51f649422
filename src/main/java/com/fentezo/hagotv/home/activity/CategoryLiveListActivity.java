/*
 * Shows a two-column paged grid of live rooms for one category, taking the category id and title
 * from the launching intent. setupViews wires a CategoryViewModel whose paged list feeds
 * CategoryLiveAdapter. The view model's page state drives both the refresh layout and the loading,
 * empty, error and content views of PageStatusLayout. Pull-to-refresh and the error view's retry
 * both call the view model's refresh, while load more only logs. GridSpacingDecoration spreads the
 * leftover screen width around the two columns.
 */
package com.fentezo.hagotv.home.activity;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.framework.widget.PageStatusLayout;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.live.adapter.CategoryLiveAdapter;
import com.fentezo.hagotv.home.live.viewmodel.CategoryViewModel;
import com.fentezo.hagotv.home.widget.FixGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.util.DimensUtils;
import com.yy.mobile.framework.utils.ScreenUtils;

@Route(path = "/Category/Lives")
public class CategoryLiveListActivity extends BaseActivity {

    private static String logTag = "CategoryLiveListActivity";
    private CategoryViewModel viewModel;

    @BindView(R.id.live_list_ry)
    RecyclerView mLiveRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTittleView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.status_layout)
    PageStatusLayout mPageStatusLayout;

    /**
     * Starts the list for a result with request code 10001, passing the category id as "sid" and
     * the display name as "title"; setupViews reads these two extras back.
     */
    public static void start(Activity from, long sid, String name) {
        Intent intent = new Intent(from, CategoryLiveListActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("title", name);
        from.startActivityForResult(intent, 10001);
    }

    @Override
    protected void onCreate(@Nullable Bundle arguments) {
        super.onCreate(arguments);
        setContentView(R.layout.activity_category_live_list);
        ButterKnife.bind(this);
        setupViews();
        // -1 is Activity.RESULT_OK, so a caller that used start gets an OK result when this screen
        // finishes.
        setResult(-1);
    }

    private void setupViews() {
        // Registers the recycler as the content view and the emptyui view as the empty view, so
        // the show*Layout calls below switch between them.
        mPageStatusLayout.setContentLayout(mLiveRecyclerView);
        mPageStatusLayout.setEmptyLayout(findViewById(R.id.emptyui));

        String name = getIntent().getStringExtra("title");
        mTittleView.setText(name);
        ImageView arrowImageView = (ImageView) findViewById(R.id.back);
        arrowImageView.setImageDrawable(RtlUtil.loadTitleArrayDrawable());
        // A missing extra gives -1. The id is narrowed to int when passed to the view model, so
        // values outside the int range wrap.
        long sid = getIntent().getLongExtra("sid", -1);
        FixGridLayoutManager mHomeLayoutManager = new FixGridLayoutManager(this, 2);
        mLiveRecyclerView.setLayoutManager(mHomeLayoutManager);
        // Rows count as the same item when the user, category and channel ids all match. Their
        // contents match only when equals says so, and a null old item never counts as unchanged.
        CategoryLiveAdapter mAdapter = new CategoryLiveAdapter(new DiffUtil.ItemCallback<LiveInfo>() {
            @Override
            public boolean areItemsTheSame(LiveInfo liveInfo, LiveInfo t1) {
                if (liveInfo == t1) {
                    return true;
                }
                if (liveInfo == null || t1 == null) {
                    return false;
                }
                return liveInfo.getUserId() == t1.getUserId()
                        && liveInfo.getCategoryId() == t1.getCategoryId()
                        && liveInfo.getChannelId() == t1.getChannelId();
            }

            @Override
            public boolean areContentsTheSame(LiveInfo liveInfo, LiveInfo t1) {
                if (liveInfo != null) {
                    return liveInfo.equals(t1);
                }
                return false;
            }
        });
        mAdapter.setCategoryName(name);
        // The loading view stays up until updatePageState switches to another layout.
        mPageStatusLayout.showLoadingayout();
        viewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        viewModel.setCategoryId(((int) sid));
        viewModel.getPagedList().observe(this, liveInfos -> updateLiveList(mAdapter, liveInfos));
        mLiveRecyclerView.setAdapter(mAdapter);
        // The width left after two 171dp images is split into three equal gaps. On a 1080px screen
        // at density 3 this gives 1080 - 2 * 513 = 54, so space is 18px.
        int imageWidth = DimensUtils.dp2px(171);
        int space = (ScreenUtils.getInstance().getWidthPixels() - imageWidth * 2) / 3;

        // Every row also gets a 10dp top offset.
        mLiveRecyclerView.addItemDecoration(new GridSpacingDecoration(2, space, ScreenUtils.getInstance().dip2px(10)));
        viewModel.getPageState().observe(this, pageState -> {
            updatePageState(mAdapter, pageState);
        });
        mSmartRefreshLayout.setOnLoadmoreListener(refreshLayout -> onLoadMore(refreshLayout));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        mPageStatusLayout.setRefreshListner(view -> onRetry(view));
        // Both gestures start disabled. updatePageState turns refresh on with the first state it
        // gets, while load more stays off.
        mSmartRefreshLayout.setEnableLoadmore(false);
        mSmartRefreshLayout.setEnableRefresh(false);
    }

    /**
     * Hands each new paged list to the adapter, which diffs it against the current list using the
     * callback above.
     */
    private static void updateLiveList(CategoryLiveAdapter mAdapter, PagedList livePageInfo) {
        Log.d(logTag, "livePageInfo=" + livePageInfo);
        mAdapter.submitList(livePageInfo);
    }

    private void updatePageState(CategoryLiveAdapter mAdapter, PageState pageState) {
        // Refresh is enabled before the null check, so even a null state turns pull-to-refresh on.
        mSmartRefreshLayout.setEnableRefresh(true);
        if (pageState == null) {
            return;
        }
        if (PageState.dataEmptyState == pageState) {
            mSmartRefreshLayout.finishRefresh(true);
            // The empty view appears only when no rows are shown, so an empty result keeps any
            // rows already on screen.
            if (mAdapter.isEmpty()) {
                mPageStatusLayout.showEmptyLayout();
            }
        } else if (PageState.successState == pageState) {
            mSmartRefreshLayout.finishRefresh(true);
            mPageStatusLayout.showContentLayout();
        } else if (PageState.idleState == pageState) {
            // The idle state ends load more with no more data and leaves the refresh unfinished.
            mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
        } else if (PageState.netWorkErrorState == pageState) {
            mSmartRefreshLayout.finishRefresh(false);
            // With no rows, the error message fills the page. Otherwise the rows stay visible and
            // the message appears as a long toast.
            if (mAdapter.isEmpty()) {
                mPageStatusLayout.showErrorLayout(pageState.message);
            } else {
                Toast.makeText(this.getApplicationContext(), pageState.message, Toast.LENGTH_LONG).show();
            }
        } else {
            // Any other state finishes the refresh as failed only when it carries a message;
            // without a message nothing happens.
            if (!TextUtils.isEmpty(pageState.message)) {
                mSmartRefreshLayout.finishRefresh(false);
                Toast.makeText(this.getApplication(), pageState.message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Only logs, and load more is never enabled on this screen.
     */
    private static void onLoadMore(RefreshLayout refreshLayout) {
        Log.d(logTag, "load more");
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    private void onRetry(View view) {
        reloadData();
    }

    /**
     * Shared by pull-to-refresh and the error view's retry. New results arrive through the paged
     * list and page state observers.
     */
    private void reloadData() {
        viewModel.refresh();
    }

    @OnClick(R.id.ll_back)
    void backClick(View v) {
        finish();
    }

    /**
     * Splits the horizontal spacing so the outer edges get the full value and the gap between the
     * two columns gets two halves, mirrored in right-to-left layouts.
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private int topSpacing;

        public GridSpacingDecoration(int spanCount, int spacing, int topSpacing) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.topSpacing = topSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // A view without an adapter position yields -1, and -1 % 2 is -1 in Java, so it gets
            // no horizontal offset. Columns past 1 also get none.
            int column = position % spanCount; // item column

            if (RtlUtil.isRtl()) {
                if (column == 0) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                } else if (column == 1) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                }
            } else {
                // With spacing 18, column 0 gets left 18 and right 9, and column 1 gets left 9 and
                // right 18. That leaves 18px at both screen edges and 9 + 9 = 18px between the
                // columns.
                if (column == 0) {
                    outRect.left = spacing;
                    outRect.right = spacing / 2;
                } else if (column == 1) {
                    outRect.left = spacing / 2;
                    outRect.right = spacing;
                }
            }
            outRect.top = topSpacing;

        }
    }

}
