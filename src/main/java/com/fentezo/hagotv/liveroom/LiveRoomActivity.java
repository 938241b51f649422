/*
 * Live room page that shows one streamer's channel and can switch to another channel without being
 * restarted. parseIntent reads the start extras into topSid, streamerId, liveType,
 * streamerNickName and from, and LiveRoomViewModel.initLiveRoom uses them to load the room. A new
 * intent, or a new page from ILivePaged, clears the room and loads it again. Teardown happens in
 * onPause once the activity is finishing, through releaseSdk, whose sdkReleased flag stops any
 * later delayed room load. Saved state is never written or restored, and SlyBridge messages drive
 * the join-failure, admin-kick and VIP coin notice reactions.
 */
package com.fentezo.hagotv.liveroom;

import android.app.ActivityManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvarex.hamo.livingroom.event.UidListMessage;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.common.component.api.ILiveVideo;
import com.fentezo.hagotv.common.component.framev2.impl.ComponentBuilderKt;
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator;
import com.fentezo.hagotv.framework.datasource.ILivePageDataSource;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.liveroom.api.INavigateLiveRoomService;
import com.fentezo.hagotv.liveroom.api.VisibilityMessage;
import com.fentezo.hagotv.liveroom.core.ILivePaged;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel;
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModelFactory;
import com.fentezo.hagotv.liveroom.pcu.MediaVideoPcuCoreImpl;
import com.fentezo.hagotv.liveroom.pcu.TerminalChannelReport;
import com.fentezo.hagotv.liveroom.util.LiveFlowStatistics;
import com.fentezo.hagotv.liveroom.widget.LiveRoomContainerLayout;
import com.fentezo.hagotv.startbroadcast.component.BaseComponentFragment;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.igame.vip.pojo.proto.nano.IgameVip;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.platform.dialog.ConfirmDialog;

import java.util.Collections;
import java.util.List;

import tv.athena.annotation.MessageBinding;
import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;
import tv.athena.service.api.event.UnicastEvent;
import tv.athena.util.FP;

@Route(path = "/Liveroom/main")
public class LiveRoomActivity extends BaseActivity {
    /**
     * These identify the room currently shown; parseIntent and onLivePageChanged overwrite them
     * before each initLiveRoom call.
     */
    private long topSid = 0L;
    private long streamerId = 0L;
    private int liveType = 0;
    private String streamerNickName = "";
    private String from;
    private LiveRoomViewModel viewModel;
    @BindView(R2.id.constraint_layout)
    public LiveRoomContainerLayout mLiveRoomLayout;
    /**
     * Set by releaseSdk once the room is released; fetchRoomTask and any repeated releaseSdk call
     * check it and then do nothing.
     */
    private boolean sdkReleased = false;
    /**
     * Posted with a delay from onLivePageChanged, so quick page changes collapse into a single
     * room load.
     */
    private Runnable fetchRoomTask = new Runnable() {
        @Override
        public void run() {
            if (sdkReleased) {
                return;
            }
            viewModel.initLiveRoom(LiveRoomActivity.this, streamerId, topSid, liveType, streamerNickName, from);
        }
    };

