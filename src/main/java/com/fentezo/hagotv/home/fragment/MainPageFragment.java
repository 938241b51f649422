/*
 * Builds the home screen header and a three-page pager. A tab strip with three tabs is kept in
 * step with a ViewPager that holds a routed follow page, a LiveFragment and a RoomsFragment, and
 * the header also has search and avatar buttons. onCreateView places the title and background
 * below the status bar. onActivityCreated then wires the views, building the pager before the tabs
 * and starting the view-model observers last. Avatar and red-point state arrive through LiveData
 * observers and through onUserInfoEvent, which the SlyBinder calls. Tab and page selections drive
 * each other and send analytics events.
 */
package com.fentezo.hagotv.home.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer;
import com.fentezo.hagotv.framework.util.ThreadHelper;
import com.fentezo.hagotv.framework.util.CountryUtils;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.DebouncedClickListener;
import com.fentezo.hagotv.framework.view.AvatarView;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.viewmodel.StartBroadcastRedHotViewModel;
import com.fentezo.hagotv.home.viewmodel.UserViewModel;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent;
import com.yy.mobile.framework.adapter.SimpleFragmentPagerAdapter;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.util.DimensUtils;
import com.yy.mobile.framework.widget.tab.TabAdpater;
import com.yy.mobile.framework.widget.tab.TabContainer;
import com.yy.mobile.framework.widget.tab.TabItem;
import com.yy.mobile.framework.widget.tab.TabTextView;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.axis.Axis;
import tv.athena.util.FP;

public class MainPageFragment extends BaseFragment {

    private TabContainer tabContainer;
    private TabAdpater tabAdapter;
    private ViewPager viewPager;

    private AvatarView avatarView;
    private View redPoint;
    private SimpleFragmentPagerAdapter pagerAdapter;

    private StartBroadcastRedHotViewModel broadcastViewModel;
    private UserViewModel userViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the first tab (the follow tab) when it is a TabTextView. Returns null when the strip
     * is not built yet or has no children. The red-hot observer relies on the null case to skip
     * its update.
     */
    private TabTextView findTabTextView() {
        if (tabContainer == null || tabContainer.getChildCount() <= 0) {
            return null;
        }
        View view = tabContainer.getChildAt(0);
        if (view instanceof TabTextView) {
            return (TabTextView) view;
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_tab1, container, false);
        LinearLayout.LayoutParams lp =
                (LinearLayout.LayoutParams) view.findViewById(R.id.titlecontainer).getLayoutParams();
        // Pushes the title row down by the status-bar height so it is not drawn under the status
        // bar.
        lp.topMargin = DimensUtils.getStatusBarHeight(getActivity());

        ViewGroup.LayoutParams bp = view.findViewById(R.id.backgroundView).getLayoutParams();
        // The background covers the title plus the status bar. For example, 48px + 24.6px = 72.6,
        // and 72.6 + 0.5 truncated to int gives 73, which rounds to the nearest pixel for positive
        // values.
        double v = getResources().getDimension(R.dimen.frameworks_title_height) + DimensUtils.getStatusBarHeight(getActivity());
        bp.height = (int) (v + 0.5);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager is built first, so its page listener guards against a null tabContainer.
        // initTabs therefore selects the starting tab itself.
        initViewPager();
        initTabs();
        getView().findViewById(R.id.iv_search).setOnClickListener(v -> {
            openSearch(v);
        });
        avatarView = getView().findViewById(R.id.avatarView);
        avatarView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View view) {
                // An extra event is recorded only when the red point was showing at the moment of
                // the click.
                if (redPoint.getVisibility() == View.VISIBLE) {
                    HiidoUtils.sendEvent(new String[]{"10201", "0001"});
                }
                // The view model hides the point; the getRedPoint observer below then updates the
                // view.
                userViewModel.hideRedPoint();
                HiidoUtils.sendEvent(new String[]{"10101", "0003"});
                ARouter.getInstance().build("/PersonalCenter/Home")
                        .navigation();
            }

