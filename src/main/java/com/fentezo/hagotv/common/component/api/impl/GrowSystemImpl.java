/*
 * Keeps a live room's intimacy state in LiveData that lifecycle owners observe: the anchor's love
 * rank, the audience love value and level, a five-minute flag, one-time share and gift tip texts,
 * and a click signal. init must run before the other methods because it stores the room data they
 * read for sid and owner uid. It then seeds the three numbers with 0, schedules the tips, and asks
 * IgameService for either the anchor rank or the audience value and level; the callbacks write
 * into the same LiveData. clear stops the timer and the tip jobs and unregisters from SlyRegistry,
 * and removeObservers detaches one owner from all seven LiveData.
 */
package com.fentezo.hagotv.common.component.api.impl;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.fentezo.hagotv.common.component.api.IGrowSystem;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.fentezo.hagotv.framework.model.IgameService;
import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.startbroadcast.config.LiveUrls;
import com.yy.igame.mission.pojo.proto.nano.IgameMission;
import com.yy.mobile.framework.config.BasicConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

import tv.athena.auth.api.AuthManager;
import tv.athena.core.axis.Axis;
import tv.athena.core.sly.registry.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.util.pref.CommonPref;
import tv.athena.util.taskexecutor.CoroutineTask;
import tv.athena.util.taskexecutor.TaskHandle;

/**
 * Every LiveData write here uses setValue, which Android only allows on the main thread. The tip
 * tasks run on CoroutineTask.UI and the timer result is observed on the main thread, so both of
 * those writes meet that rule.
 */
public class GrowSystemImpl implements IGrowSystem {

    /**
     * 实时亲密度排名
     */
    private MutableLiveData<Long> anchorLoveRank = new MutableLiveData<>();

    /**
     * 实时亲密度
     */
    private MutableLiveData<Long> audienceLoveValue = new MutableLiveData<>();
    /**
     * Audience intimacy level. The audience close-ship response sets it only when the response
     * carries closeShip, and it reads back as 0 while unset.
     */
    private MutableLiveData<Long> audienceLoveLevel = new MutableLiveData<>();

    /**
     * 5分钟计时器
     */
    private MutableLiveData<Boolean> fiveMinuteFlag = new MutableLiveData<>();
    /**
     * Subscription for the running five-minute countdown, or null when none is running. Each
     * startFiveMinuteTimer call replaces it.
     */
    private Disposable fiveMinuteTimer;

    /**
     * Share tip text, posted at most once while the "first_show_share_pop_tips" preference is
     * still true.
     */
    private MutableLiveData<String> shareTips = new MutableLiveData<>();

    private MutableLiveData<String> giftTips = new MutableLiveData<>();

    /**
     * callOnClick sets this to true and nothing here resets it, so observers receive true on every
     * click.
     */
    private MutableLiveData<Boolean> callOnClickState = new MutableLiveData<>();

    /**
     * Handles for the delayed tip tasks, kept so that cancelTipsJobs can stop them before they
     * fire.
     */
    private TaskHandle shareTipsJob;
    private TaskHandle giftTipsJob;

    private IComponentApiData apiData;

    @Override
    public void init(@NotNull IComponentApiData data) {
        KLog.info("GrowSystemImpl", "init()");
        SlyRegistry.register(this);
        this.apiData = data;
        // Seeding 0 means the getters and new observers see 0, not null, before any server
        // response arrives.
        anchorLoveRank.setValue(0L);
        audienceLoveValue.setValue(0L);
        audienceLoveLevel.setValue(0L);
        scheduleTips();
        // isAnchor reads apiData, so the assignment above must come first.
        if (isAnchor()) {
            reqAnchorCloseShipInfo();
        } else {
            reqAudienceCloseShipInfo();
        }
    }

    @Override
    public void clear() {
        // The timer and tip jobs are cancelled before unregistering, so no delayed write lands
        // after clear.
        cancelFiveMinuteTimer();
        cancelTipsJobs();
        SlyRegistry.unregister(this);
        KLog.info("GrowSystemImpl", "onDestroy");
    }


    /**
     * Each handle is nulled after it is cancelled, so repeated calls do nothing.
     */
    private void cancelTipsJobs() {
        if (null != shareTipsJob) {
            shareTipsJob.cancel();
            shareTipsJob = null;
            KLog.debug("GrowSystemImpl", "mShareTipsJob.cancel()");
        }

        if (null != giftTipsJob) {
            giftTipsJob.cancel();
            giftTipsJob = null;
            KLog.debug("GrowSystemImpl", "mGiftTipsJob.cancel()");
        }
    }

