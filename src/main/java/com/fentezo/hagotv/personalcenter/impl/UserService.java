/*
 * Tracks login state and user info for registered UserCallback listeners. Sly events (login,
 * logout, user-info results, updates and unicast pushes) arrive through the @MessageBinding
 * methods. These methods refresh cached data, open or close the CIM connection, and fan the
 * results out to the callbacks list. Red-point state is fetched through
 * IMsgCenterModel.redPointStateReq and reported through notifyRedPoint. The listener list and the
 * "LOGIN_UID" preference are the state shared between these paths, and init() must run first so
 * that events arrive at all.
 */
package com.fentezo.hagotv.personalcenter.impl;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.fentezo.hagotv.framework.setting.EnvIMSetting;
import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.StatisticsReporter;
import com.fentezo.hagotv.home.api.ICountryChoose;
import com.fentezo.hagotv.home.api.IHomeService;
import com.fentezo.hagotv.im.api.IIMService;
import com.fentezo.hagotv.liveroom.LiveRoomActivity;
import com.fentezo.hagotv.liveroom.message.EmptyMessage;
import com.fentezo.hagotv.liveroom.voice.VoiceRoomActivity;
import com.fentezo.hagotv.personalcenter.api.IMsgCenterModel;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.IUserService;
import com.fentezo.hagotv.personalcenter.api.bean.RoleView;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent;
import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent;
import com.fentezo.hagotv.personalcenter.links.UrlConfig;
import com.fentezo.hagotv.settings.api.OnEnvChangeListener;
import com.fentezo.hagotv.startbroadcast.api.IStartBroadcastService;
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastActivity;
import com.yy.cim.CIM;
import com.yy.cim.id.Me;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.mobile.framework.config.BasicConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tv.athena.annotation.MessageBinding;
import tv.athena.annotation.ServiceRegister;
import tv.athena.core.axis.Axis;
import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;

/**
 * @Description: 用户信息获取服务类
 */
@ServiceRegister(serviceInterface = IUserService.class)
public class UserService implements IUserService {

    private static final String TAG = UserService.class.getSimpleName();

    /**
     * The list holds each listener once, in registration order. The notify methods walk it on
     * whatever thread delivers the event or reply.
     */
    private List<UserCallback> callbacks = new LinkedList<>();

    @Override
    public void init() {
        Sly.subscribe(this);
    }

