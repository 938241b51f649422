/*
 * Hosts the home screen: a two-page ViewPager (main page and discover) driven by a two-tab
 * TabContainer, plus a broadcast-start button and a broadcast notice bar. onCreate builds views
 * before reading the launching intent, because handleTabIntent selects a tab on mContainer, which
 * is only bound inside initViews; onNewIntent replays the tab and schema handling for later
 * intents. Each resume hands a noble-expiry listener to NobleExpireUtil that fills and shows one
 * shared dialog, and onDestroy clears it. Login events arrive through loginFrom, which may open a
 * live room from the inbound link and retries pending purchase consumption.
 */
package com.fentezo.hagotv.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentezo.hagotv.framework.util.CountryUtils;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.widget.PageState;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.home.control.StartBroadcastNotifyControl;
import com.fentezo.hagotv.home.fragment.DiscoverTabFragment;
import com.fentezo.hagotv.home.fragment.MainPageFragment;
import com.fentezo.hagotv.home.util.NobleExpireUtil;
import com.fentezo.hagotv.home.util.NotificationReportUtils;
import com.fentezo.hagotv.home.widget.NobleOutDateDialog;
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService;
import com.fentezo.hagotv.login.api.event.LoginEvent;
import com.fentezo.hagotv.personalcenter.api.bean.NobleMessage;
import com.fentezo.hagotv.startbroadcast.api.IStartBroadcastService;
import com.yy.mobile.framework.adapter.SimpleFragmentPagerAdapter;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.platform.dialog.OkDialog;
import com.yy.mobile.framework.util.DimensUtils;
import com.yy.mobile.framework.util.RapidBoot;
import com.yy.mobile.framework.util.StatusBarUtils;
import com.yy.mobile.framework.utils.GlideUtils;
import com.yy.mobile.framework.widget.tab.TabAdpater;
import com.yy.mobile.framework.widget.tab.TabContainer;
import com.yy.mobile.framework.widget.tab.TabItem;
import com.yy.mobile.push.api.IPushService;
import com.yy.mobile.revenu.ui.api.IRevenueUIService;

import org.json.JSONObject;

import bolts.AppLinks;
import tv.athena.annotation.MessageBinding;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;
import tv.athena.util.FP;

/**
 * Registered with ARouter under this path, so other modules open it by path instead of by class.
 */