    private void scheduleTips() {
        // Anchors never get tips.
        if (isAnchor())
            return;
        // Pending jobs are cancelled first, so rescheduling never leaves two copies of the same
        // tip queued.
        cancelTipsJobs();
        // The preference defaults to true, so this tip keeps being scheduled until showShareTips
        // has run once and stored false.
        if (CommonPref.getSharedInstance().getBoolean("first_show_share_pop_tips", true)) {
            KLog.debug("GrowSystemImpl", "3分钟后显示分享气泡");
            // The delay is 3 * 60 * 1000 = 180000 ms. The gift tip at 1.5 * 60 * 1000 = 90000 ms
            // therefore fires 90 s earlier.
            shareTipsJob = new CoroutineTask<>(scope -> {
                return showShareTips(scope);
            }).runOn(CoroutineTask.UI).runDelay(3 * 60 * 1000);
        }
        if (CommonPref.getSharedInstance().getBoolean("first_show_gift_pop_tips", true)) {
            KLog.debug("GrowSystemImpl", "1.5分钟后显示礼物气泡");
            giftTipsJob = new CoroutineTask<>(scope -> {
                return showGiftTips(scope);
            }).runOn(CoroutineTask.UI).runDelay((long) (1.5 * 60 * 1000));
        }
    }

    /**
     * The preference is cleared before the text is posted, so the tip is not scheduled again even
     * if nobody observes it. The string is formatted with the number 5, and true is returned as
     * the task result.
     */
    private Boolean showShareTips(CoroutineScope scope) {
        KLog.debug("GrowSystemImpl", "显示分享提示");
        CommonPref.getSharedInstance().putBoolean("first_show_share_pop_tips", false);
        if (shareTips != null)
            shareTips.setValue(BasicConfig.getInstance().getAppContext().getString(R.string.intimacy_share, 5));
        return true;
    }

    /**
     * Same one-time flow as the share tip, using the gift preference and a string with no format
     * arguments.
     */
    private Boolean showGiftTips(CoroutineScope scope) {
        KLog.debug("GrowSystemImpl", "显示礼物提示");
        CommonPref.getSharedInstance().putBoolean("first_show_gift_pop_tips", false);
        if (giftTips != null)
            giftTips.setValue(BasicConfig.getInstance().getAppContext().getString(R.string.intimacy_gift));
        return true;
    }

    @Override
    public String getGrowSystemH5Url(String url, boolean isOpenRoom) {
        // Parameters are appended with '&', so url should already contain a query part. Example:
        // "?a=1" with sid 10, owner 20, isOpenRoom true and uid 30 becomes
        // "?a=1&sid=10&ownerId=20&isLivingAnchor=1&userId=30".
        url += "&sid=" + apiData.getSid() + "&ownerId=" + apiData.getOwnerUid() + "&isLivingAnchor=" + (isOpenRoom ? 1 : 0) + "&userId=" + AuthManager.getUid();
        String url1 = LiveUrls.INSTANCE.getIntimacyUrl() + url;
        return isOpenRoom ? (LiveUrls.INSTANCE.getIntimacyUrl() + url) : "hamo://web/h5?url=" + Uri.encode(url1);
    }

    @Override
    public String getAnchorNick() {
        // The nickname comes from the personal-center cache. If the service or the cached entry is
        // missing, the owner uid is returned as a decimal string.
        IPersonalCenter personalCenterService = Axis.AxisServiceLocator.getService(IPersonalCenter.class);
        UserInfo userInfo = null;
        if (personalCenterService != null) {
            userInfo = personalCenterService.getUserInfoFromCache(apiData.getOwnerUid(), apiData.getSid());
        }
        return userInfo != null ? userInfo.nickName : (apiData.getOwnerUid()) + "";
    }

    @Override
    public boolean isAnchor() {
        // The viewer counts as the anchor exactly when the room owner uid equals the logged-in
        // uid.
        return apiData.getOwnerUid() == AuthManager.getUid();
    }

    @Override
    public long getStreamId() {
        return apiData.getOwnerUid();
    }

