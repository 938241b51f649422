/*
 * Drives the heart-light ("lamp") animations of a live room. Three sources feed pending counts:
 * local taps through displayDynamicBubble (bubbleCount and clickCount), server notices through
 * onClickLightEvent (praiseCount), and lampRunnable, which adds generated praise in 12 slots every
 * 5 s while the viewer count lies within the configured range. showNextAnimation plays one pending
 * unit per step, bubbles first, and reschedules decayRunnable with a delay that shrinks as the
 * backlog grows. updateSpeed tells the callback about every change of speed level. init must run
 * first, because it sets componentApi, subscribes to the room broadcast and registers with
 * SlyRegistry; clear undoes all three and cancels everything posted on the main-looper handler.
 */
package com.fentezo.hagotv.common.component.api.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fentezo.hagotv.common.component.api.ILamp;
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.framework.setting.EnvServiceSetting;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.dorvarex.hamo.livingroom.event.RoomInfoMessage;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.igame.notice.pojo.proto.nano.IgameNotice;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.HagoSvcUtils;
import com.yy.mobile.framework.service.ProtocolService;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import tv.athena.auth.api.AuthManager;
import tv.athena.config.manager.AppConfig;
import tv.athena.core.axis.api.AxisServiceLocator;
import tv.athena.core.sly.api.SlyRegistry;
import tv.athena.klog.api.KLog;
import tv.athena.annotation.MessageBinding;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.service.api.event.SvcBroadcastEvent;

public class LampImpl implements ILamp {
    /**
     * Receives every animation command; each use checks it for null, so without a callback the
     * counters still change but nothing is shown.
     */
    private ILampCallback callback;

    private IComponentApiData componentApi;

    /**
     * Defaults that init overrides from the remote "heartLampConfig" JSON.
     */
    private int minViewCount = 5;
    private int maxViewCount = 100;
    /**
     * Copied into lampTotal, the generated praise spread over one 12-slot cycle of 5 s each, which
     * is 60 s.
     */
    private int perMinLampCount = 100;
    /**
     * Set by beginToShowLamp and cleared by clear. Taps, server notices and the generated lamp all
     * do nothing while it is false.
     */
    private boolean started;
    /**
     * 累计点亮个数
     */
    private int praiseCount = 0;
    /**
     * 是否延迟3秒点亮点击亮灯
     */
    private boolean reportScheduled = false;
    /**
     * 点亮计数，单位时间清0
     */
    private int clickCount = 0;

    /**
     * Pending local-tap animations, which showNextAnimation plays before any pending praise.
     */
    private int bubbleCount;
    /**
     * 正在展示点亮动画
     */
    private boolean animating = false;
    /**
     * 动画速度，每10个爆点加减速档位
     */
    private int speedLevel = 0;

    /**
     * Serves both as the backlog per speed level and as the milliseconds per level: delay = 300 −
     * level × 10, floored at 100. A backlog of 45 gives level 4 and 260 ms, and level 20 or more
     * gives 100 ms.
     */
    private final int speedDivisor = 10;
    private final int baseDelayMs = 300;
    private final int minDelayMs = 100;

    /**
     * Gap before each tap report after the first one.
     */
    private final int initialDelayMs = 3000;

    private Handler handler = new Handler(Looper.getMainLooper());

    private boolean firstReport = true;

