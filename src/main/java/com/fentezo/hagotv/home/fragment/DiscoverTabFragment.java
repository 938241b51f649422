/*
 * Shows the home discover tab: a header with search and avatar, a pull-to-refresh list fed by the
 * paged list of DiscoverIndexViewModel, and a status layout for loading, empty and error pages.
 * onCreateView inflates the layout, wires the views in initViews and then binds the view models,
 * whose LiveData drive the adapter, the page state, the avatar and the red point. Tab visibility
 * is pushed into activity-scoped view models, and from the second appearance onward it triggers a
 * refresh. Item exposure goes to StatUtils when a new list is shown, when the tab becomes visible
 * and when scrolling stops.
 */
package com.fentezo.hagotv.home.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer;
import com.fentezo.hagotv.framework.bean.DiscoverInfo;
import com.fentezo.hagotv.framework.util.DebouncedClickListener;
import com.fentezo.hagotv.framework.util.IndexRange;
import com.fentezo.hagotv.framework.util.StatUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.framework.view.AvatarView;
import com.fentezo.hagotv.framework.widget.CommonHeader;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.framework.widget.PageStatusLayout;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.live.adapter.DiscoverTabAdapter;
import com.fentezo.hagotv.home.live.viewmodel.DiscoverIndexViewModel;
import com.fentezo.hagotv.home.live.viewmodel.DiscoverTabStateViewModel;
import com.fentezo.hagotv.home.viewmodel.StartBroadcastNotifyViewModel;
import com.fentezo.hagotv.home.viewmodel.UserViewModel;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.util.DimensUtils;
import com.yy.mobile.framework.util.IntArray;
import com.yy.mobile.framework.widget.BetterRecyclerView;
import com.yy.mobile.framework.widget.NoItemChangeAlphAnimator;

import java.util.ArrayList;
import java.util.Objects;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;

public class DiscoverTabFragment extends BaseFragment {

    private static String logTag = DiscoverTabFragment.class.getSimpleName();
    private PageStatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private BetterRecyclerView recyclerView;
    private DiscoverIndexViewModel indexViewModel;
    private DiscoverTabStateViewModel tabStateViewModel;
    private StartBroadcastNotifyViewModel broadcastNotifyViewModel;
    private DiscoverTabAdapter adapter;
    private boolean skipNextVisibleLoad = false;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the visible position range last reported, so that a scroll reports only the positions
     * collectOutsideRange returns for the new range.
     */
    private IndexRange exposureTracker = new IndexRange();

    private ImageView searchIcon;
    private AvatarView avatarView;
    private View redPoint;

    private UserViewModel userViewModel;