    @Override
    public void startFiveMinuteTimer(LifecycleOwner owner, Observer<Boolean> observer) {
        // The flag is reset to false before observing, so a new observer first receives false.
        fiveMinuteFlag.setValue(false);
        this.fiveMinuteFlag.observe(owner, observer);
        // Any earlier countdown is disposed, so only one runs at a time. Observers added by
        // earlier calls stay attached until removeObservers.
        cancelFiveMinuteTimer();
        fiveMinuteTimer = io.reactivex.Observable.timer(5L, TimeUnit.MINUTES)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (fiveMinuteFlag != null) {
                            fiveMinuteFlag.setValue(true);
                        }
                    }
                });
    }

    @Override
    public void cancelFiveMinuteTimer() {
        // The subscription is disposed only while it is still live, and the field is nulled in
        // every case.
        if (null != fiveMinuteTimer && !fiveMinuteTimer.isDisposed()) {
            fiveMinuteTimer.dispose();
        }
        fiveMinuteTimer = null;
    }

    @Override
    public void observeAnchorLoveRank(LifecycleOwner owner, Observer<Long> observer) {
        if (anchorLoveRank == null) {
            return;
        }
        this.anchorLoveRank.observe(owner, observer);
    }

    @Override
    public void observeAudienceLoveValue(LifecycleOwner owner, Observer<Long> observer) {
        if (audienceLoveValue == null) {
            return;
        }
        this.audienceLoveValue.observe(owner, observer);
    }

    @Override
    public void setAudienceLoveValue(long loveValue) {
        if (null != audienceLoveValue) {
            this.audienceLoveValue.setValue(loveValue);
        }
    }

    @Override
    public long getAudienceLoveValue() {
        // getValue is null before any set, and 0 is returned in that case.
        if (null != audienceLoveValue && audienceLoveValue.getValue() != null) {
            return audienceLoveValue.getValue();
        }
        return 0;
    }

    @Override
    public void setAudienceLoveLevel(long loveLevel) {
        KLog.debug("GrowSystemImpl", "setAudienceLoveLevel=level" + loveLevel);
        // Unlike the other setters, this one writes without a null check on the LiveData.
        this.audienceLoveLevel.setValue(loveLevel);
    }

    @Override
    public long getAudienceLoveLevel() {
        if (null != audienceLoveLevel && audienceLoveLevel.getValue() != null) {
            return audienceLoveLevel.getValue();
        }
        return 0;
    }

    @Override
    public void setAnchorLoveRank(long loveRank) {
        KLog.debug("GrowSystemImpl", "setAnchorLoveRank=rank" + loveRank);
        if (anchorLoveRank != null) {
            this.anchorLoveRank.setValue(loveRank);
        }
    }


    @Override
    public void reqAnchorCloseShipInfo() {
        // The anchor rank comes from the response. A failed request sets it to 0, so observers do
        // not keep an old rank.
        IgameService.getAnchorCloseShip(apiData.getOwnerUid(), new IDataCallback() {
            @Override
            public void onDataLoaded(Object o) {
                // The cast assumes the loaded object is an AnchorCloseShipInfo.
                updateAnchorLoveRank((IgameMission.AnchorCloseShipInfo) o);
            }

            @Override
            public void onDataNotAvailable(int code, @NotNull String desc) {
                if (null != anchorLoveRank) {
                    anchorLoveRank.setValue(0L);
                }
            }

            private void updateAnchorLoveRank(IgameMission.AnchorCloseShipInfo info) {
                if (null != info && anchorLoveRank != null) {
                    anchorLoveRank.setValue(info.rank);
                }
            }
        });
    }

    @Override
    public void reqAudienceCloseShipInfo() {
        // The request uses the owner uid and the viewer's own uid. A failed request leaves the
        // current value and level unchanged.
        IgameService.getAudienceCloseShip(apiData.getOwnerUid(), AuthManager.getUid(), new IDataCallback() {
            @Override
            public void onDataLoaded(Object o) {
                updateAudienceLoveValue((IgameMission.AudienceCloseShipInfo) o);
            }

            @Override
            public void onDataNotAvailable(int code, @NotNull String desc) {

            }

            private void updateAudienceLoveValue(IgameMission.AudienceCloseShipInfo info) {
                if (null == info)
                    return;
                // Without closeShip, the love value resets to 0 but the level keeps its previous
                // value.
                if (info.closeShip != null) {
                    setAudienceLoveLevel(info.level);
                    if (null != audienceLoveValue) {
                        audienceLoveValue.setValue(info.closeShip.loveValue);
                    }
                } else {
                    if (null != audienceLoveValue) {
                        audienceLoveValue.setValue(0L);
                    }
                }
            }
        });
    }

    @Override
    public void reportShareChannelSuccess(long shareChannel, long channelId) {
        // The report adds the room sid from apiData, so init must have run.
        IgameService.auditionShareReport(shareChannel, channelId, apiData.getSid());
    }

    @Override
    public void observeShareTips(LifecycleOwner owner, Observer<String> observer) {
        if (shareTips == null) {
            return;
        }
        shareTips.observe(owner, observer);
    }

    @Override
    public void observeGiftTips(LifecycleOwner owner, Observer<String> observer) {
        if (shareTips == null) {
            return;
        }
        giftTips.observe(owner, observer);
    }

    @Override
    public void removeObservers(@NonNull LifecycleOwner owner) {
        // Only observers registered for this owner are detached. Other owners keep receiving
        // updates.
        anchorLoveRank.removeObservers(owner);
        audienceLoveValue.removeObservers(owner);
        audienceLoveLevel.removeObservers(owner);
        fiveMinuteFlag.removeObservers(owner);
        shareTips.removeObservers(owner);
        giftTips.removeObservers(owner);
        callOnClickState.removeObservers(owner);
    }

    @Override
    public void callOnClick() {
        callOnClickState.setValue(true);
    }

    @Override
    public void observeCallOnClick(LifecycleOwner owner, Observer<Boolean> observer) {
        callOnClickState.observe(owner, observer);
    }
}
