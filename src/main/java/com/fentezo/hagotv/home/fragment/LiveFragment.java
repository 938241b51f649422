/*
 * Runs the live tab: a vertical list of banner and live rows fed by `LiveViewModel` LiveData, with
 * pull-to-refresh, load-more and a status layout for loading, error and empty states.
 * `onActivityCreated` wires the views and listeners, then `bindViewModels` subscribes and starts
 * the first refresh. Refresh results replace the adapter data, load-more results append to it, and
 * `firstItemData` values go into the last row. Exposure reporting remembers the visible position
 * range and sends category ids when scrolling stops or the tab is shown again. A successful login
 * event delivered through the `SlyBridge` binder schedules a refresh.
 */
package com.fentezo.hagotv.home.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentezo.hagotv.framework.bean.BannerInfo;
import com.fentezo.hagotv.framework.bean.DiscoverInfoWrapper;
import com.fentezo.hagotv.framework.bean.LiveInfo;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.IndexRange;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.framework.widget.CommonHeader;
import com.fentezo.hagotv.framework.widget.PageStatusLayout;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.banner.BannerAdapter;
import com.fentezo.hagotv.home.control.CountryChooseControl;
import com.fentezo.hagotv.home.util.ItemSpacingDecoration;
import com.fentezo.hagotv.home.viewmodel.LiveViewModel;
import com.fentezo.hagotv.home.viewmodel.StartBroadcastNotifyViewModel;
import com.fentezo.hagotv.login.api.event.LoginEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yy.mobile.framework.adapter.BaseRecycleBean;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.service.DisplayBean;
import com.yy.mobile.framework.util.IntArray;
import com.yy.mobile.framework.util.IpDialogUtil;

import java.util.List;

import tv.athena.annotation.MessageBinding;
import tv.athena.klog.api.KLog;

public class LiveFragment extends BaseFragment {

    private LiveViewModel viewModel;


    PageStatusLayout mStatusLayout;
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;

    private BannerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set in `onActivityCreated` so that the first visibility callback after creation skips a
     * second refresh, because `bindViewModels` already started one; the first
     * `onChangeVisibleToUser` call clears it.
     */
    private boolean skipVisibleRefresh;
    /**
     * Keeps the last reported visible range so that `reportExposure` can ask for only the
     * positions outside it.
     */
    private IndexRange exposureHelper = new IndexRange();
    /**
     * All three are recreated at the start of each report, and `collectExposureItem` fills them
     * with values that each end in '#'.
     */
    private StringBuilder bannerIds, bannerKeys, categoryIds;
    private CountryChooseControl countryChooser;
    private StartBroadcastNotifyViewModel broadcastViewModel;

    /**
     * Runs on the main looper and is used only to delay the login-triggered refresh.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * `viewModel` stays null until `bindViewModels` runs, and a login event can post this task
     * before then, so the task checks for null.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (viewModel != null) {
                viewModel.refresh();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment_live, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        skipVisibleRefresh = true;
        CommonHeader header = getView().findViewById(R.id.headerView);
        header.setLoadingImage(R.drawable.icon_refresh);

        mStatusLayout = getView().findViewById(R.id.status_layout);
        mRecyclerView = getView().findViewById(R.id.recyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The status layout switches between the loading, error and empty views and this recycler
        // as its content.
        mStatusLayout.setContentLayout(mRecyclerView);
        adapter = new BannerAdapter(getContext());

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration());
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mRefreshLayout = getView().findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this::onRefresh);

        mRefreshLayout.setOnLoadmoreListener((OnLoadmoreListener) this::onLoadMore);

        // Both gestures stay off until the first refresh result reaches `handleListState`, which
        // turns them on.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);

        mStatusLayout.setRefreshListner(this::onRetryClick);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is reported only once a scroll comes to rest, and it is posted so it
                // runs after this callback has returned.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            reportExposure();
                        }
                    });
                }
            }
        });

        countryChooser = new CountryChooseControl();
        // A change of area reloads the whole list, and the bucket string passed in is not used.
        countryChooser.setOnAreChangeListener(new CountryChooseControl.OnAreChangeListener() {
            @Override
            public void onAreChange(String bucket) {
                viewModel.refresh();
            }
        });


        bindViewModels();
    }


    private void onRefresh(RefreshLayout refreshLayout) {
        viewModel.refresh();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.loadMore();
    }

    private void onRetryClick(View view) {
        viewModel.refresh();
    }

    private void reportExposure() {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // The layout manager returns a negative position when no item is visible, so an empty or
        // unlaid list reports nothing.
        if (firstVisible < 0 || lastVisible < 0 || firstVisible > lastVisible) {
            return;
        }
        // Only the positions that `IndexRange` returns for the new range compared with its stored
        // one are collected, which stops items that stayed on screen from being reported again.
        IntArray outsideRange = exposureHelper.collectOutsideRange(firstVisible, lastVisible);
        bannerIds = new StringBuilder();
        bannerKeys = new StringBuilder();
        categoryIds = new StringBuilder();
        for (int i = 0, n = outsideRange.getSize(); i < n; i++) {
            collectExposureItem(outsideRange.get(i));
        }
        // Removes the '#' left after the last value in each builder.
        if (bannerIds.length() > 0 && bannerKeys.length() > 0) {
            bannerIds.deleteCharAt(bannerIds.length() - 1);
            bannerKeys.deleteCharAt(bannerKeys.length() - 1);
        }
        if (categoryIds.length() > 0) {
            categoryIds.deleteCharAt(categoryIds.length() - 1);
            // Nothing is sent when none of the collected rows had a category.
            HiidoUtils.sendEvent(new String[]{"10102", "0013", categoryIds.toString(), "101"});
        }
        // The range is stored only after reporting, so the next scroll is compared with what was
        // just sent.
        exposureHelper.setRange(firstVisible, lastVisible);
    }

    /***
     * 切换tab或刷新后，重新上报当前界面中可见item
     */
    private void reportVisibleExposure() {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (firstVisible < 0 || lastVisible < 0 || firstVisible > lastVisible) {
            return;
        }
        // Unlike `reportExposure`, this stores the range first and then reports every visible
        // position, whatever was reported before.
        exposureHelper.setRange(firstVisible, lastVisible);
        bannerIds = new StringBuilder();
        bannerKeys = new StringBuilder();
        categoryIds = new StringBuilder();
        for (int i = firstVisible; i <= lastVisible; i++) {
            collectExposureItem(i);
        }
        if (bannerIds.length() > 0 && bannerKeys.length() > 0) {
            bannerIds.deleteCharAt(bannerIds.length() - 1);
            bannerKeys.deleteCharAt(bannerKeys.length() - 1);
        }
        if (categoryIds.length() > 0) {
            categoryIds.deleteCharAt(categoryIds.length() - 1);
            HiidoUtils.sendEvent(new String[]{"10102", "0013", categoryIds.toString(), "101"});
        }
    }