            // Clicks that come too quickly are ignored.
            @Override
            protected void onRapidClick() {

            }
        });
        // This is assigned after the avatar listener is installed, but the listener only reads it
        // when clicked.
        this.redPoint = getView().findViewById(R.id.red_point);

        // The observers write to avatarView and redPoint, so both views must already be found.
        observeViewModels();
    }

    /**
     * Opens the search route, then sends one analytics event and one tracking event.
     */
    private static void openSearch(View v) {
        ARouter.getInstance().build("/search/activity")
                .navigation();
        HiidoUtils.sendEvent(new String[]{"11101", "0001"});
        Axis.AxisServiceLocator.getService(IAppsFlyer.class).trackEvent("search", null);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a "tab_tab" extra in the activity intent resets the page each
        // time the fragment resumes.
        applyTabFromIntent();
    }

    private void applyTabFromIntent() {
        if (getActivity().getIntent() == null) {
            return;
        }
        int tab = getActivity()
                .getIntent()
                .getIntExtra("tab_tab", -1);
        // A value of -1 means the extra is absent, and the current page is kept.
        if (tab == -1) {
            return;
        }
        viewPager.setCurrentItem(tab);
    }

    private void observeViewModels() {
        // The broadcast view model is scoped to this fragment. The user view model is scoped to
        // the activity, so other users of the same activity share it.
        broadcastViewModel = ViewModelProviders.of(this).get(StartBroadcastRedHotViewModel.class);
        userViewModel = ViewModelProviders.of(getActivity()).get(UserViewModel.class);
        broadcastViewModel.getRedHot().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                updateTabNotify((Boolean) o);
            }

            // A null value is ignored. Otherwise the value sets or clears the notify badge on the
            // first tab.
            private void updateTabNotify(@Nullable Boolean redHot) {
                if (redHot == null) {
                    return;
                }
                TabTextView tabTextView = findTabTextView();
                if (tabTextView == null) {
                    return;
                }
                if (redHot) {
                    tabTextView.setNotify(true);
                } else {
                    tabTextView.setNotify(false);
                }
            }
        });

        userViewModel.getUserInfo().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object object) {
                updateAvatar((UserInfo) object);
            }

            public void updateAvatar(@Nullable UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                avatarView.loadAvatarAndFrame(userInfo.avatarUrl, userInfo.globalAvatarFrame);
            }

        });
        // Any non-null value, true or false, clears the avatar and frame by loading empty strings.
        userViewModel.getLoginOut().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                resetAvatar((Boolean) o);
            }

            public void resetAvatar(@Nullable Boolean out) {
                if (out == null) {
                    return;
                }
                avatarView.loadAvatarAndFrame("", "");
            }
        });
        userViewModel.getRedPoint().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object show) {
                resetAvatar((Boolean) show);
            }

            // true shows the point and false hides it with GONE, which also frees its layout
            // space.
            public void resetAvatar(@Nullable Boolean show) {
                if (show) {
                    redPoint.setVisibility(View.VISIBLE);
                } else {
                    redPoint.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Creates three tabs (follow, live, rooms) in the same order as the pager pages, so a tab
     * position equals a page index. Each tab is 36dp high, and the first two have a 9dp end
     * margin.
     */
    private void initTabs() {
        tabContainer = getView().findViewById(R.id.titleTab);
        tabAdapter = new TabAdpater();
        TabItem item = new TabItem();
        item.params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensUtils.dp2px(36));
        item.params.setMarginEnd(DimensUtils.dp2px(9));
        item.text = getString(R.string.home_tab_follow);
        item.type = 2;
        tabAdapter.addData(item);
        item = new TabItem();
        item.params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensUtils.dp2px(36));
        item.params.setMarginEnd(DimensUtils.dp2px(9));
        item.text = getString(R.string.home_tab_live);
        item.type = 2;
        tabAdapter.addData(item);
        item = new TabItem();
        item.params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensUtils.dp2px(36));
        item.text = getString(R.string.rooms_1);
        item.type = 2;
        tabAdapter.addData(item);
        tabContainer.setAdpater(tabAdapter);
        tabContainer.setOnItemClickListener(new TabContainer.OnItemListener() {
            @Override
            public void onTabSelect(int position, boolean changed) {
                View item = tabContainer.getChildAt(position);
                if (item instanceof TabTextView) {
                    // The follow-tab event fires only while that tab shows its notify badge.
                    if (position == 0 && ((TabTextView) item).isNotify()) {
                        HiidoUtils.sendEvent(new String[]{"10301", "0001"});
                    }
                }
                if (position == 1) {
                    HiidoUtils.sendEvent(new String[]{"10104", "0001"});
                } else if (position == 2) {
                    // The rooms-tab event also carries the current country code.
                    HiidoUtils.sendEvent(new String[]{"10104", "0002", CountryUtils.instance.getCountryCode()});
                }
            }

            @Override
            public void onTabClick(int position) {
                // Scrolls the pager with animation. The pager's onPageSelected then calls
                // setSelectTab on the strip, which keeps the two in step.
                if (viewPager != null) {
                    viewPager.setCurrentItem(position, true);
                }
            }
        });
        // Starts on the live tab, matching the pager's starting page 1.
        tabContainer.setSelectTab(1);
    }

    private void initViewPager() {
        viewPager = getView().findViewById(R.id.viewpager);
        pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager());
        // The follow page is created through the router and cast to Fragment. The add order here
        // must match the tab order.
        Fragment follow = (Fragment) ARouter.getInstance().build("/follow/fragment").navigation();
        pagerAdapter.addItem(follow);
        pagerAdapter.addItem(new LiveFragment());
        pagerAdapter.addItem(new RoomsFragment());
        viewPager.setAdapter(pagerAdapter);
        // With three pages the limit is 2, so every page stays alive while the user switches
        // between them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (tabContainer != null) {
                    tabContainer.setSelectTab(position);
                }

                // Selecting the follow page sends one analytics event and one tracking event.
                if (position == 0) {
                    HiidoUtils.sendEvent(new String[]{"10101", "0002"});
                    Axis.AxisServiceLocator.getService(IAppsFlyer.class).trackEvent("follow", null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // When this runs, tabContainer is still null, so the listener's tab sync is skipped.
        viewPager.setCurrentItem(1, false);
    }

    /**
     * Passes this fragment's visibility down to its pages. Only the current page receives the
     * value, and every other page gets false. For example, when visible with current item 1, page
     * 1 gets true and pages 0 and 2 get false. When this fragment is hidden, all pages get false.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                    if (viewPager != null) {
                        int pageSize = pagerAdapter.getCount();
                        for (int pageIndex = 0; pageIndex < pageSize; pageIndex++) {
                            if (pageIndex == viewPager.getCurrentItem()) {
                                pagerAdapter.getItem(pageIndex).setUserVisibleHint(isVisibleToUser);
                            } else {
                                pagerAdapter.getItem(pageIndex).setUserVisibleHint(false);
                            }
                        }
                    }
                }
            }
        };
        // When the pager is ready, the update is posted through ThreadHelper. Otherwise it runs
        // directly, where its own checks make it return without changes.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0 && viewPager != null) {
            ThreadHelper.post(runnable);
        } else {
            runnable.run();
        }
    }


    /**
     * Called by the SlyBinder. It looks for the logged-in user's uid among the event's users, and
     * only uids above 0 are considered. On the first match it reloads the avatar from the current
     * login info, not from the event entry. A null or empty list does nothing.
     */
    @MessageBinding
    public void onUserInfoEvent(UserInfoEvent event) {
        if (!FP.isEmpty(event.getUserInfos())) {
            for (UserInfo userInfo : event.getUserInfos()) {
                com.fentezo.hagotv.personalcenter.api.bean.UserInfo info = Axis.AxisServiceLocator.getService(IPersonalCenter.class).getCurrentLoginUserInfo();
                if (info != null && info.uid > 0 && info.uid == userInfo.uid) {
                    avatarView.loadAvatarAndFrame(info.avatarUrl, info.globalAvatarFrame);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