    /**
     * contains() compares by equals, so registering the same listener twice has no effect and it
     * is notified only once.
     */
    @Override
    public void registerCallback(UserCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Removing a listener that was never registered does nothing.
     */
    @Override
    public void unRegisterCallback(UserCallback callback) {
        if (callbacks.contains(callback)) {
            callbacks.remove(callback);
        }
    }

    /**
     * Uses the user info already held by IPersonalCenter, without a network call; when none is
     * held, no callback fires.
     */
    @Override
    public void queryLoginUserInfo() {
        UserInfo info = Axis.getService(IPersonalCenter.class).getCurrentLoginUserInfo();
        if (info != null) {
            notifyUserInfo(info);
        }
    }

    /**
     * Passes forceShow true here, whereas notifyUserInfo passes false, so an explicit query is
     * reported differently from the refresh that comes with user info.
     */
    @Override
    public void queryRedPoint(){
        requestRedPoint(true, tv.athena.auth.api.AuthManager.getUid());
    }

    /**
     * 通知用户信息
     *
     * @param info 用户信息
     */
    private void notifyUserInfo(UserInfo info) {
        // The info is always logged, but the red point refresh and the callbacks run only while
        // AuthManager.isLogin() is true.
        KLog.info(TAG, "userInfo:" + info);

        if (tv.athena.auth.api.AuthManager.isLogin()) {
            requestRedPoint(false,info.uid);

            for (UserCallback callback : callbacks) {
                if (callback != null) {
                    callback.onUserInfoSuccess(info);
                }
            }
        }
    }

    /**
     * Red-point listeners are told forceShow true and isRead false before onLoginOut, so they can
     * reset their badge before handling the logout itself.
     */
    private void notifyLogout(){
        notifyRedPoint(true,false);
        for (UserCallback callback : callbacks) {
            if (callback != null) {
                callback.onLoginOut();
            }
        }
    }

    /**
     * Logs the pair and hands it unchanged to every non-null listener.
     */
    private void notifyRedPoint(boolean forceShow, boolean isRead) {
        KLog.info(TAG, "forceShow:" + forceShow + ",isRead:" + isRead);
        for (UserCallback callback : callbacks) {
            if (callback != null) {
                callback.onRedPoint(forceShow, isRead);
            }
        }
    }

    /**
     * Runs the login steps in order: it starts a statistics session and reports the login, pushes
     * the cached user info, checks the voice room, saves the uid, and opens CIM. A failure in any
     * earlier step stops the later ones from running.
     */
    @MessageBinding
    public void loginSuccess(tv.athena.auth.api.event.LoginSuccessEvent event) {
        KLog.debug(TAG, "loginSuccess");

        StatisticsReporter.startSession();
        HiidoUtils.reportLogin2();
        KLog.info("reportLogin", "reportLogin,uid:" + tv.athena.auth.api.AuthManager.getUid() + ",timestamp:" + System.currentTimeMillis());
        UserInfo info = Axis.getService(IPersonalCenter.class).getCurrentLoginUserInfo();
        if (info != null) {
            notifyUserInfo(info);
        }
        KLog.info(TAG, "loginSuccess ");

        Axis.getService(IStartBroadcastService.class).checkVoiceRoomBuild();

        // Saves the logged-in uid under "LOGIN_UID"; logout writes 0 to the same key.
        tv.athena.util.pref.CommonPref.getSharedInstance().putLong("LOGIN_UID", tv.athena.auth.api.AuthManager.getUid());


        KLog.debug("YYCimCore", "yycimcore init..");
        String appId = "private";
        String group = "share";
        String region = "private";

        // In the Test IM setting, all three CIM values are replaced with fixed ones. In any other
        // setting only the region changes, taken from IHomeService, while appId stays "private"
        // and group stays "share".
        if (EnvIMSetting.getIMSetting() == EnvIMSetting.Test) {
            appId = "test";
            group = "2";
            region = "shenzhen";
        } else {
            IHomeService homeService = Axis.getService(IHomeService.class);
            region = homeService.getCimRegion();
        }

        KLog.debug("YYCimCore", "env value: " + region + ", " + group + ", " + appId);
        // The CIM identity is built from AuthManager.getUid() at this moment. IIMService.init()
        // runs only after a successful open, and a failed open is only logged.
        CIM.open(new Me(tv.athena.auth.api.AuthManager.getUid())
                , new CIM.Environment(appId
                        , group
                        , region
                        , CIM.Message.FetchStrategy.Continuously)
                , new CIM.Completion() {
                    @Override
                    public void onSuccess() {
                        KLog.debug("YYCim", "LoginSuccessEvent succ");
                        Axis.getService(IIMService.class).init();
                    }

                    @Override
                    public void onFailed(CIM.Error error) {
                        KLog.debug("YYCim", "LoginSuccessEvent fail");
                    }
                });

        reportCountryBucket();

    }

    private void reportCountryBucket() {
        ICountryChoose service = Axis.getService(ICountryChoose.class);
        service.reportBucket();
    }

    /**
     * Listeners are notified before the saved uid is cleared and CIM is closed; a new statistics
     * session is then started for the logged-out state.
     */
    @MessageBinding
    public void logout(tv.athena.auth.api.event.LogoutEvent event) {
        KLog.debug(TAG, "logoutSuccess");
        notifyLogout();
        tv.athena.util.pref.CommonPref.getSharedInstance().putLong("LOGIN_UID", 0);
        KLog.debug("YYCimCore", "LogoutEvent deinit");
        CIM.close();
        StatisticsReporter.startSession();
    }

    @MessageBinding
    public void onUserInfoEvent(UserInfoEvent event) {
        // A non-zero event code means the query failed, so no listener is notified.
        if (event.getCode() != 0){
            return;
        }
        // Only the entry whose uid equals the AuthManager.getUid() value is forwarded, and only when that value
        // is non-zero. The first match ends the loop.
        for (UserInfo info : event.getUserInfos()) {
            long uid = tv.athena.auth.api.AuthManager.getUid();
            if (uid == info.uid && uid != 0) {
                notifyUserInfo(info);
                break;
            }
        }
    }

    @MessageBinding
    public void updateUserInfo(UpdateUserInfoEvent event) {
        if (event.getCode() != 0){
            return;
        }
        UserInfo last = event.getLastUserInfo();
        // Only the last user info is considered. It is forwarded when its uid matches a non-zero
        // AuthManager.getUid() value.
        if (last != null) {
            long uid = tv.athena.auth.api.AuthManager.getUid();
            if (last.uid == uid && uid != 0) {
                notifyUserInfo(last);
            }
        }
    }

    /**
     * Handles three unicast kinds, each matched on the b() and c() pair and on a() equal to the
     * AuthManager.getUid() value. The pairs differ, so one event matches at most one branch.
     */
    @MessageBinding
    public void registerUnicast(tv.athena.service.api.event.UnicastEvent event) {

        // Any push from "inaMsgCenter" of type "unicastRedPointStat" for the current uid triggers
        // a new red-point request with forceShow true.
        if (event.getUid() == tv.athena.auth.api.AuthManager.getUid() && "inaMsgCenter".equals(event.getServerName()) && "unicastRedPointStat".equals(event.getFuncName())) {
            requestRedPoint(true, tv.athena.auth.api.AuthManager.getUid());
        }
        if (tv.athena.auth.api.AuthManager.getUid() == event.getUid() && "igameChannel".equals(event.getServerName()) && "channelManageNotice".equals(event.getFuncName())) {
            User.a notice = null;
            try {
                // If the data cannot be parsed, the exception is caught below and only printed,
                // and no role is changed.
                notice = User.a.a(event.getData());
                KLog.debug(TAG, "channelManageNotice:" + notice.toString());
                if (notice != null) {
                    //更新缓存中的roleView
                    IPersonalCenter service = Axis.getService(IPersonalCenter.class);
                    UserInfo info = service.getCurrentLoginUserInfo();
                    // The cached roles change only when a login user is held and notice.a equals
                    // 3. notice.b then chooses between setting roleId to 5 and resetting it to 0
                    // for channel notice.d.
                    if (info != null && notice.a == 3) {
                        if (notice.b) {
                            boolean isHasSid = false ;
                            List<RoleView> lst = new ArrayList<>();
                            // lst collects roles only until the first match. For example, with
                            // cached sids 10 and 20 and notice.d = 30, no match is found, and lst
                            // ends up as 10, 20 and a new role for 30 with roleId 5, replacing the
                            // three-element array. With notice.d = 20, the role for 20 is changed
                            // in place and lst is discarded.
                            for (RoleView roleView : info.roleViews) {
                                lst.add(roleView);
                                if (roleView.sid == notice.d) {
                                    isHasSid = true;
                                    roleView.roleId = 5;
                                    service.putCache(info.uid, info);
                                    break;
                                }
                            }
                            // no role for this channel yet: append one
                            if (!isHasSid){
                                RoleView view = new RoleView();
                                view.roleId = 5;
                                view.sid = notice.d;
                                view.roleIcon = "";
                                lst.add(view);
                                info.roleViews = lst.toArray(new RoleView[lst.size()]);
                                service.putCache(info.uid, info);
                            }
                        } else {
                            // Only the first role whose sid matches is reset, and nothing is added
                            // when none matches; each change is written back through putCache.
                            for (RoleView roleView : info.roleViews) {
                                if (roleView.sid == notice.d) {
                                    roleView.roleId = 0;
                                    service.putCache(info.uid, info);
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
        if (event.getUid() == tv.athena.auth.api.AuthManager.getUid() && "igameVip".equals(event.getServerName()) && "userPrivilegeUpdate".equals(event.getFuncName())) {
            KLog.info(TAG, "igameVip userPrivilegeUpdate");
            // The current user's info is queried again only when the top activity is none of
            // LiveRoomActivity, VoiceRoomActivity or LiveBroadcastActivity. The refreshed data
            // then comes back as a UserInfoEvent.
            if (!(BasicConfig.getInstance().getTopActivity() instanceof LiveRoomActivity ||
                    BasicConfig.getInstance().getTopActivity() instanceof VoiceRoomActivity ||
                    BasicConfig.getInstance().getTopActivity() instanceof LiveBroadcastActivity)) {
                KLog.info(TAG, "igameVip in living");
                long[] uids = new long[]{tv.athena.auth.api.AuthManager.getUid()};
                IPersonalCenter service = Axis.getService(IPersonalCenter.class);
                service.queryUserInfo(uids);
            }
            // Posted for every matching privilege push, whatever screen is on top.
            Sly.postMessage(new EmptyMessage());
        }
    }

    /**
     * Always asks for message type 1 only. The reply is reported through notifyRedPoint with the
     * given forceShow, while a failure is only logged and no listener hears of it.
     */
    private void requestRedPoint(final boolean forceShow, long uid) {
        Axis.getService(IMsgCenterModel.class)
                .redPointStateReq(uid,  new int[]{1},
                        new IMsgCenterModel.OnResultCallBack<Map<Integer, Boolean>>() {
                            @Override
                            public void onSuccess(Map<Integer, Boolean> result) {
                                onRedPointResult(result);
                            }

                            public void onRedPointResult(Map<Integer, Boolean> fromMsg){
                                // A map without key 1, or no map at all, is reported as isRead
                                // false. For example, a reply of {1: true} gives
                                // notifyRedPoint(forceShow, true), and an empty map gives
                                // notifyRedPoint(forceShow, false).
                                if (fromMsg != null && fromMsg.containsKey(1)){
                                    notifyRedPoint(forceShow, fromMsg.get(1));
                                    return;
                                }
                                notifyRedPoint(forceShow, false);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                KLog.debug(TAG, "code:" + code + ",+msg:" + msg);
                            }
                        });
    }
    /**
     * The same UrlConfig singleton serves as the environment listener and as the source of each
     * URL getter below, so a change of environment reaches all of them.
     */
    @Override
    public OnEnvChangeListener getEnvChangeListener() {
        return UrlConfig.INSTANCE;
    }

    @Override
    public String getBroadcastCenterUrl() {
        return UrlConfig.INSTANCE.getHowToLiveUrl();
    }

    @Override
    public String getUserGuideFaq1Url() {
        return UrlConfig.INSTANCE.getTopicUrl();
    }

    @Override
    public String getUserGuideFaq2Url() {
        return UrlConfig.INSTANCE.getActivityUrl();
    }

    @Override
    public String getDiamondHistoryUrl() {
        return UrlConfig.INSTANCE.getDiamondHistoryUrl();
    }
}