    /**
     * Each report method builds these afresh and reportItemExposure fills them, ending every value
     * with '#'; they hold data only for the current report pass.
     */
    private StringBuilder bannerTrack;
    private StringBuilder bannerKeyTrack;
    private StringBuilder channelTrack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建后第一次可见时不触发刷新
        skipNextVisibleLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_main_tab_discover, container, false);
        {
            View titlecontainer = view.findViewById(R.id.titlecontainer);
            // The title's top margin equals the status bar height, and the background spans both
            // heights, rounded to the nearest pixel: 144.5 + 72 = 216.5 gives 217.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titlecontainer.getLayoutParams();
            params.topMargin = DimensUtils.getStatusBarHeight(getActivity());

            double height = getResources().getDimension(R.dimen.frameworks_title_height) + DimensUtils.getStatusBarHeight(getActivity());
            View background = view.findViewById(R.id.background);
            ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
            layoutParams.height = (int) (height + 0.5);
        }

        // initViews must run first, because bindViewModels sets the adapter on recyclerView and
        // its observers write to the avatar, the red point and the layouts found there.
        initViews(view);
        bindViewModels();
        return view;
    }

    private void initViews(View view) {
        statusLayout = view.findViewById(R.id.status_layout);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new NoItemChangeAlphAnimator());

        searchIcon = (ImageView) view.findViewById(R.id.iv_search);
        avatarView = (AvatarView) view.findViewById(R.id.avatarView);
        redPoint = view.findViewById(R.id.red_point);
        CommonHeader headerView = view.findViewById(R.id.headerView);
        headerView.setLoadingImage(R.drawable.icon_refresh);

        searchIcon.setOnClickListener(DiscoverTabFragment::openSearch);
        // Quick repeat clicks go to onRapidClick, which does nothing.
        avatarView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View view) {
                KLog.debug(logTag, "mAvatarView click");
                if (redPoint.getVisibility() == View.VISIBLE) {
                    //点击时候还有红点时需要上报
                    StatUtils.sendEvent(new String[]{"10201", "0001"});
                }
                //隐藏红点
                userViewModel.hideRedPoint();
                //点击个人中心 事件与红点无关
                StatUtils.sendEvent(new String[]{"10101", "0003"});
                ARouter.getInstance().build("/PersonalCenter/Home").navigation();
            }

            @Override
            protected void onRapidClick() {

            }
        });

        // The recycler becomes the content view that the status layout switches to and from when
        // it shows loading, empty or error states.
        statusLayout.setContentLayout(recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Views without a valid adapter position, such as ones being removed, get no extra
                // spacing.
                if (childAdapterPosition < 0 || childAdapterPosition >= adapter.getItemCount()) {
                    return;
                }

                // Gives the first item 6dp above it, every item 12dp below it, and items of view
                // type 8 a 3dp inset on both sides.
                if (childAdapterPosition == 0) {
                    outRect.top = DimensUtils.dp2px(6);
                }
                outRect.bottom = DimensUtils.dip2pixel(parent.getContext(), 12);
                if (adapter.getItemViewType(childAdapterPosition) == 8) {
                    outRect.left = DimensUtils.dp2px(3);
                    outRect.right = outRect.left;
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Exposure is computed only once scrolling stops, and posting defers it past the
                // pending layout pass so the visible positions are current.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            reportExposureOnScroll();
                        }
                    });
                }
            }
        });

        refreshLayout.setOnRefreshListener((RefreshLayout layout) -> refreshData(layout));
        statusLayout.setRefreshListner(view1 -> onRetry(view1));
    }

    private static void openSearch(View view) {
        ARouter.getInstance()
                .build("/search/activity")
                .navigation();
        StatUtils.sendEvent(new String[]{"11101", "0001"});
        Axis.AxisServiceLocator.getService(IAppsFlyer.class).trackEvent("search", null);
    }

    private void refreshData(RefreshLayout layout) {
        // An offline refresh sets the network error state, which reaches applyPageState through
        // the observer, and does not call refresh.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            indexViewModel.setPageState(PageState.netWorkErrorState);
            return;
        }
        indexViewModel.refresh();
    }

    private void onRetry(View view) {
        indexViewModel.setPageState(PageState.runningState);
        indexViewModel.refresh();
    }

    private void bindViewModels() {
        // indexViewModel belongs to this fragment; the other three come from the activity, so
        // anything else in the same activity that asks for those classes shares them.
        broadcastNotifyViewModel = ViewModelProviders.of(getActivity()).get(StartBroadcastNotifyViewModel.class);
        indexViewModel = ViewModelProviders.of(this).get(DiscoverIndexViewModel.class);
        tabStateViewModel = ViewModelProviders.of(getActivity()).get(DiscoverTabStateViewModel.class);
        userViewModel = ViewModelProviders.of(getActivity()).get(UserViewModel.class);
        // Items count as the same when both view type and id match; their contents are compared
        // through DiscoverInfo.equals, and Objects.equals allows nulls.
        adapter = new DiscoverTabAdapter(new DiffUtil.ItemCallback<DiscoverInfo>() {
            @Override
            public boolean areItemsTheSame(DiscoverInfo oldItem, DiscoverInfo newItem) {
                return oldItem.viewType == newItem.viewType && oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(DiscoverInfo oldItem, DiscoverInfo newItem) {
                boolean equals = Objects.equals(oldItem, newItem);
                return equals;
            }
        });
        recyclerView.setAdapter(adapter);
        // These observers are bound to the fragment, not to its view, so they outlive a recreated
        // view; removing them first keeps a second onCreateView from adding duplicates.
        indexViewModel.getPagedList().removeObservers(DiscoverTabFragment.this);
        indexViewModel.getPagedList().observe(DiscoverTabFragment.this, pagedList -> onPagedListChanged(pagedList));
        indexViewModel.getPageState().removeObservers(DiscoverTabFragment.this);
        indexViewModel.getPageState().observe(DiscoverTabFragment.this, pageState -> applyPageState(pageState));
        // The loading view stays until the first page state arrives.
        statusLayout.showLoadingayout();
        userViewModel.getUserInfo().removeObservers(this);
        userViewModel.getUserInfo().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updateAvatar((UserInfo) o);
            }

            /**
             * 更新头像
             */
            public void updateAvatar(@Nullable UserInfo userInfo) {
                // A null user info is ignored and the current avatar stays.
                if (userInfo != null) {
                    avatarView.loadAvatarAndFrame(userInfo.avatarUrl, userInfo.globalAvatarFrame);
                }
            }
        });
        //监听登出 把头像清空
        userViewModel.getLoginOut().removeObservers(this);
        userViewModel.getLoginOut().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onLoginOut((Boolean) o);
            }

            public void onLoginOut(@Nullable Boolean loginOut) {
                // Any non-null value, true or false, clears the avatar and its frame.
                if (loginOut != null) {
                    //登出清空头像
                    avatarView.loadAvatarAndFrame("", "");
                }
            }
        });

        userViewModel.getRedPoint().removeObservers(this);
        userViewModel.getRedPoint().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                onRedPoint((Boolean) o);
            }

            public void onRedPoint(@Nullable Boolean isRedPoint) {
                // true shows the red point; false hides it without keeping its space.
                if (isRedPoint) {
                    redPoint.setVisibility(View.VISIBLE);
                } else {
                    redPoint.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 分页数据有变化时
     *
     * @param livePageInfo 直播间分页数据
     */
    private void onPagedListChanged(PagedList livePageInfo) {
        KLog.info(logTag, "livePageInfo=" + livePageInfo);
        adapter.submitList(livePageInfo);
        // The exposure report is posted so that it runs after the recycler lays out the new list.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                reportExposureOnResume();
            }
        });
    }

    /**
     * 分页页面状态
     *
     * @param pageStat1e 分页页面状态
     */
    private void applyPageState(PageState pageStat1e) {
        if (pageStat1e == null) {
            return;
        }
        KLog.info(logTag, "pageStat1e=" + pageStat1e);
        if (PageState.successState == pageStat1e) {
            // 通知页面刷新完毕
            tabStateViewModel.getRefreshState().setValue(true);
            statusLayout.showContentLayout();
            refreshLayout.finishRefresh(true);
        } else if (PageState.idleState == pageStat1e) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadmore();
            statusLayout.showContentLayout();
        } else if (PageState.dataEmptyState == pageStat1e) {
            refreshLayout.finishRefresh(true);
            if (adapter.isDataEmpty()) {
                statusLayout.showEmptyLayout();
            } else {
                refreshLayout.finishLoadmore();
            }
        } else if (pageStat1e.status == PageState.Status.FAILED && !TextUtils.isEmpty(pageStat1e.message)) {
            refreshLayout.finishRefresh(false);
            if (adapter.isDataEmpty()) {
                statusLayout.showErrorLayout(pageStat1e.message);
            } else {
                ToastUtil.showToast(pageStat1e.message);
            }
        } else {

            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onChangeInVisibleToUser() {
        // 页面不可见通知给ViewModel
        tabStateViewModel.getVisibilityState().setValue(false);
        // 页面不可见时，隐藏直播小银点
        broadcastNotifyViewModel.getDotCount().setValue(-1);
    }

    @Override
    protected void onChangeVisibleToUser() {
        // 页面可见通知给ViewModel
        tabStateViewModel.getVisibilityState().setValue(true);
        // 页面可见时，显示直播小银点
        broadcastNotifyViewModel.getDotCount().setValue(2);

        // Every visible item is reported on each appearance, before any refresh.
        reportExposureOnResume();

        // The first appearance after onCreate consumes this flag, so only later appearances
        // refresh; an offline appearance sets the network error state instead.
        if (skipNextVisibleLoad) {
            skipNextVisibleLoad = false;
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            indexViewModel.setPageState(PageState.netWorkErrorState);
            return;
        }
        indexViewModel.refresh();
    }

    private void reportExposureOnScroll() {
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        // When no item is visible (the layout manager returns -1) or the range is inconsistent,
        // nothing is reported and the stored range stays.
        if (start < 0 || end < 0 || start > end) {
            return;
        }
        // Positions come from collectOutsideRange against the range stored by the last report; the
        // new range is stored only after reporting.
        IntArray outside = exposureTracker.collectOutsideRange(start, end);
        bannerTrack = new StringBuilder();
        bannerKeyTrack = new StringBuilder();
        channelTrack = new StringBuilder();
        for (int i = 0, j = outside.getSize(); i < j; ++i) {
            int position = outside.get(i);
            reportItemExposure(position, true);
        }
        // 上报 banner 曝光
        if (bannerTrack.length() > 0 && bannerKeyTrack.length() > 0) {
            bannerTrack.deleteCharAt(bannerTrack.length() - 1);
            bannerKeyTrack.deleteCharAt(bannerKeyTrack.length() - 1);
            StatUtils.sendEvent(new String[]{"10102", "0010", bannerTrack.toString(), "102", bannerKeyTrack.toString()});
        }
        if (channelTrack.length() > 0) {
            channelTrack.deleteCharAt(channelTrack.length() - 1);
            StatUtils.sendEvent(new String[]{"10102", "0013", channelTrack.toString(), "102"});
        }
        exposureTracker.setRange(start, end);
    }

    private void reportExposureOnResume() {
        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        if (start < 0 || end < 0 || start > end) {
            return;
        }
        // Unlike the scroll path, this stores the range first and reports every position from
        // start to end with removeOffscreen false.
        exposureTracker.setRange(start, end);
        bannerTrack = new StringBuilder();
        bannerKeyTrack = new StringBuilder();
        channelTrack = new StringBuilder();
        for (int i = start; i <= end; ++i) {
            reportItemExposure(i, false);
        }
        // 上报 banner 曝光
        if (bannerTrack.length() > 0 && bannerKeyTrack.length() > 0) {
            bannerTrack.deleteCharAt(bannerTrack.length() - 1);
            bannerKeyTrack.deleteCharAt(bannerKeyTrack.length() - 1);
            StatUtils.sendEvent(new String[]{"10102", "0010", bannerTrack.toString(), "102", bannerKeyTrack.toString()});
        }
        if (channelTrack.length() > 0) {
            channelTrack.deleteCharAt(channelTrack.length() - 1);
            StatUtils.sendEvent(new String[]{"10102", "0013", channelTrack.toString(), "102"});
        }
    }

    /**
     * Appends to the track builders, so it may only be called inside a report pass after they are
     * recreated. removeOffscreen only chooses which category event code is sent.
     */
    private void reportItemExposure(int position, boolean removeOffscreen) {
        DiscoverInfo discoverInfo = adapter.getDiscoverInfo(position);
        if (discoverInfo == null) {
            return;
        }
        // Every item except banners (view type 2) sends its category name.
        if (discoverInfo.viewType != 2) {
            if (removeOffscreen) {
                StatUtils.sendEvent(new String[]{"10105", "0011", discoverInfo.categoryName});
            } else {
                StatUtils.sendEvent(new String[]{"10105", "0012", discoverInfo.categoryName});
            }
        }
        switch (discoverInfo.viewType) {
            case 2:
                // Banner and channel keys come from tags set on the item view, so an item whose
                // view is not laid out adds nothing.
                View view = layoutManager.findViewByPosition(position);
                if (view != null) {
                    String bannerKey = (String) view.getTag(R.id.home_banner_store);
                    String bannerKeys = (String) view.getTag(R.id.home_banner_key3_store);

                    if (!TextUtils.isEmpty(bannerKey)) {
                        bannerTrack.append(bannerKey).append("#");
                    }

                    if (!TextUtils.isEmpty(bannerKey)) {
                        bannerKeyTrack.append(bannerKeys).append("#");
                    }
                }
                break;
            case 3:
                View channelView = layoutManager.findViewByPosition(position);
                if (channelView != null) {
                    ArrayList<String> channelList = (ArrayList<String>) channelView.getTag(R.id.home_ch_store);
                    if (channelList != null) {
                        // Each channel string in the tag is appended with its own '#'.
                        for (String channel : channelList) {
                            channelTrack.append(channel).append("#");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @MessageBinding
    public void onUserInfoEvent(UserInfoEvent userInfoEvent) {
        // Only the first event user whose uid matches a logged-in user with a positive uid reloads
        // the avatar. It uses the current login user's data, not the event's.
        if (!FP.empty(userInfoEvent.getUserInfos())) {
            for (UserInfo sUserInfo : userInfoEvent.getUserInfos()) {
                UserInfo userInfo = Axis.AxisServiceLocator.getService(IPersonalCenter.class).getCurrentLoginUserInfo();
                if (userInfo != null && userInfo.uid > 0 && userInfo.uid == sUserInfo.uid) {
                    avatarView.loadAvatarAndFrame(userInfo.avatarUrl, userInfo.globalAvatarFrame);
                    break;
                }
            }
        }
    }
}