    /**
     * Type 1 rows contribute only their first `BannerInfo`, type 2 rows contribute the category id
     * of each `LiveInfo` that has one, and other types are skipped. For example, live items with
     * category ids 5 and 7 give "5#7#", which the callers trim to "5#7".
     */
    private void collectExposureItem(int item) {
        BaseRecycleBean bean = adapter.getDataAt(item);
        if (bean == null) {
            return;
        }
        switch (bean.type) {
            case 1:
                List<BannerInfo> bannerInfos = bean.mDatas;
                bannerIds.append(bannerInfos.get(0).id + bannerInfos.get(0).bucket).append('#');
                // The `BannerInfo` object itself is appended, so its `toString()` is what ends up
                // in the key.
                bannerKeys.append(bannerInfos.get(0)).append("#");
                break;
            case 2:
                for (LiveInfo it : (List<LiveInfo>) bean.mDatas) {
                    if (it.category != null) {
                        categoryIds.append(it.category.id).append("#");
                    }
                }
                break;
        }
    }

    @Override
    protected void onChangeInVisibleToUser() {
        super.onChangeInVisibleToUser();
        KLog.info("LiveFragment", "onChangeInVisibleToUser");
        if (viewModel != null) {
            // This tells the view model the tab is hidden, stops per-page reporting and publishes
            // -1 to the shared dot count; `onChangeVisibleToUser` publishes 1.
            viewModel.markInvisible();
        }
        adapter.setReportEveryPage(false);
        broadcastViewModel.getDotCount().setValue(-1);
    }

    @Override
    protected void onChangeVisibleToUser() {
        super.onChangeVisibleToUser();
        KLog.info("LiveFragment", "onChangeVisibleToUser");
        broadcastViewModel.getDotCount().setValue(1);
        // On the first show after creation the method returns here, so it neither refreshes,
        // enables per-page reporting nor reports exposure; the first report instead comes from
        // `scrollToTopAndReport` once data arrives.
        if (skipVisibleRefresh) {
            skipVisibleRefresh = false;
            return;
        }

        adapter.setReportEveryPage(true);
        // Coming back to the tab refreshes only when the view model reports that a refresh is
        // needed.
        if ((viewModel != null) && viewModel.isRefreshNeeded()) {
            viewModel.refresh();
            KLog.info("LiveFragment", "livefragment shuaxin");
        }
        // This reports every item visible now, because other items may be on screen after a tab
        // switch or refresh.
        reportVisibleExposure();
    }