    /**
     * Of these extras, parseIntent reads only topSid, streamerId, liveType, streamerNickName and from.
     */
    public static void start(Context context, long topSid, long streamerId, int liveType, String nickName, String name, String from) {
        KLog.info("LiveRoomActivity", String.format("startActvity[topId=%d,streamerUid=%d,liveType=%d,streamerName=%s,title=%s,from=%s]",
                topSid, streamerId, liveType, nickName, name, from));
        Intent intent = new Intent(context, LiveRoomActivity.class);
        intent.putExtra("topSid", topSid);
        intent.putExtra("streamerId", streamerId);
        intent.putExtra("liveType", liveType);
        intent.putExtra("streamerNickName", nickName);
        intent.putExtra("title", name);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate receives null so the base class never restores saved fragments.
        super.onCreate(null);
        // A recreated instance is not reused: the saved fragment key is cleared and the activity
        // finishes, so the user has to enter the room again.
        if (savedInstanceState != null) {
            AppLog.log("LiveRoomActivity", "不恢复 Fragment 数据");
            savedInstanceState.putParcelable("android:support:fragments", null);
            finish();
            return;
        }
        LiveFlowStatistics.INSTANCE.start(this);
        KLog.info("LiveRoomActivity", "onCreate");
        TerminalChannelReport.funcType = "channel";
        // The view model must exist before the parsed values are passed to initLiveRoom and before
        // the layout binds to it.
        viewModel = ViewModelProviders.of(this, LiveRoomViewModelFactory.getInstance()).get(LiveRoomViewModel.class);
        setContentView(R.layout.activity_layout_liveroom);
        ButterKnife.bind(this);
        parseIntent(getIntent());
        viewModel.initLiveRoom(this, streamerId, topSid, liveType, streamerNickName, from);
        viewModel.observeRoomEvents(this);
        mLiveRoomLayout.bindViewModel(this, viewModel);
        mLiveRoomLayout.initGestureDetector();
        sdkReleased = false;
        KLog.info("LiveRoomActivity", "onCreate()=" + this);

        // A new live show from ILivePaged reloads this same activity instead of starting another
        // one.
        ComponentApiLocator.instance.getApi(ILivePaged.class).observeNewLiveShow(this, this::onLivePageChanged);
    }

    private void onLivePageChanged(ILivePageDataSource.LivePageInfo livePageInfo) {
        // Ignores page changes that arrive during teardown, when the layout and view model may
        // already be released.
        if (isFinishing() || isDestroyed()) {
            KLog.info("LiveRoomActivity", "yyLivePlayer is null");
            return;
        }
        streamerId = livePageInfo.getUid();
        topSid = livePageInfo.getSid();
        // A paged room is always loaded with liveType 1, whatever type the start intent carried;
        // the nickname and from keep their earlier values.
        liveType = 1;
        mLiveRoomLayout.clearRoom();
        viewModel.clearRoomData();//清理页面上的缓存数据
        // Removing the task before posting it restarts the 500 ms delay. For example, page changes
        // at 0, 200 and 400 ms produce one initLiveRoom call, at about 900 ms, for the last page
        // only.
        getHandler().removeCallbacks(fetchRoomTask);
        getHandler().postDelayed(fetchRoomTask, 500);
    }

    private boolean isViewModelBusy() {
        if (viewModel != null) {
            // While the view model wants its guide shown, onBackPressed does not close the
            // activity.
            return viewModel.shouldShowGuide();
        }
        return false;
    }

    @Override
    public void finish() {
        KLog.info("LiveRoomActivity", "finish =" + this);
        super.finish();
        // Re-enables entry through INavigateLiveRoomService, as dispatchTouchEvent and onStop also
        // do.
        Axis.instance.getService(INavigateLiveRoomService.class).allowEnter(true);
        // A room opened with from equal to "h5" (any letter case) opens /home/activity when none
        // of the listed tasks is based on a MainActivity.
        if ("h5".equalsIgnoreCase(from) && !isMainActivityRunning()) {
            ARouter.getInstance().build("/home/activity").navigation();
        }
    }

