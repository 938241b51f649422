/*
 * Full-screen status overlay for a live room, inflated from one layout into several panels:
 * loading, network error, no-wifi tips, streamer offline for anchor or audience, and featured
 * lives. Each show method calls hideAll first, reveals one panel and makes the overlay visible;
 * hideLayout hides everything. setVideoState maps numeric video states to panels and drives a
 * 30-second countdown that turns the "streamer left" panel into the offline panel. The view model
 * set through setViewModel decides the anchor/audience choice and whether the leave panel is used.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.Manifest;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentezo.hagotv.appsflyer.api.IAppsFlyer;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel;
import com.fentezo.hagotv.startbroadcast.api.IStartBroadcastService;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

import java.lang.ref.WeakReference;

import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;

public class LiveRoomStatusLayout extends FrameLayout {

    private static final String TAG = "LiveRoomStatusLayout";

    private View loadingLayout;
    private View networkErrorLayout;
    private View noWifiTipsLayout;
    private View anchorOfflineLayout;
    private View audienceOfflineLayout;
    private TextView leaveStatusTips;

    private SVGAImageView loadingProgress;

    private View liveFeaturedLayout;

    private LiveRoomViewModel viewModel;

    public LiveRoomStatusLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LiveRoomStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveRoomStatusLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        // Inflating with this as root attaches the panels directly to the overlay.
        LayoutInflater.from(context).inflate(R.layout.layout_liveroom_status, this);

        loadingLayout = findViewById(R.id.loading_layout);
        noWifiTipsLayout = findViewById(R.id.no_wifi_tips_layout);
        networkErrorLayout= findViewById(R.id.network_error_layout);
        anchorOfflineLayout = findViewById(R.id.streamer_offline_layout_anchor);
        audienceOfflineLayout= findViewById(R.id.streamer_offline_layout_audience);
        // The leave/offline tip text lives inside the audience panel and is rewritten by the two
        // offline methods.
        leaveStatusTips= audienceOfflineLayout.findViewById(R.id.streamer_leave_status_tips);

        loadingProgress = findViewById(R.id.loading_progress);

        liveFeaturedLayout = findViewById(R.id.live_featured);

        // The SVGA asset is parsed through a callback; LoadingSvgaCallback starts the animation
        // once the result arrives, if the view still exists.
        SVGAParser parser = new SVGAParser(getContext());
        parser.parse("loading.svga",
                new LoadingSvgaCallback(loadingProgress));

        findViewById(R.id.tv_goto_live_button).setOnClickListener(this::onGoLiveClick);

        // The overlay starts hidden until a show method runs.
        setVisibility(View.GONE);
    }

    private void onGoLiveClick(View v){
        final IStartBroadcastService service = Axis.getService(IStartBroadcastService.class);

        // The click does nothing unless the context is a BaseActivity, a view model is bound and
        // the start-broadcast service exists.
        if(getContext()instanceof BaseActivity && viewModel != null && service != null){

            final BaseActivity activity = (BaseActivity) getContext();
            // With camera permission granted, the room activity is finished before the broadcast
            // screen opens.
            activity.withPermission(new BaseActivity.PermissionCallback() {
                @Override
                public void hasPermission() {
                    activity.finish();
                    service.toStartShowBroadcast(activity, null);
                }

                @Override
                public void noPermission() {
                    AppLog.log("LiveRoomStatusLayout","no permission");
                }
            }, Manifest.permission.CAMERA);

            // The "golive" event is tracked as soon as permission is requested, whatever the
            // outcome.
            IAppsFlyer appsFlyer = Axis.getService(IAppsFlyer.class);
            appsFlyer.trackEvent("golive", null);
        }

    }

    public void showLoading() {
        hideAll();

        loadingLayout.setVisibility(VISIBLE);
        setVisibility(View.VISIBLE);

        // The panel is shown before the animation starts, because hideAll has just stopped it.
        loadingProgress.startAnimation();
    }

    public void showNetworkError() {
        hideAll();

        networkErrorLayout.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
    }

    public void showStreamerOffline() {
        // The anchor panel is chosen only when AuthManager.isLogin() holds, a view model is bound and the streamer
        // uid equals AuthManager.getUid(). Otherwise the audience panel shows offline tips.
        boolean isAnchor = AuthManager.isLogin() && (viewModel != null) && (viewModel.getStreamerUid() == AuthManager.getUid());

        hideAll();

        KLog.info("LiveRoomStatusLayout","showStreamerOfflineLayout isAnchor = %s", String.valueOf(isAnchor));
        anchorOfflineLayout.setVisibility(isAnchor ? VISIBLE: GONE);
        audienceOfflineLayout.setVisibility(isAnchor? GONE: VISIBLE);

        if (!isAnchor) {
            String statusTips = BasicConfig.getInstance().getAppContext().getResources().
                    getString(R.string.streamer_offline_tips_3);
            leaveStatusTips.setText(statusTips);
        }

        setVisibility(View.VISIBLE);
    }

    public void showStreamLeaveLine() {
        // Same anchor rule as showStreamerOffline, but the audience tip says the streamer left.
        boolean isAnchor = AuthManager.isLogin() && (viewModel != null) && (viewModel.getStreamerUid() == AuthManager.getUid());
        hideAll();
        KLog.info("LiveRoomStatusLayout","showStreamLeaveLineLayout isAnchor = %s", String.valueOf(isAnchor));
        anchorOfflineLayout.setVisibility(isAnchor ? VISIBLE: GONE);
        audienceOfflineLayout.setVisibility(isAnchor? GONE: VISIBLE);

        if (!isAnchor) {
            String statusTips = BasicConfig.getInstance().getAppContext().getResources().
                    getString(R.string.live_leave);
            leaveStatusTips.setText(statusTips);
        }

        setVisibility(View.VISIBLE);

    }

    public void hideLayout() {
        hideAll();
        setVisibility(GONE);
    }

    public void setLiveFeaturedMargin(int marginLeft) {
        // The same margin is applied to left and right, so 16 gives 16 on each side of the pager.
        ViewPager pknetView = liveFeaturedLayout.findViewById(R.id.live_featured_vp);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) pknetView.getLayoutParams();
        mlp.setMargins(marginLeft,0,marginLeft,0);
        pknetView.setLayoutParams(mlp);
    }

    private void hideAll() {
        networkErrorLayout.setVisibility(GONE);
        noWifiTipsLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        anchorOfflineLayout.setVisibility(GONE);
        audienceOfflineLayout.setVisibility(GONE);
        liveFeaturedLayout.setVisibility(GONE);
        // Failures from stopAnimation are logged and swallowed so the panels are still hidden.
        if (loadingProgress != null) {
            try {
                loadingProgress.stopAnimation();
            } catch (Throwable exp){
                KLog.info(TAG,"hideAll error");
            }
        }
    }

    public void setPlayClickListner(OnClickListener listener){
        View confirmTv = findViewById(R.id.play_tv);
        confirmTv.setOnClickListener(listener);
    }

    public void setViewModel(LiveRoomViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Detaching stops the loading animation and cancels the countdown.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingProgress != null) {
            try {
                loadingProgress.stopAnimation();
                loadingProgress.clearAnimation();
            } catch (Throwable error) {
                KLog.info(TAG,"onDetachedFromWindow error");
            }
        }

        // countDownTimer is set by its field initializer before the constructor body runs, so it
        // is not null here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            KLog.info(TAG,"onDestroyView stop countDown");
        }
    }


    public void setVideoState(int videoState) {
        KLog.info(TAG,"joinRoom VideoState =" + videoState);
        // State 2 means loading, 4 the streamer is offline or away, 0 a network error, and 3
        // playing; any other value changes nothing.
        switch (videoState) {
            case 2:
                countDownTimer.cancel();
                showLoading();
                break;
            case 4:
                // If enabled is true (state 3 was seen), the leave panel replaces this one and the
                // countdown starts; 30 s later onFinish shows the offline panel. Otherwise the
                // offline panel stays.
                showStreamerOffline();
                if (viewModel != null && viewModel.enabled) {
                    showStreamLeaveLine();
                    countDownTimer.start();
                }else {
                    showStreamerOffline();
                }
                break;
            case 0:
                countDownTimer.cancel();
                showNetworkError();
                break;
            case 3:
                hideLayout();
                // Marking the room as played lets a later state 4 show the leave panel with its
                // countdown.
                viewModel.enabled = true;
                countDownTimer.cancel();
                break;
        }
    }

    /**
     * Runs 30 000 ms with 1000 ms ticks; ticks do nothing, and only onFinish, which shows the
     * offline panel, matters.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(30*1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            KLog.info(TAG,"mCountDown onFinish");
            showStreamerOffline();
        }
    };

    /**
     * Static, with a weak reference, so a parse still pending does not keep the view or this
     * layout alive.
     */
    private static class LoadingSvgaCallback implements SVGAParser.ParseCompletion {
        private WeakReference<SVGAImageView> viewRef;

        public LoadingSvgaCallback(SVGAImageView v) {
            this.viewRef = new WeakReference<>(v);
        }

        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
            if (viewRef.get() != null) {
                viewRef.get().setVideoItem(videoItem);
                viewRef.get().startAnimation();
            }
        }

        @Override
        public void onError() {

        }
    }
}