    private void bindViewModels() {
        // Both view models are scoped to the activity, so other fragments of the same activity get
        // the same instances.
        viewModel = ViewModelProviders.of(getActivity()).get(LiveViewModel.class);
        broadcastViewModel = ViewModelProviders.of(getActivity()).get(StartBroadcastNotifyViewModel.class);

        // The fragment is the lifecycle owner, so each callback runs only while the fragment is at
        // least started.
        viewModel.firstItemData.observe(this, this::addItem);
        viewModel.refreshData.observe(this, this::handleListState);
        viewModel.loadMoreData.observe(this, this::handleLoadMoreState);
        viewModel.discoverData.observe(this, this::onDiscoverInfo);

        // The loading view shows, and both gestures stay off, until the first result arrives in
        // `handleListState`.
        mStatusLayout.showLoadingayout();
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(false);
        viewModel.refresh();
    }


    /**
     * Appends the value to the data list of the last row and redraws that row. If the lookup or
     * the add throws, for example when the adapter is empty and the index is -1, the exception is
     * printed and the value is dropped.
     */
    private void addItem(Object it) {
        try {
            BaseRecycleBean item = adapter.getDataAt(adapter.getItemCount() - 1);
            item.mDatas.add(it);
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void handleListState(DisplayBean dislayBean) {
        // Every refresh result turns both gestures on first, and the cases below turn load-more
        // off again where needed.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadmore(true);
        switch (dislayBean.type) {
            // All failure cases end the refresh spinner as failed and keep any rows already shown;
            // the error layout appears only when the adapter is empty.
            case -4: {
                mRefreshLayout.finishRefresh(0, false);
                break;
            }
            case -3: {
                // Unlike -2, this case also passes the context to `IpDialogUtil.processIPForbid`
                // before showing the server-exception text.
                IpDialogUtil.instance().processIPForbid(getContext());
                if (adapter.getData().isEmpty()) {
                    mStatusLayout.showErrorLayout(getContext().getString(com.fentezo.hagotv.framework.R.string.home_server_exception));
                }
                mRefreshLayout.finishRefresh(0, false);
                break;
            }
            case -2: {
                if (adapter.getData().isEmpty()) {
                    mStatusLayout.showErrorLayout(getContext().getString(com.fentezo.hagotv.framework.R.string.home_server_exception));
                }
                mRefreshLayout.finishRefresh(0, false);
                break;
            }
            case -1: {
                if (adapter.getData().isEmpty()) {
                    mStatusLayout.showErrorLayout(getContext().getString(com.fentezo.hagotv.framework.R.string.home_net_work_error));
                }
                // Network failure shows a toast even when existing rows stay visible.
                ToastUtil.showToastRes(R.string.network_error);
                mRefreshLayout.finishRefresh(0, false);
                break;
            }
            case 0: {
                // A successful refresh replaces all rows, and the scroll to the top and the
                // exposure report are posted so they run after the adapter has taken the new data.
                adapter.setData((List) dislayBean.data);
                mStatusLayout.showContentLayout();
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishRefresh(0, true);
                mRecyclerView.post(() -> scrollToTopAndReport());
                break;
            }
            case 1: {
                // Result type 1 empties the list, shows the empty layout and turns load-more off.
                adapter.clearData();
                mStatusLayout.showEmptyLayout();
                mRefreshLayout.setEnableLoadmore(false);
                mRefreshLayout.finishRefresh(0, true);
                break;
            }

        }
    }

    private void scrollToTopAndReport() {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        reportVisibleExposure();
    }

    /**
     * Load-more failures only end the spinner as failed, type 0 appends rows, and type 1 ends the
     * spinner and turns further load-more off.
     */
    private void handleLoadMoreState(DisplayBean dislayBean) {
        switch (dislayBean.type) {
            case -4: {
                mRefreshLayout.finishLoadmore(0, false);
                break;
            }
            case -2:
            case -1: {
                mRefreshLayout.finishLoadmore(0, false);
                break;
            }
            case 0: {
                adapter.addData((List) dislayBean.data);
                mRefreshLayout.setEnableLoadmore(true);
                mRefreshLayout.finishLoadmore(0, true);
                break;
            }
            case 1: {
                mRefreshLayout.setEnableLoadmore(false);
                mRefreshLayout.finishLoadmore(0, true);
                break;
            }
        }
    }

    private void onDiscoverInfo(DiscoverInfoWrapper info) {
        if (info == null) {
            return;
        }
        showDiscoverDialog(info);
    }

    private void showDiscoverDialog(DiscoverInfoWrapper info) {
        // Returns without showing the chooser when the fragment has no activity or its activity is
        // already destroyed.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        countryChooser.showFaceChooseIfNeed(info, getActivity().getSupportFragmentManager());
    }

    @MessageBinding
    public void onLoginResultEvent(LoginEvent v) {
        // Only successful logins whose source is "home_live" trigger a refresh.
        if (!v.isSuccess()) {
            return;
        }
        String id = v.getSource();
        if ("home_live".equals(id)) {
            // Removing the pending task before posting means that login events arriving less than
            // 100 ms apart produce a single refresh.
            mainHandler.removeCallbacks(refreshTask);
            mainHandler.postDelayed(refreshTask, 100);
        }
    }
}
