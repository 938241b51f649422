/*
 * Static helpers that send channel, user, live-info, activity and mission requests through
 * ProtocolService. Each method fills a request message, wraps it in a HagoSvcReq naming the server
 * and function, and calls ProtocolService.sendMsg with a callback. Some methods pass the caller's
 * ProtocolService.CallBack as is; others build an anonymous one that either only logs or turns the
 * reply into IDataCallback results, where a nonzero field a, or a null reply or payload, is
 * reported as not available. Several methods check ids first and, when a check fails, send nothing
 * and call no callback.
 */
package com.fentezo.hagotv.framework.model;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.yy.igame.activity.pojo.proto.nano.IgameActivity;
import com.yy.igame.channel.protocol.yyp.bean.nano.Channel;
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo;
import com.yy.igame.mission.pojo.proto.nano.IgameMission;
import com.yy.igame.user.bean.proto.nano.User;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import org.jetbrains.annotations.NotNull;
import tv.athena.klog.api.KLog;

import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;

public class IgameService {

    /**
     * Server and function names copied into each HagoSvcReq below; the fields are static but not
     * final, so assigning one at runtime changes every later request that reads it.
     */
    public static String SYSTEM_NOTICE = "systemNotice";
    public static String IGAME_CHANNEL = "igameChannel";
    static String IGAME_LIVEINFO = "igameLiveinfo";
    static String COMMON_INFO = "commonInfo";
    static String GET_DISABLE_TEXT_USERS = "getDisableTextUsers";
    static String IS_DISABLE_TEXT_USER = "isDisableTextUser";
    static String BAN_USER = "banUser";
    static String KICK_USER = "kickUser";
    static String GET_USER_LIVE_INFO = "getUserLiveInfo";
    static String DISABLE_USER = "disableUser";
    static String GET_CHANNEL_INFO = "getChannelInfo";
    static String ENTRANCE_CHANNEL = "entranceChannel";
    static String IGAME_USER = "igameUser";
    static String GET_CHANNEL_MANAGERS = "getChannelManagers";
    static String EDIT_CHANNEL_MANAGER = "editChannelManager";
    static String IGAME_ACTIVITY = "igameActivity";
    static String IF_ACTIVITY_WINDOW_PRESENT = "ifActivityWindowPresent";
    static String GET_CHANNEL_USERS = "getChannelUsers";
    static String EDIT_CHANNEL_PASSWORD = "editChannelPassword";
    static String ENTRANCE_VOICE_ROOM = "entranceVoiceRoom";
    static String ENTRANCE_VIDEO_ROOM = "entranceVideoRoom";
    public static String EDIT_VOICE_ROOM_LOCK = "editVoiceRoomLock";
    /**
     * Log tag, also used by DisableTextUsersCallback in the same package.
     */
    static String TAG = "ChannelModel";