@Route(path = "/home/activity")
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(2131493537)
    ViewPager viewpager;

    @BindView(2131493446)
    TabContainer mContainer;

    private TabAdpater tabAdapter;

    private boolean isBackPressedOnce = false;
    /**
     * Set in onCreate and read in onWindowFocusChanged to log the time from creation to window
     * focus.
     */
    private long startTime = 0;
    private StartBroadcastNotifyControl notifyController;
    /**
     * One dialog instance serves both expired and still-valid notices; it is created at the end of
     * onCreate, which always precedes the onResume that first uses it.
     */
    private NobleOutDateDialog nobleOutDateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setImmersiveStatusBar(this);
        // With no window background, nothing is drawn behind the content layout.
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_main);
        startTime = System.currentTimeMillis();
        PageState.init(this);
        initViews();
        requestStoragePermission();
        handleTabIntent();

        KLog.info("MainActivity", "MainActivity onCreate");

        // Ends the RapidBoot startup span once the home views are built and the launch intent is
        // read.
        RapidBoot.sTicker.stop("startup");
        RapidBoot.sTicker.toString();

        handleSchemaIntent();
        initNotifyBroadcast();
        // Purchase consumption runs 500 ms later on the activity's handler, after onCreate has
        // returned.
        getHandler().postDelayed(this::consumePurchaseOrder, 500);
        NotificationReportUtils.INSTANCE.reportNotificationStatus();
        nobleOutDateDialog = new NobleOutDateDialog();
    }

    /**
     * Uses this activity as the host, unlike consumePurchaseOrderOnTop, which picks whatever
     * activity is on top when it runs.
     */
    private void consumePurchaseOrder() {
        IRevenueUIService revenueService = Axis.INSTANCE.getService(IRevenueUIService.class);
        revenueService.getChargeService().tryConsumePurchaseOrder(this);
    }

    private void initNotifyBroadcast() {
        final CoordinatorLayout notifyLayout = (CoordinatorLayout) findViewById(R.id.notifyBroadcast);
        // The margin is only adjusted when the bar sits in a ConstraintLayout, pushing it below
        // the title bar plus the status bar.
        if (notifyLayout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) notifyLayout.getLayoutParams();
            double topMargin = getResources().getDimension(R.dimen.frameworks_title_height) + DimensUtils.getStatusBarHeight(this);
            // Adding 0.5 before the int cast rounds to the nearest pixel: 48.0 + 24.6 = 72.6
            // becomes 73 rather than 72.
            layoutParams.topMargin = (int) (topMargin + 0.5);
        }
        notifyController = new StartBroadcastNotifyControl(this, notifyLayout);
    }

    private void handleSchemaIntent() {
        // The Bolts app-link target wins; the raw intent data URI is the fallback, and with
        // neither nothing is routed.
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        if (targetUrl == null) {
            targetUrl = getIntent().getData();
        }
        if (targetUrl != null) {
            // The URI is passed as the SchemaUri parcelable to the /Schema/Proxy route, which
            // decides what to open.
            ARouter.getInstance()
                    .build("/Schema/Proxy")
                    .withParcelable("SchemaUri", targetUrl)
                    .navigation();
        }
    }

    private void initTabs() {
        tabAdapter = new TabAdpater();
        // Tab order must match the page order in initViewPager, since onTabSelect passes the tab
        // position straight to setCurrentItem: 0 is the main page, 1 is discover.
        TabItem mainTab = new TabItem();
        mainTab.selectedDrawable = getResources().getDrawable(R.drawable.ico_home_pre);
        mainTab.defaultDrawable = getResources().getDrawable(R.drawable.ico_home_nor);
        mainTab.type = 0;
        mainTab.weight = 1;
        mainTab.params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainTab.params.setMarginEnd(DimensUtils.dp2px(60));
        tabAdapter.addData(mainTab);

        // Second tab, drawn with the discover icons, maps to DiscoverTabFragment at pager position
        // 1.
        TabItem settingTab = new TabItem();
        settingTab.selectedDrawable = getResources().getDrawable(R.drawable.ico_discover_pre);
        settingTab.defaultDrawable = getResources().getDrawable(R.drawable.ico_discover_nor);
        settingTab.type = 0;
        tabAdapter.addData(settingTab);

        mContainer.setAdpater(tabAdapter);

        mContainer.setOnItemClickListener(new TabContainer.OnItemListener() {
            @Override
            public void onTabSelect(int position, boolean smooth) {
                viewpager.setCurrentItem(position, !smooth);
            }

            @Override
            public void onTabClick(int tab) {
                // Only clicks on the discover tab at index 1 are reported to HiidoUtils.
                if (tab == 1) {
                    HiidoUtils.sendEvent("10101", "0008");
                }
            }
        });
    }

    private void handleTabIntent() {
        if (getIntent() != null) {
            // With no "tab" extra the main page, tab 0, is selected; the skip link is read only
            // when an intent exists.
            int tab = getIntent().getIntExtra("tab", 0);
            mContainer.setSelectTab(tab);
            handleSkipLink();
        }
    }

    private void handleSkipLink() {
        // The extra is a JSON object with url, pushId and notificationId; the opt getters give ""
        // or 0 for missing keys instead of throwing, so only malformed JSON or a failing
        // push-service call reaches the catch and is logged.
        String customSkipJson = getIntent().getStringExtra("skiplink");
        if (!FP.empty(customSkipJson)) {
            KLog.info("MainActivity", "customSkipJson:" + customSkipJson);
            try {
                JSONObject jsonObject = new JSONObject(customSkipJson);
                String skipUrl = jsonObject.optString("url");
                String pushId = jsonObject.optString("pushId");
                int notifyId = jsonObject.optInt("notificationId");
                IPushService pushService = Axis.INSTANCE.getService(IPushService.class);
                // Closes the custom push identified by the push id and notification id from the
                // skip link.
                pushService.closeCustomPush(pushId, notifyId);
                KLog.info("MainActivity", "skipUrl:" + skipUrl + ",pushId:" + pushId);
            } catch (Exception e) {
                KLog.error("MainActivity", "parseSkipJson fail", e);
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The boolean is appended straight after the number, so focus 850 ms after onCreate
            // logs "firstStartTime:850true"; this fires on every focus gain, always measured from
            // the same onCreate time.
            KLog.info("MainActivity", "firstStartTime:" + (System.currentTimeMillis() - startTime) + hasFocus);
        }
    }


    @Override
    protected void onResume() {
        KLog.info("MainActivity", "MainActivity onResume");
        super.onResume();
        // Runs on every resume, so expiry callbacks are wired again whenever the screen returns to
        // the foreground.
        listenNobleExpire();
    }

    /**
     * 显示贵族弹框
     */
    private void showNobleDialog() {
        // Repeated callbacks refresh the dialog's content, but show is only called when it is not
        // already visible.
        if (!nobleOutDateDialog.isShowing()) {
            nobleOutDateDialog.show(this);
        }
    }

    private void listenNobleExpire() {
        // Expired entries fill the dialog through showExpiredNoble, still-valid ones through
        // showEffectiveNoble; each path reports a different HiidoUtils code depending on
        // showImmediately, together with the country code.
        NobleExpireUtil.watchNobleExpire(new NobleExpireUtil.NobleExpireListener() {
            @Override
            public void onNobleExpire(boolean showImmediately, NobleMessage info) {
                KLog.info("MainActivity", "onNobleHasExpire success,hasNext:"
                        + showImmediately + ",info:" + info);
                nobleOutDateDialog.showExpiredNoble(showImmediately, info);
                showNobleDialog();
                if (showImmediately) {
                    HiidoUtils.sendEvent("10103", "0004", CountryUtils.instance.getCountryCode());
                } else {
                    HiidoUtils.sendEvent("10103", "0002", CountryUtils.instance.getCountryCode());
                }
            }

            @Override
            public void onNobleExpireLeft(boolean showImmediately, NobleMessage info, NobleMessage nextInfo) {
                KLog.info("MainActivity", "onNobleExpireLeft success,hasNext:"
                        + showImmediately + ",info:" + info + ",nextInfo:" + nextInfo);
                nobleOutDateDialog.showEffectiveNoble(showImmediately, info, nextInfo);
                showNobleDialog();
                if (showImmediately) {
                    HiidoUtils.sendEvent("10103", "0003", CountryUtils.instance.getCountryCode());
                } else {
                    HiidoUtils.sendEvent("10103", "0001", CountryUtils.instance.getCountryCode());
                }
            }
        });
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        KLog.info("MainActivity", "MainActivity onDestroy");
        super.onDestroy();
        GlideUtils.clearMemory(this);
        // Drops the listener handed over in onResume, whose callbacks refer to this activity's
        // dialog.
        NobleExpireUtil.clearListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleTabIntent and handleSchemaIntent read getIntent(), so the new intent must replace
        // the one that created the activity first.
        setIntent(intent);
        handleTabIntent();
        handleSchemaIntent();
        KLog.info("MainActivity", "onNewIntent");
    }

    /**
     * 状态回调(进入后台的时候回调)
     */

    @Override
    public void onPause() {
        super.onPause();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Intentionally saves no state.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    private void initViews() {
        // Releases cached images before the views and fragments are built.
        GlideUtils.clearMemory(this);
        ButterKnife.bind(this);
        initViewPager();
        initTabs();
    }

    private void initViewPager() {
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addItem(new MainPageFragment());
        pagerAdapter.addItem(new DiscoverTabFragment());
        viewpager.setAdapter(pagerAdapter);
        // With two pages the limit is 1, so both fragments stay attached while the user switches
        // between them.
        viewpager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        viewpager.addOnPageChangeListener(this);
    }

    @OnClick(R.id.starbroadcast)
    void startBroadcastClick() {
        HiidoUtils.sendEvent("10101", "0004");

        if (Build.VERSION.SDK_INT < 21) { //build.version lower  than 21 can not start broadcast
            showStartBroadcastLimit();
            KLog.info("StartBroadcast", "build.version is ${Build.VERSION.SDK_INT} lower 21 can not start");
        } else {
            IStartBroadcastService toBroadcastS = Axis.INSTANCE.getService(IStartBroadcastService.class);
            // When no broadcast service is found, the click is only logged.
            if (null != toBroadcastS) {
                toBroadcastS.showBroadcastSwitch(this, getSupportFragmentManager(), null);
            } else {
                KLog.info("StartBroadcast", "null == toBroadcastS");
            }
        }
    }

    private void showStartBroadcastLimit() {
        new OkDialog.Builder()
                .message(getResources().getString(R.string.home_start_broadcast_limit))
                .okLabel(getResources().getString(R.string.home_start_broadcast_I_know))
                .build(getContext())
                .show();

    }

    @Override
    public void onPageSelected(int position) {
        KLog.info("MainActivity", "onPageSelected:" + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            HiidoUtils.sendEvent("10105", "0009");
        }
    }

    /**
     * 0 means no earlier press, so the first press can never count as the second.
     */
    long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        // A second back press within two seconds exits the app
        boolean isBackPressTwice = lastBackPressTime > 0
                && (System.currentTimeMillis() - lastBackPressTime <= 2000L);
        // Example: a press at t=5000 ms stores 5000 and shows the toast; a press at 6500 ms is
        // 1500 ms later and exits; a press at 7100 ms is 2100 ms later, so it stores 7100 and
        // shows the toast again.
        if (isBackPressTwice) {
            super.onBackPressed();
            System.exit(0);
            GlideUtils.clearMemory(this);
            return;
        }
        lastBackPressTime = System.currentTimeMillis();
        Toast.makeText(getApplicationContext(), R.string.home_exit_the_application, Toast.LENGTH_SHORT).show();
    }

    public void requestStoragePermission() {
        // If WRITE_EXTERNAL_STORAGE is denied, the activity finishes and the process exits, so the
        // app is not usable without this permission.
        withPermission(new PermissionCallback() {
            @Override
            public void hasPermission() {
                KLog.info("MainActivity", "has permission");
            }

            @Override
            public void noPermission() {
                finish();
                System.exit(0);
                GlideUtils.clearMemory(MainActivity.this);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @MessageBinding
    public void loginFrom(LoginEvent loginEvent) {
        if (loginEvent == null) {
            return;
        }
        if (loginEvent.isSuccess()) {
            // Only logins whose source contains voiceroom_sid open a room, using the sid and from
            // query parameters of the current intent's app link; a missing link, a missing sid or
            // a non-numeric sid throws into the catch, and no room is opened.
            if (loginEvent.getFrom().contains("voiceroom_sid")) {
                Uri optionData = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
                try {
                    long mSid = Long.parseLong(optionData.getQueryParameter("sid"));
                    String from = optionData.getQueryParameter("from");
                    INavigateLiveRoomService liveService = Axis.INSTANCE.getService(INavigateLiveRoomService.class);
                    liveService.toStartLiveRoomAct(this, mSid, 0L, 2, "", "", from);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The lambda calls a static method and so does not capture this activity; after 500 ms
            // it targets whichever activity BasicConfig reports on top, which may be the live room
            // just opened.
            getHandler().postDelayed(() -> consumePurchaseOrderOnTop(), 500);
        }

        // Every successful login sends a charge-service heartbeat, whether or not a room was
        // opened.
        if (loginEvent.isSuccess()) {
            IRevenueUIService revenueService = Axis.INSTANCE.getService(IRevenueUIService.class);
            revenueService.getChargeService().sendHeartBeat();
        }
    }

    private static void consumePurchaseOrderOnTop() {
        // Nothing is done when the top context is null or not an Activity.
        Context top = BasicConfig.getInstance().getTopActivity();
        if (top instanceof Activity) {
            IRevenueUIService revenueService = Axis.INSTANCE.getService(IRevenueUIService.class);
            revenueService.getChargeService().tryConsumePurchaseOrder((Activity) top);
        }

    }


}