    /**
     * Continues the animation chain while anything is pending; otherwise it clears animating, so
     * the next addition starts a new chain.
     */
    private Runnable decayRunnable = new Runnable() {
        @Override
        public void run() {
            if (bubbleCount > 0 || praiseCount > 0) {
                showNextAnimation(true);
            } else {
                animating = false;
            }
        }
    };

    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            reportClickLight();
        }
    };

    private boolean lampRunning = false;
    /**
     * Replaced in init by perMinLampCount.
     */
    private int lampTotal = 100;

    /**
     * Holds the 12 per-slot counts from splitRandomly; slotIndex is the next slot to add.
     */
    private int[] lampSlots;
    private int slotIndex = 0;
    /**
     * Adds one slot and reposts itself every 5 s. After slot 11 it draws a fresh split and starts
     * again at slot 0. Only stopLamp or reset cancels it.
     */
    private Runnable lampRunnable = new Runnable() {
        @Override
        public void run() {
            if (slotIndex < 12) {
                addLamps(lampSlots[slotIndex]);
                slotIndex++;
                handler.postDelayed(lampRunnable, 5000);
            } else {
                lampSlots = splitRandomly(lampTotal, 12);
                slotIndex = 0;
                addLamps(lampSlots[slotIndex]);
                handler.postDelayed(lampRunnable, 5000);
            }
        }
    };

    @Override
    public void setLampCallback(ILampCallback callback) {
        this.callback = callback;
    }

    @Override
    public void init(@NotNull IComponentApiData iComponentApiData) {
        componentApi = iComponentApiData;
        subscribeRoomBroadcast(componentApi.getSid());

        try {
            // getInt throws on a missing key, and the catch keeps any values already assigned. For
            // example, if perMinLampCount is absent it stays 100 while both room bounds update.
            String lampConfig = AppConfig.INSTANCE.getString("heartLampConfig", "");
            if (!TextUtils.isEmpty(lampConfig)) {
                JSONObject jsonObject = new JSONObject(lampConfig);
                minViewCount = jsonObject.getInt("roomMinCount");
                maxViewCount = jsonObject.getInt("roomMaxCount");
                perMinLampCount = jsonObject.getInt("perMinLampCount");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        lampTotal = perMinLampCount;
        // Lets LampImpl$$SlyBinder start delivering viewer counts and broadcast events.
        SlyRegistry.register(this);
    }

    @Override
    public void clear() {
        // reset removes every runnable posted on the handler (decay, report and lamp) and zeroes
        // praiseCount.
        reset();
        unsubscribeRoomBroadcast(componentApi.getSid());
        SlyRegistry.unregister(this);
        if (callback != null) {
            callback.stopPraiseAnimation();
        }
        started = false;
        stopLamp();
    }

    private void reset() {
        praiseCount = 0;
        handler.removeCallbacksAndMessages(null);
        animating = false;
        lampRunning = false;
    }

    @Override
    public void beginToShowLamp() {
        started = true;
        refreshLampState();
    }

    @Override
    public void displayDynamicBubble() {
        if (!started) {
            return;
        }
        if (callback == null || !callback.dynamicBubbleEnabled()) {
            return;
        }
        bubbleCount++;
        updateSpeed();
        // Starts a chain only when none is running; a running chain picks up the new bubble on its
        // next step.
        if (!animating) {
            showNextAnimation(true);
        }
        clickCount++;
        if (!reportScheduled) {
            reportScheduled = true;
            handler.postDelayed(reportRunnable, firstReport ? 0 : initialDelayMs);
            // 首次立即上报，之后延迟3秒上报
            firstReport = false;
        }
    }

    private void addPraise(int praise) {
        praiseCount += praise;
        updateSpeed();
        if (praiseCount > 0 && !animating) {
            showNextAnimation(true);
        }
    }

    /**
     * Zeroing clickCount and clearing reportScheduled after sending means the next tap schedules a
     * new report.
     */
    private void reportClickLight() {
        KLog.info("LampPresenter", "reportClickLight：" + clickCount);
        sendClickLight(clickCount);
        clickCount = 0;
        reportScheduled = false;
    }

    /**
     * Decrements one pending count per call. The new delay follows the speed level updated after
     * that decrement.
     */
    private void showNextAnimation(boolean needMark) {
        if (callback == null) {
            return;
        }
        if (bubbleCount > 0) {
            callback.showDynamicBubbleAnimation();
            bubbleCount--;
        } else {
            callback.showPraiseAnimation();
            praiseCount--;
        }
        updateSpeed();
        if (needMark) {
            animating = true;
            int delay = baseDelayMs - speedLevel * speedDivisor;
            if (delay < minDelayMs) {
                delay = minDelayMs;
            }
            handler.postDelayed(decayRunnable, delay);
        }
    }

    /**
     * Calls modifySpeed once per level crossed, with true for faster and false for slower. For
     * example, at level 0 with a backlog of 25, the target is 2, giving two modifySpeed(true)
     * calls; if the backlog later falls to 9, two modifySpeed(false) calls follow.
     */
    private void updateSpeed() {
        int targetSpeedLevel = (bubbleCount + praiseCount) / speedDivisor;
        int levelGap = targetSpeedLevel - speedLevel;
        int speedGap = Math.abs(levelGap);
        if (speedGap == 0) {
            return;
        }
        for (int i = 0; i < speedGap; i++) {
            if (callback != null) {
                callback.modifySpeed(levelGap > 0);
            }
        }
        speedLevel = targetSpeedLevel;
    }

    /**
     * Skips zero and negative slot counts, which splitRandomly can produce in its last slot.
     */
    private void addLamps(int lamps) {
        if (lamps > 0) {
            addPraise(lamps);
        }
    }

    private boolean isLampRunning() {
        return lampRunning;
    }

    /**
     * Each of the first parts − 1 entries is a random 0–14, and the last takes the remainder, so
     * the entries sum to value. With value 100, if the first 11 sum to 77, the last is 23; if they
     * sum to 110, the last is −10.
     */
    private static int[] splitRandomly(int value, int parts) {
        Random rand = new Random();
        int[] result = new int[parts];
        for (int i = 0; i < parts - 1; i++) {
            int part = rand.nextInt(15);
            result[i] = part;
            value -= part;
        }
        result[parts - 1] = value;
        return result;
    }

    private void subscribeRoomBroadcast(long sid) {
        ArrayList<Long> subParamList = new ArrayList<>();
        // The channel list is the first-level channel 0 followed by the room sid;
        // unsubscribeRoomBroadcast builds the same list.
        subParamList.add(0L); // 一级通道
        subParamList.add(sid); // 二级通道
        HagoSvcUtils.subscribeBroadcastList(EnvServiceSetting.INSTANCE.getSecondaryMsgGroupType(), subParamList);
    }

    private void unsubscribeRoomBroadcast(long sid) {
        ArrayList<Long> subParamList = new ArrayList<>();
        subParamList.add(0L); // 一级通道
        subParamList.add(sid); // 二级通道
        HagoSvcUtils.unSubscribeBroadcastList(EnvServiceSetting.INSTANCE.getSecondaryMsgGroupType(), subParamList);
    }

    /**
     * Sends a statistics event and then a clickLight request carrying the uid, the sid, the count
     * and the nickname. The nickname falls back to the uid as text when there is no login info.
     * The response is only logged.
     */
    private void sendClickLight(final int praiseCount) {
        if (praiseCount <= 0) {
            return;
        }
        Property property = new Property();
        property.putString("key1", "" + praiseCount);
        HiidoUtils.sendEvent("11002", "0032", property);

        IgameNotice.ClickLightReq clickLightReq = new IgameNotice.ClickLightReq();
        clickLightReq.uid = AuthManager.getUid();
        clickLightReq.sid = componentApi.getSid();
        clickLightReq.count = praiseCount;
        IPersonalCenter personalCenter = AxisServiceLocator.getService(IPersonalCenter.class);
        UserInfo userInfo = personalCenter.getCurrentLoginUserInfo();
        String nickName = "" + AuthManager.getUid();
        if (userInfo != null) {
            nickName = userInfo.nickName;
        }
        clickLightReq.nickName = nickName;

        HagoSvcReq hagoService = new HagoSvcReq();
        hagoService.mFunctionName = "clickLight";
        hagoService.mServerName = "igameNotice";
        hagoService.mReqParam = clickLightReq;
        ProtocolService.sendMsg(hagoService, new ProtocolService.CallBack() {
            @NotNull
            @Override
            public com.google.protobuf.nano.MessageNano get() {
                return newResponse();
            }
            @Override
            public void onMessageSuccess(MessageResponse response) {
                IgameNotice.ClickLightResp revBody = (IgameNotice.ClickLightResp) response.getBody();
                if (revBody != null) {
                    AppLog.info("LampPresenter", "report clickLight code:" + revBody.code);
                } else {
                    AppLog.info("LampPresenter", "uploadconfirm fail,resp==null");
                }
            }
            @Override
            public void onMessageFail(ServiceFailResult errInfo, Exception will) {
                AppLog.info("LampPresenter", "reportcli", will.getMessage());
            }
            @NotNull
            public IgameNotice.ClickLightResp newResponse() {
                return new IgameNotice.ClickLightResp();
            }
        });
    }

    /**
     * Makes updateBubbleStyle fire at most once per instance; clear does not reset it.
     */
    public AtomicBoolean styleUpdated = new AtomicBoolean();

    private void updateBubbleStyleOnce(){
        if(!styleUpdated.get()){
            styleUpdated.set(true);
            if(callback != null){
                callback.updateBubbleStyle();
            }
        }
    }

    private AtomicLong viewCount = new AtomicLong(0);

    private void refreshLampState() {
        // The range is inclusive. With the defaults, 5 or 100 viewers run the lamp, while 4 or 101
        // viewers stop it.
        if (!started || viewCount.get() < minViewCount || viewCount.get() > maxViewCount) {
            stopLamp();
        } else {
            updateBubbleStyleOnce();
            if (!isLampRunning()) {
                startLamp();
            }
        }
    }

    private void startLamp() {
        // The guard keeps a second post from running two lampRunnable chains at once.
        if (!lampRunning) {
            slotIndex = 0;
            lampRunning = true;
            lampSlots = splitRandomly(lampTotal, 12);
            handler.post(lampRunnable);
        }
    }

    private void stopLamp() {
        lampRunning = false;
        handler.removeCallbacks(lampRunnable);
    }

    @MessageBinding
    public void onViewCount(AuditoriumApiImpl.UserCountMessage wrapper) {
        if (wrapper != null) {
            viewCount.set(wrapper.getUserCount());
            refreshLampState();
        }
    }

    @MessageBinding
    public void onClickLightEvent(SvcBroadcastEvent broadcastEvent) {
        try {
            if (!"igameNotice".equals(broadcastEvent.getServerName())) {
                return;
            }
            if (!started) {
                return;
            }
            String command = broadcastEvent.getFuncName();
            if ("clickLightFirstNotice".equals(command) || "clickLightNotice".equals(command)) {
                IgameNotice.ClickLightNotice revBody = IgameNotice.ClickLightNotice.parseFrom(broadcastEvent.getData());
                IgameNotice.ClickLightInfo[] data = revBody.infos;
                updateBubbleStyleOnce();
                for (IgameNotice.ClickLightInfo clickLightInfo : data) {
                    if (clickLightInfo.uid != AuthManager.getUid()) {
                        addPraise(clickLightInfo.count);
                    }
                    if ("clickLightFirstNotice".equals(command)) {
                        SlyRegistry.post(new RoomInfoMessage(null, clickLightInfo, componentApi.getSid(), 14));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