    /**
     * Sends a new Channel.d with no fields set and no guard, so every call sends a request; back
     * goes to sendMsg unchanged and receives the reply itself.
     */
    public static void getCommonInfo(final ProtocolService.CallBack<Channel.Attributes> back) {
        Channel.d req = new Channel.d();
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = COMMON_INFO;
        svcReq.mServerName = IGAME_CHANNEL;
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, back);
    }

    /**
     * Only a positive channelId is sent; for zero or a negative id the method returns silently and
     * back is never called, so a caller waiting on it gets no reply at all.
     */
    public static void getDisableTextUsers(long channelId, final ProtocolService.CallBack<Channel.ChannelBrief> back) {
        if (channelId > 0) {
            Channel.ab req = new Channel.ab();
            req.a = channelId;
            HagoSvcReq svcReq = new HagoSvcReq();
            svcReq.mFunctionName = GET_DISABLE_TEXT_USERS;
            svcReq.mServerName = IGAME_CHANNEL;
            svcReq.mReqParam = req;
            ProtocolService.sendMsg(svcReq, back);
        }
    }

    /**
     * Sends only when channelId is positive and targetUid holds at least one uid; a null or empty
     * array, or a channelId of 0, returns without sending or calling back. The disable flag and
     * nick go out unchecked beside the ids.
     */
    public static void disableUser(long channelId, long[] targetUid, boolean disable, String nick, final ProtocolService.CallBack<Channel.ChatRoom> back) {
        if (channelId > 0 && targetUid != null && targetUid.length > 0) {
            Channel.h req = new Channel.h();
            req.a = channelId;
            req.b = targetUid;
            req.c = disable;
            req.d = nick;
            HagoSvcReq svcReq = new HagoSvcReq();
            svcReq.mFunctionName = DISABLE_USER;
            svcReq.mServerName = IGAME_CHANNEL;
            svcReq.mReqParam = req;
            ProtocolService.sendMsg(svcReq, back);
        }
    }

    /**
     * Both ids must be positive: for example channelId 10 with userUid 0 sends nothing and leaves
     * back uncalled.
     */
    public static void isDisableTextUser(long channelId, long userUid, final ProtocolService.CallBack<Channel.ChannelOptions> back) {
        if (channelId > 0 && userUid > 0) {
            Channel.ad req = new Channel.ad();
            req.a = channelId;
            req.b = userUid;
            HagoSvcReq svcReq = new HagoSvcReq();
            svcReq.mFunctionName = IS_DISABLE_TEXT_USER;
            svcReq.mServerName = IGAME_CHANNEL;
            svcReq.mReqParam = req;
            ProtocolService.sendMsg(svcReq, back);
        }
    }

    /**
     * Uses the same guard as disableUser, a positive channelId plus a non-empty targetUid array;
     * type and reason are passed through without checks.
     */
    public static void kickUser(long channelId, long[] targetUid, int type, String reason, final ProtocolService.CallBack<Channel.ChatRoom> back) {
        if (channelId > 0 && targetUid != null && targetUid.length > 0) {
            Channel.af req = new Channel.af();
            req.a = channelId;
            req.b = targetUid;
            req.c = type;
            req.d = reason;
            HagoSvcReq svcReq = new HagoSvcReq();
            svcReq.mFunctionName = KICK_USER;
            svcReq.mServerName = IGAME_CHANNEL;
            svcReq.mReqParam = req;
            ProtocolService.sendMsg(svcReq, back);
        }
    }

    /**
     * Requires positive channelId, selfUid and anchorId, otherwise nothing is sent and back is not
     * called; channelPwd is sent as given, without a check.
     */
    public static void entranceChannel(long selfUid, String selfNick, long channelId, String channelPwd, long anchorId, String anchorName, final ProtocolService.CallBack<Channel.ErrorInfo> back) {
        if (channelId > 0 && selfUid > 0 && anchorId > 0) {
            // TextUtils.isEmpty is true for null or "", so a missing nickname falls back to the
            // decimal id: selfUid 12345 with selfNick null sends "12345". The same applies to
            // anchorName below, so both name fields always carry text.
            if (TextUtils.isEmpty(selfNick)) {
                selfNick = String.valueOf(selfUid);
                KLog.info(TAG, "entranceChannel userName = %s", selfNick);
            }

            if (TextUtils.isEmpty(anchorName)) {
                anchorName = String.valueOf(anchorId);
                KLog.info(TAG, "entranceChannel streameNickName = %s", anchorName);
            }

            // Fields are filled out of parameter order: the user's id and name go to a and b, the
            // channel id and password to c and d, the anchor's id and name to e and f.
            Channel.q req = new Channel.q();
            req.c = channelId;
            req.d = channelPwd;
            req.a = selfUid;
            req.b = selfNick;
            req.e = anchorId;
            req.f = anchorName;
            HagoSvcReq msg = new HagoSvcReq();
            msg.mFunctionName = ENTRANCE_CHANNEL;
            msg.mServerName = IGAME_CHANNEL;
            msg.mReqParam = req;
            ProtocolService.sendMsg(msg, back);
        }
    }

    /**
     * targetUid is not checked, so 0 or a negative id is sent as given.
     */
    public static void getUserLiveInfo(long targetUid, ProtocolService.CallBack<IgameLiveinfo.LiveInfoResp> back) {
        IgameLiveinfo.l req = new IgameLiveinfo.l();
        req.a = targetUid;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = GET_USER_LIVE_INFO;
        svcReq.mServerName = IGAME_LIVEINFO;
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, back);
    }

    /**
     * Neither cid nor roles is checked; roles is stored in field c of the request, a null array
     * included.
     */
    public static void getChannelManagers(long cid, int[] roles, final ProtocolService.CallBack<User.ChannelManagersResp> back) {
        User.e req = new User.e();
        req.a = cid;
        req.c = roles;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = GET_CHANNEL_MANAGERS;
        svcReq.mServerName = IGAME_USER;
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, back);
    }

    /**
     * isSet is written to field c and role to field d, the reverse of their order in the parameter
     * list.
     */
    public static void editChannelManager(long cid, long targetUid, int role, boolean isSet, ProtocolService.CallBack<User.EditChannelManagerResp> back) {
        User.b req = new User.b();
        req.a = cid;
        req.b = targetUid;
        req.d = role;
        req.c = isSet;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = EDIT_CHANNEL_MANAGER;
        svcReq.mServerName = IGAME_USER;
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, back);
    }

    /**
     * present is the single request field; the reply goes straight to back.
     */
    public static void ifActivityWindowPresent(boolean present, ProtocolService.CallBack<IgameActivity.QueryActivityWindowResp> back) {
        IgameActivity.c req = new IgameActivity.c();
        req.a = present;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = IF_ACTIVITY_WINDOW_PRESENT;
        svcReq.mServerName = IGAME_ACTIVITY;
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, back);
    }

    /**
     * Unlike the guarded channel methods above, cid is sent without a positivity check.
     */
    public static void getChannelUsers(long cid, final ProtocolService.CallBack<Channel.ChannelQuery> back) {
        Channel.z req = new Channel.z();
        req.a = cid;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = GET_CHANNEL_USERS;
        svcReq.mServerName = IGAME_CHANNEL;
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, back);
    }

    /**
     * Neither cid nor password is checked before sending, so an empty or null password is sent as
     * given.
     */
    public static void editChannelPassword(long cid, String password, final ProtocolService.CallBack<Channel.Login> back) {
        Channel.i req = new Channel.i();
        req.a = cid;
        req.b = password;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = EDIT_CHANNEL_PASSWORD;
        svcReq.mServerName = IGAME_CHANNEL;
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, back);
    }

    /**
     * Takes no callback, so callers learn nothing of the outcome; the anonymous callback only
     * logs, at debug level on success and as an error with the exception on failure.
     */
    public static void entranceVoiceRoom(long uid, long sid, boolean isStreamer) {
        KLog.debug(TAG, "entranceVoiceRoom[uid=" + uid + ",sid=" + sid + ",op=" + isStreamer);
        Channel.u req = new Channel.u();
        req.b = sid;
        req.a = uid;
        req.c = isStreamer;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = ENTRANCE_VOICE_ROOM;
        svcReq.mServerName = IGAME_CHANNEL;
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {

            // Supplies a new Channel.v through createResponse each time it is called.
            @Override
            @NotNull
            public MessageNano get() {
                return createResponse();
            }

            @NotNull
            public Channel.v createResponse() {
                return new Channel.v();
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                KLog.error(TAG, "entranceVoiceRoom failed ", e, new Object[0]);
            }

            @Override
            public void onMessageSuccess(MessageResponse svc) {
                KLog.debug(TAG, "entranceVoiceRoom onMessageSuccess ");
            }

        });
    }

    /**
     * Also takes no callback; the anonymous callback only logs at info level, writing the whole
     * reply on success and both failure values on failure.
     */
    public static void entranceVideoRoom(long uid, long sid, boolean isStreamer) {
        Channel.s req = new Channel.s();
        req.b = sid;
        // a zero uid is sent as -1
        req.a = uid == 0 ? -1L : uid;
        req.c = isStreamer;
        HagoSvcReq svcReq = new HagoSvcReq();
        // The function name is a literal here, so reassigning ENTRANCE_VIDEO_ROOM does not change
        // this request.
        svcReq.mFunctionName = "entranceVideoRoom";
        svcReq.mServerName = IGAME_CHANNEL;
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {

            @Override
            public void onMessageSuccess(MessageResponse svcResp) {
                KLog.info(TAG, "entranceVideoRoom onMessageSuccess" + svcResp.toString());
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                KLog.info(TAG, "entranceVideoRoom onMessageFail serviceFailResult : " + serviceFailResult.toString() + " Exception : " + e.toString());
            }

            @Override
            @NotNull
            public MessageNano get() {
                // Builds the expected Channel.t directly rather than through a createResponse
                // helper.
                return new Channel.t();
            }
        });
    }

    /**
     * On failure, callback gets both values of the failure result.
     */
    public static void getAnchorCloseShip(long sid, final IDataCallback<IgameMission.r> callback) {
        // sid is not checked, and the server and function names are literals rather than the
        // constants above.
        IgameMission.i req = new IgameMission.i();
        req.a = sid;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "getAnchorCloseShip";
        svcReq.mServerName = "igameMission";
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            // createResponse supplies the empty IgameMission.j that get() hands out, and
            // onMessageSuccess casts getMessage() to that same type, so the two must change
            // together.
            @NotNull
            public IgameMission.j createResponse() {
                return new IgameMission.j();
            }

            @Override
            @NotNull
            public MessageNano get() {
                return createResponse();
            }


            @Override
            public void onMessageSuccess(MessageResponse svcResp) {
                KLog.info(TAG, "reqAnchorCloseShipInfo" + " onMessageSuccess : " + svcResp.getMessage());
                // Delivers only field c, and only when field a is 0 and c is non-null; any other
                // reply, for example a of 0 with c null, is reported as -1 with "no data".
                if (((IgameMission.j) svcResp.getMessage()).a == 0 &&
                        ((IgameMission.j) svcResp.getMessage()).c != null) {
                    callback.onDataLoaded(((IgameMission.j) svcResp.getMessage()).c);
                } else {
                    callback.onDataNotAvailable(-1, "no data");
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                KLog.info(TAG, "reqAnchorCloseShipInfo" + " onMessageFail serviceFailResult : " + serviceFailResult.toString() + " Exception : " + e.toString());
                callback.onDataNotAvailable(serviceFailResult.getCode(), serviceFailResult.getDescription());
            }
        });
    }

    /**
     * On success the whole response goes to callback, not one field. On failure, callback gets
     * both values of the failure result.
     */
    public static void getAudienceCloseShip(long audienceUid, long sid, final IDataCallback<IgameMission.l> callback) {
        // audienceUid goes to field a and sid to field b; neither is checked before sending.
        IgameMission.k req = new IgameMission.k();
        req.a = audienceUid;
        req.b = sid;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "getAudienceCloseShip";
        svcReq.mServerName = "igameMission";
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            // Same pairing as in getAnchorCloseShip: get() and the cast in onMessageSuccess both
            // use IgameMission.l.
            @NotNull
            public IgameMission.l createResponse() {
                return new IgameMission.l();
            }

            @Override
            @NotNull
            public MessageNano get() {
                return createResponse();
            }


            @Override
            public void onMessageSuccess(MessageResponse svcResp) {
                KLog.info(TAG, "reqAudienceCloseShipInfo" + " onMessageSuccess code : " + ((IgameMission.l) svcResp.getMessage()).a);
                // A nonzero a is reported as -1 with "no data", so the server's own code is not
                // passed on.
                if (svcResp.getMessage() != null &&
                        ((IgameMission.l) svcResp.getMessage()).a == 0) {
                    callback.onDataLoaded((IgameMission.l) svcResp.getMessage());
                } else {
                    callback.onDataNotAvailable(-1, "no data");
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                KLog.info(TAG, "reqAudienceCloseShipInfo" + " onMessageFail serviceFailResult : " + serviceFailResult.toString() + " Exception : " + e.toString());
                callback.onDataNotAvailable(serviceFailResult.getCode(), serviceFailResult.getDescription());
            }
        });
    }

    /**
     * Takes no callback: the reply or failure is only logged. Fields are filled out of parameter
     * order, with sid in a, uid in b and ownerUid in c.
     */
    public static void auditionShareReport(long uid, long sid, long ownerUid) {

        IgameMission.b req = new IgameMission.b();
        req.a = sid;
        req.b = uid;
        req.c = ownerUid;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "auditionShareReport";
        svcReq.mServerName = "igameMission";
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            @NotNull
            public IgameMission.c createResponse() {
                return new IgameMission.c();
            }

            @Override
            @NotNull
            public MessageNano get() {
                return createResponse();
            }


            @Override
            public void onMessageSuccess(MessageResponse svcResp) {
                KLog.info(TAG, "reportShareChannelSuccess" + " onMessageSuccess code : " + ((IgameMission.c) svcResp.getMessage()).a);
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                KLog.info(TAG, "reportShareChannelSuccess" + " onMessageSuccess serviceFailResult : " + serviceFailResult.toString() + " Exception : " + e.toString());
            }
        });
    }

    /**
     * Passes on field c of the IgameMission.p reply, not the whole reply, and maps transport
     * failures to the failure result's code and description.
     */
    public static void getUserRetainActiveInfo(long uid, long sid, final IDataCallback<IgameMission.FreeGiftInfo> callback) {
        IgameMission.o req = new IgameMission.o();
        req.a = uid;
        req.b = sid;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "getUserRetainActiveInfo";
        svcReq.mServerName = "igameMission";
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            @NotNull
            public IgameMission.p createResponse() {
                return new IgameMission.p();
            }

            @Override
            @NotNull
            public MessageNano get() {
                return createResponse();
            }

            @Override
            public void onMessageSuccess(MessageResponse svcResp) {
                IgameMission.p resp = ((IgameMission.p) svcResp.getMessage());
                // A null reply and a nonzero a both become -1 with an empty message; the early
                // return also keeps rejected replies out of the info log below.
                if (resp == null || resp.a != 0) {
                    callback.onDataNotAvailable(-1, "");
                    return;
                }
                KLog.info(TAG, "reqGetUserRetainActiveInfoSuccess" + " onMessageSuccess code : " + resp.a);
                callback.onDataLoaded(resp.c);
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                KLog.info(TAG, "reqGetUserRetainActiveInfoSuccess" + " onMessageSuccess serviceFailResult : " + serviceFailResult.toString() + " Exception : " + e.toString());
                callback.onDataNotAvailable(serviceFailResult.getCode(), serviceFailResult.getDescription());
            }
        });
    }

    /**
     * uid, reqId, act and extraData fill fields a to d in that order; on success the whole
     * GetFreeGiftResp reaches callback, and transport failures pass on the failure result's code
     * and description.
     */
    public static void awardRetaonActive(long uid, long reqId, int act, String extraData, final IDataCallback<IgameMission.GetFreeGiftResp> callback) {
        IgameMission.g req = new IgameMission.g();
        req.a = uid;
        req.b = reqId;
        req.c = act;
        req.d = extraData;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "awardRetaonActive";
        svcReq.mServerName = "igameMission";
        svcReq.mReqParam = req;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            @NotNull
            public IgameMission.GetFreeGiftResp createResponse() {
                return new IgameMission.GetFreeGiftResp();
            }

            @Override
            @NotNull
            public MessageNano get() {
                return createResponse();
            }

            @Override
            public void onMessageSuccess(MessageResponse svcResp) {
                IgameMission.GetFreeGiftResp resp = ((IgameMission.GetFreeGiftResp) svcResp.getMessage());
                // Unlike getUserRetainActiveInfo, the server's nonzero a is kept as the error
                // code, e.g. a of 3 gives onDataNotAvailable(3, ""); only a null reply falls back
                // to -1.
                if (resp == null || resp.a != 0) {
                    callback.onDataNotAvailable(resp != null ? resp.a : -1, "");
                    return;
                }
                KLog.info(TAG, "reqGetUserRetainActiveInfoSuccess" + " onMessageSuccess code : " + resp.a);
                callback.onDataLoaded(resp);
            }

            @Override
            public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
                KLog.info(TAG, "reqGetUserRetainActiveInfoSuccess" + " onMessageSuccess serviceFailResult : " + serviceFailResult.toString() + " Exception : " + e.toString());
                callback.onDataNotAvailable(serviceFailResult.getCode(), serviceFailResult.getDescription());
            }
        });
    }
}
