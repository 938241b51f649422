/*
 * Abstract base for a weekly ranking list, laid out from its own week layout but otherwise built
 * like the daily one. onCreateView sets up the list, the pinned "my rank" row and the refresh
 * gestures. Refresh and visibility changes reset loadedCount and call loadData. The subclass then
 * reports the outcome through updatePageState, which fills or extends the adapter, moves between
 * the loading, empty, content and error views, and stops paging after a short page. The pinned row
 * follows the scroll direction, and tapping a row opens a user card keyed by getSid3.
 */
package com.fentezo.hagotv.common.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.framework.widget.PageStatusLayout;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.adapter.LiveRoomRankAdapter;
import com.fentezo.hagotv.liveroom.usercard.UserCardDialog;
import com.fentezo.hagotv.liveroom.widget.VoiceUserCardDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.utils.ScreenUtils;
import com.yy.simpleui.animator.AnimatorListener;
import com.yy.simpleui.animator.SimpleAnimator;

import tv.athena.auth.api.AuthManager;
import tv.athena.klog.api.KLog;

/**
 * 直播间周榜
 */
public abstract class BaseWeekRankFragment extends BaseFragment {
    @BindView(R.id.status_layout)
    PageStatusLayout mPageStatusLayout;
    @BindView(R.id.rank_ry)
    RecyclerView mRankRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.my_rank_layout)
    ViewGroup mMyRankLayout;

    /**
     * Taken from the "IS_LAND" argument; while true, showUserCard returns without opening a card.
     */
    private boolean isLandscape = false;//该榜单是否在横屏播放不需要用户信息卡片
    /**
     * Show and hide each have their own flag, so one direction's running animation blocks only
     * repeats of that same direction.
     */
    private boolean isShowAnimating = false;
    private boolean isHideAnimating = false;
    private LiveRoomRankAdapter rankAdapter;

    /**
     * Count of items added since the last reset; zero marks the next success as a first page.
     */
    protected int loadedCount = 0;

    /**
     * Slides the row in over 150 ms from an offset equal to its top; skipped when canShowMyRank is
     * false, the row is already visible, or a show is under way.
     */
    private void showMyRank() {
        if (!canShowMyRank()) {
            return;
        }
        if (mMyRankLayout.getVisibility() == View.GONE && !isShowAnimating) {
            SimpleAnimator.Companion
                    .animate(mMyRankLayout)
                    .translationY(mMyRankLayout.getTop(), 0f)
                    .duration(150)
                    .onStart(new AnimatorListener.Start() {
                        @Override
                        public void onStart() {
                            isShowAnimating = true;
                            mMyRankLayout.setVisibility(View.VISIBLE);
                        }
                    })
                    .onStop(new AnimatorListener.Stop() {
                        @Override
                        public void onStop() {
                            isShowAnimating = false;
                        }
                    })
                    .start();
        }
    }

    /**
     * The row stays VISIBLE until the slide-out stops and only then becomes GONE; during that time
     * showMyRank sees it as visible and will not start.
     */
    private void hideMyRank() {
        if (mMyRankLayout.getVisibility() == View.VISIBLE && !isHideAnimating) {
            SimpleAnimator.Companion
                    .animate(mMyRankLayout)
                    .translationY(0f, mMyRankLayout.getTop())
                    .duration(150)
                    .onStart(new AnimatorListener.Start() {
                        @Override
                        public void onStart() {
                            isHideAnimating = true;
                        }
                    })
                    .onStop(new AnimatorListener.Stop() {
                        @Override
                        public void onStop() {
                            isHideAnimating = false;
                            mMyRankLayout.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layout_liveroom_rank_week, container, false);
        ButterKnife.bind(this, view);
        // Bundle.getBoolean gives false for a missing "IS_LAND" key.
        isLandscape = getArguments().getBoolean("IS_LAND");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRankRecyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.rank_list_divider));
        mRankRecyclerView.addItemDecoration(dividerItemDecoration);
        mRankRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRankRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolls of more than 10 px decide: back toward the top (dy below -10) shows the
                // row, further down (dy above 10) hides it, and anything in between is ignored.
                if (dy < -10) {
                    showMyRank();
                } else if (dy > 10) {
                    hideMyRank();
                }
            }
        });
        mMyRankLayout.setBackgroundResource(R.color.my_rank_bg);
        mPageStatusLayout.setContentLayout(mRankRecyclerView);
        mPageStatusLayout.setEmptyImage(R.drawable.ico_rank_empty);
        mPageStatusLayout.setEmptyText(R.string.liveroom_rank_empty);
        mMyRankLayout.setVisibility(View.GONE);
        mPageStatusLayout.showLoadingayout();
        // Refresh restarts paging before loading; load-more loads with the current loadedCount so
        // results are appended.
        mSmartRefreshLayout.setOnRefreshListener(this::onRefresh);
        mSmartRefreshLayout.setOnLoadmoreListener(this::onLoadMore);

        onViewReady(view);
        return view;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Zero routes the next success to a new adapter and the spinner finish to finishRefresh.
        // Load-more is turned back on in case a short page had turned it off.
        loadedCount = 0;
        mSmartRefreshLayout.resetNoMoreData();
        mSmartRefreshLayout.setEnableLoadmore(true);
        loadData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
    }


    @Override
    protected void onChangeVisibleToUser() {
        loadedCount = 0;
        mSmartRefreshLayout.resetNoMoreData();
        mSmartRefreshLayout.setEnableLoadmore(true);
        loadData();
    }

    @Override
    public void onDestroyView() {
        // The listener is dropped before the views are destroyed so row taps no longer reach this
        // fragment.
        if (rankAdapter != null) {
            rankAdapter.setOnItemClickListener((LiveRoomRankAdapter.IOnItemOnClickListener) null);
        }
        super.onDestroyView();
    }

    /**
     * Called by the subclass with each load outcome. Null is ignored, and an unknown state matters
     * only when it carries a message.
     */
    protected void updatePageState(PageState pageState) {
        if (pageState == null) {
            return;
        }
        //加载中
        if (pageState == PageState.runningState) {
            hideMyRank();
            mPageStatusLayout.showLoadingayout();
        }
        //暂未上榜
        else if (pageState == PageState.dataEmptyState) {
            setRefreshEnabled(true);
            // With existing data an empty page leaves the list in place; only a first, empty load
            // shows the empty layout.
            if (getCurrentData() == null) {
                mPageStatusLayout.showEmptyLayout();
            }
            mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
            mSmartRefreshLayout.setEnableLoadmore(false);
        }
        //显示内容
        else if (pageState == PageState.successState) {
            // Runs before loadedCount is advanced below, so the spinner of this request is the one
            // finished.
            setRefreshEnabled(true);
            IgameRevenue.RankItem[] rankList = getRankList();
            // A reset replaces the adapter with this page; any later page is appended.
            if (loadedCount == 0) {
                rankAdapter = new LiveRoomRankAdapter(getContext(), rankList);
                bindAdapterListener();
                mRankRecyclerView.setAdapter(rankAdapter);
            } else {
                rankAdapter.addItems(rankList);
            }
            // Padding is worked out from the adapter's full count, not just this page.
            updatePadding(rankAdapter.getItemCount());
            mPageStatusLayout.showContentLayout();
            // Needs both a logged-in user and an own rank item; the row is bound through a
            // RankViewHolder so it matches a list entry.
            if (getMyRankItem() != null && AuthManager.isLogin()) {
                showMyRank();
                new LiveRoomRankAdapter.RankViewHolder(mMyRankLayout).bindData(getMyRankItem());
            } else {
                hideMyRank();
            }
            loadedCount += rankList.length;
            // Under 30 items ends paging: pages of 30, 30 and 7 give loadedCount 67 and disable
            // load-more.
            if (rankList.length < 30) {
                mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
                mSmartRefreshLayout.setEnableLoadmore(false);
            }
        }
        //网络错误
        else if (pageState == PageState.netWorkErrorState) {
            setRefreshEnabled(false);
            // The error layout replaces the view only when no data is held; otherwise the loaded
            // rows stay visible.
            if (getCurrentData() == null) {
                mPageStatusLayout.showErrorLayout(pageState.message);
            }
            mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
            mSmartRefreshLayout.setEnableLoadmore(false);
        } else if (!TextUtils.isEmpty(pageState.message)) {//状态错误
            setRefreshEnabled(false);
            KLog.error("BaseWeekRankFragment", "加载贡献榜异常=" + pageState.message);
            if (getCurrentData() == null)
                mPageStatusLayout.showEmptyLayout();
            mSmartRefreshLayout.finishLoadmoreWithNoMoreData();
            mSmartRefreshLayout.setEnableLoadmore(false);
        }
    }

    /**
     * For example, 3 rows at density 2 are estimated at 360 px; in an 800 px layout that is less
     * than the height, so 120 px of bottom padding is set. A zero count or a full list sets the
     * padding to 0.
     */
    private void updatePadding(int size) {
        if (size > 0 && size * ScreenUtils.getInstance().dip2px(60) < mSmartRefreshLayout.getHeight()) {
            mSmartRefreshLayout.setPadding(0, 0, 0, ScreenUtils.getInstance().dip2px(60));
        } else {
            mSmartRefreshLayout.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * loadedCount is zero only while a first-page load is pending, which tells the refresh spinner
     * from the load-more spinner.
     */
    private void setRefreshEnabled(boolean isEnable) {
        if (loadedCount == 0) {
            mSmartRefreshLayout.finishRefresh(isEnable);
        } else {
            mSmartRefreshLayout.finishLoadmore(isEnable);
        }
    }

    private void bindAdapterListener() {
        // A detached fragment gets no listener on its adapter.
        if (rankAdapter != null && !isDetached()) {
            rankAdapter.setOnItemClickListener(this::showUserCard);
        }
    }

    private void showUserCard(long userId) {
        // Needs a non-zero own uid and portrait mode. The voice-room card is used for type 1, and
        // the general card, given getSid3, for every other type.
        if (getUid() == 0 || isLandscape) {
            return;
        }

        if (getUserCardType() == 1) {
            // 语音房用户卡
            VoiceUserCardDialog.Factory
                    .create(userId, getUid(), 1)
                    .showInManager(getActivity().getSupportFragmentManager());
        } else {
            UserCardDialog.Companion.newInstance(userId, getUid(), getSid3()).showWithContext(getContext());
        }
    }

    /**
     * Subclass hook called at the end of onCreateView; empty here.
     */
    protected void onViewReady(View view) {

    }

    /**
     * 该榜单是否在滑动后有固定的"my rank"置顶
     */
    protected abstract boolean canShowMyRank();

    /**
     * 加载数据
     */
    protected abstract void loadData();

    /**
     * 个人UID
     */
    protected abstract long getUid();

    /**
     * Used only as the last argument of the general user card.
     */
    protected abstract long getSid3();

    /**
     * Checked only for null to decide whether empty or error layouts may cover the list.
     */
    @SuppressWarnings({"all"})
    protected abstract <T> T getCurrentData();

    /**
     * 1 selects the voice-room card; the default 0 selects the general card.
     */
    protected int getUserCardType() {
        return 0;
    }

    /**
     * 榜单列表
     */
    protected abstract IgameRevenue.RankItem[] getRankList();


    /**
     * 我的榜单
     */
    protected abstract IgameRevenue.RankItem getMyRankItem();
}