    private Boolean isMainActivityRunning() {
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(ACTIVITY_SERVICE);
        // Only up to 10 tasks are checked, by whether the base activity's class name contains
        // "MainActivity". On newer Android versions getRunningTasks may return only the caller's
        // own tasks.
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(10);

        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.baseActivity.getClassName().contains("MainActivity")) {
                KLog.info("LiveRoomActivity", "MainActivity isExit");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HiidoUtils.sendEvent(new String[]{"11002", "0003"});
        MediaVideoPcuCoreImpl.getInstance().changeOrientation(newConfig.orientation);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only rotates the screen to portrait; no statistics are sent and
        // fragments are not asked.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {

            Property property = new Property();
            property.putString("key1", topSid + "");
            property.putString("key2", topSid + "");
            property.putString("key3", viewModel.getStreamerUid() + "");
            HiidoUtils.sendPropertyEvent("11002", "0001", property);

            // Fragments get the first chance to handle back, then the view model's guide check;
            // the activity closes only if neither of them consumes the press.
            if (!dispatchBackToFragments() && !isViewModelBusy()) {
                super.onBackPressed();
            }
        }
    }

    private boolean dispatchBackToFragments() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Reversing the list lets the most recently added fragment handle back first.
        Collections.reverse(fragments);
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (isFragmentBackHandled(fragment)) {
                KLog.info("LiveRoomActivity", "isFragmentProcess");
                return true;
            }
        }
        return false;
    }

    private boolean isFragmentBackHandled(Fragment fragment) {
        // The && chain stops early, so onBackPressed is called only on a fragment that is
        // non-null, visible, user-visible and a BaseComponentFragment.
        return fragment != null
                && fragment.isVisible()
                && fragment.getUserVisibleHint()
                && fragment instanceof BaseComponentFragment
                && ((BaseComponentFragment) fragment).onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //直播间页面有点击就重置
        Axis.instance.getService(INavigateLiveRoomService.class).allowEnter(true);
        // When the container layout claims the event, returning false keeps it from reaching the
        // child views.
        if (mLiveRoomLayout != null && mLiveRoomLayout.interceptTouchEvent(ev)) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onStop() {
        super.onStop();
        KLog.info("LiveRoomActivity", "onStop=" + this);
        Axis.instance.getService(INavigateLiveRoomService.class).allowEnter(true);
        // Background statistics start here and end in onStart, covering the time the page is not
        // visible.
        TerminalChannelReport.getInstance().startBackGroupStatistic();
        // The screen may sleep while the room is hidden; onStart adds the keep-screen-on flag
        // again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!sdkReleased) {
            KLog.info("LiveRoomActivity", "暂停流=" + this);
        }

        if (viewModel != null) {
            // The follow state is switched off here and back on in onResume.
            viewModel.updateFollowState(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        TerminalChannelReport.getInstance().endBackGroupStatistic();
        KLog.info("LiveRoomActivity", "onStart=" + this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        KLog.info("LiveRoomActivity", "onResume =" + this);
        super.onResume();
        if (viewModel != null) {
            viewModel.updateFollowState(true);
        }
        // Posted instead of called directly, so the video component resumes after the current
        // onResume pass has finished.
        getHandler().post(this::resumeVideo);
    }

    private void resumeVideo() {
        ILiveVideo liveVideo = ComponentApiLocator.instance.getApi(ILiveVideo.class);
        if (liveVideo != null) {
            liveVideo.onResume(this);
        }
    }

    @Override
    public void onPause() {
        KLog.info("LiveRoomActivity", "onPause =" + this);
        super.onPause();
        // Release happens on the first pause of a finishing activity, so playback stops before
        // onDestroy; onDestroy destroys the components a second time.
        if (isFinishing() || isDestroyed()) {
            releaseSdk();
            ComponentBuilderKt.of(this).destroy();

            if (getHandler() != null) {
                getHandler().removeCallbacks(fetchRoomTask);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.info("LiveRoomActivity", "reInLiveRoom()=" + this);
        parseIntent(intent);
        // viewModel is null only when onCreate returned early for a saved-state bundle; in that
        // case the new intent is parsed but no room is loaded.
        if (viewModel != null) {
            viewModel.clearRoomData();
            mLiveRoomLayout.clearRoom();
            viewModel.initLiveRoom(this, streamerId, topSid, liveType, streamerNickName, from);
        }
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            topSid = intent.getLongExtra("topSid", 0);
            streamerId = intent.getLongExtra("streamerId", 0);
            liveType = intent.getIntExtra("liveType", 0);
            streamerNickName = intent.getStringExtra("streamerNickName");
            from = intent.getStringExtra("from");
            // A missing or empty nickname falls back to the id as text; for example, streamerId
            // 12345 gives "12345".
            if (FP.empty(streamerNickName)) {
                streamerNickName = streamerId + "";
                KLog.info("LiveRoomActivity", "mStreamerNickName 为空 ，使用mStreamerId =" + streamerId + "作为昵称");
            }
            // Records the entry source for channel reporting on every parse, including the ones
            // from onNewIntent.
            TerminalChannelReport.getInstance().setChnEnt(from);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ComponentBuilderKt.of(this).destroy();
        KLog.info("LiveRoomActivity", "onDestroy=" + this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Instance state is deliberately not restored
    }

    /**
     * Not calling super means no fragment or view state is written, which matches onCreate
     * finishing on any restored bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved
    }

    private void releaseSdk() {
        try {
            if (sdkReleased) {
                KLog.info("LiveRoomActivity", "destroySdk has release");
                return;
            }
            if (getHandler() != null) {
                KLog.info("LiveRoomActivity", "getHandler is not null");
                // Clears every pending callback on the activity handler, fetchRoomTask included,
                // before the layout is released.
                getHandler().removeCallbacksAndMessages(null);
            }
            mLiveRoomLayout.release();
            if (viewModel != null) {
                viewModel.clearChannelData();
            }
            // The flag is set only after the layout and channel data are released. If either step
            // throws, the catch logs the error and the flag stays false, so a later onPause can
            // try again.
            sdkReleased = true;
            LiveFlowStatistics.INSTANCE.stop(this);
            KLog.info("LiveRoomActivity", "destroySdk");
        } catch (Exception e) {
            KLog.error("LiveRoomActivity", "releaseSdk eror e = %s", e);
        }
    }

    @MessageBinding
    public void joinChannelFail(VisibilityMessage msg) {
        // Only a visible message counts as a join failure: the user is told, and if the paging
        // component exists they are moved to the next room.
        if (msg.visible) {
            ToastUtil.showToastRes(R.string.audio_enter_error);
            ILivePaged livePaged = ComponentApiLocator.instance.getApi(ILivePaged.class);
            if (livePaged != null) {
                livePaged.showNext();
            }
        }
    }

    @MessageBinding
    public void kickOffByAdmins(UidListMessage event) {
        // A kick applies only to the room in view. If the current uid appears in uidList the
        // activity finishes, and a uid listed twice runs finish and the toast twice.
        if (event != null && topSid == event.roomId) {
            if (event.uidList != null && event.uidList.size() > 0) {
                for (int i = 0; i < event.uidList.size(); i++) {
                    if (AuthManager.getUid() == event.uidList.get(i)) {
                        finish();
                        ToastUtil.showToastRes(R.string.kick_bekick_by_admins);
                    }
                }
            }
        }
    }

    /**
     * 主播身价加成提示
     *
     * @param event unicast
     */
    @MessageBinding
    public void registerUnicast(UnicastEvent event) {
        // Only a unicast addressed to the current user, from the igameVip service with function
        // vipAnchorCoinNotice, is handled. Its payload is decoded as a VipAnchorCoinNotice, and
        // its content is shown in a dialog that has only a confirm button.
        if (event.getUid() == AuthManager.getUid()
                && "igameVip".equals(event.getServiceName())) {
            if ("vipAnchorCoinNotice".equals(event.getFunctionName())) {
                try {
                    IgameVip.VipAnchorCoinNotice itemNotice = IgameVip.VipAnchorCoinNotice.parseFrom(event.getData());
                    if (itemNotice != null) {
                        new ConfirmDialog.Builder()
                                .content(itemNotice.content)
                                .hideCancel(true)
                                .confirmText(getString(R.string.vip_streamer_coin_ok))
                                .canceledOnTouchOutside(true)
                                .build()
                                .show(this);
                    }
                } catch (InvalidProtocolBufferNanoException e) {
                    // A payload that fails to parse only prints a stack trace, and no dialog is
                    // shown.
                    e.printStackTrace();
                }
            }
        }
    }
}
