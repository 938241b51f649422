/*
 * Provides the message-center calls as a service registered under IMsgCenterModel. Six methods
 * share one pattern: each copies its arguments into a nano request, with the fixed string
 * "igame-live" in field a, then wraps it in a HagoSvcReq aimed at server "inaMsgCenter" under its
 * own function name and sends it through ProtocolService.sendMsg. An anonymous
 * ProtocolService.CallBack maps the reply onto the caller's OnResultCallBack. A null reply gives
 * onFail(-2, ...), a non-zero status field gives onFail with the reply's own code and text, and
 * anything else gives onSuccess. The class keeps no fields, so calls do not depend on each other
 * or on their order.
 */
package com.fentezo.hagotv.personalcenter.impl;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.personalcenter.api.IMsgCenterModel;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;
import com.yy.msgcenter.bean.proto.nano.MsgCenter;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.athena.annotation.ServiceRegister;
import tv.athena.core.axis.Axis;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;

@ServiceRegister(serviceInterface = IMsgCenterModel.class)
public class MsgCenterModel implements IMsgCenterModel {

    public static IMsgCenterModel getMsgCenterModel() {
        return Axis.getService(IMsgCenterModel.class);
    }

    /**
     * Fills request fields b to g from platform, osVersion, appVersion, uid, isGzip and cursor in
     * that order. On success the callback receives field b of the MsgCenter.f reply, typed as a
     * Message2 array. The call returns at once and the result arrives later through the callback.
     */
    @Override
    public void getMsgList(final int platform, int osVersion, int appVersion,
                           long uid, boolean isGzip, String cursor,
                           final OnResultCallBack<MsgCenter.Message2[]> callback) {
        MsgCenter.e reqParam = new MsgCenter.e();
        reqParam.a = "igame-live";
        reqParam.b = platform;
        reqParam.c = osVersion;
        reqParam.d = appVersion;
        reqParam.e = uid;
        reqParam.f = isGzip;
        reqParam.g = cursor;

        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "getMsgs";
        svcReq.mServerName = "inaMsgCenter";
        svcReq.mContent = "getMsgList";
        svcReq.mReqParam = reqParam;
        // The request is sent asynchronously, so the callback object is the only path by which the
        // reply or the failure reaches the caller; the method itself reports nothing.
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            // get() hands the protocol layer a fresh MsgCenter.f, which is the same type that
            // onMessageSuccess casts result.getMessage() to; if the two types differed, that cast
            // would throw.
            @NotNull
            @Override
            public MessageNano get() {
                return newResponse();
            }

            @Override
            public void onMessageSuccess(MessageResponse result) {
                // The reply is checked in two stages. A missing message counts as failure -2, and
                // only after that does the status field get examined.
                MsgCenter.f response = (MsgCenter.f) result.getMessage();
                if (response == null){
                    if (callback != null){
                        callback.onFail(-2,"getMessageList Service Error");
                    }
                    return;
                }
                // In this reply type the status is in field c and its text in field d; zero is the
                // only value treated as success, and any other value is forwarded unchanged as the
                // failure code.
                if (response.c != 0){
                    if (callback != null){
                        callback.onFail(response.c,response.d);
                    }
                    return;
                }

                // Each callback call is guarded for null, so a caller may pass null to fire the
                // request and ignore its outcome.
                if (callback != null){
                    callback.onSuccess(((MsgCenter.f) result.getMessage()).b);
                }
            }

            // Covers failures where no reply was decoded. The code and description come from
            // ServiceFailResult, and the exception e is not passed on.
            @Override
            public void onMessageFail(ServiceFailResult result, Exception e) {
                if(callback != null){
                    callback.onFail(result.getCode(),result.getDescription());
                }
            }

            @NotNull
            public MsgCenter.f newResponse() {
                return new MsgCenter.f();
            }
        });
    }

    /**
     * Sends the cids array as field b under function "unreadStat". On success the callback
     * receives field b of the MsgCenter.o reply as an Option array. As in getMsgList, the reply
     * keeps its status in c and its text in d.
     */
    @Override
    public void unReadStateReq(int[] cids,final OnResultCallBack<MsgCenter.Option[]> callback) {
        MsgCenter.n reqParam = new MsgCenter.n();
        reqParam.a = "igame-live";
        reqParam.b = cids;

        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "unreadStat";
        svcReq.mServerName = "inaMsgCenter";
        svcReq.mContent = "unReadStateReq";
        svcReq.mReqParam = reqParam;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            @NotNull
            @Override
            public MessageNano get() {
                return newResponse();
            }

            @Override
            public void onMessageSuccess(MessageResponse result) {
                MsgCenter.o response = (MsgCenter.o) result.getMessage();
                if (response == null){
                    if (callback != null){
                        callback.onFail(-2,"getMessageList Service Error");
                    }
                    return;
                }
                // A non-zero c goes to onFail; with c equal to zero, a null b can still reach
                // onSuccess, because no separate check is made on it.
                if (response.c != 0){
                    if (callback != null){
                        callback.onFail(response.c,response.d);
                    }
                    return;
                }

                if (callback != null){
                    callback.onSuccess(((MsgCenter.o) result.getMessage()).b);
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult result, Exception e) {
                if(callback != null){
                    callback.onFail(result.getCode(),result.getDescription());
                }
            }

            @NotNull
            public MsgCenter.o newResponse() {
                return new MsgCenter.o();
            }
        });
    }

    /**
     * Sends cid, appName and labelValues as fields b, c and d under "markMessagesRead". The
     * callback is a raw OnResultCallBack because no payload comes back.
     */
    @Override
    public void markMsgReadReq(int cid,String appName, String[] labelValues,
                               final OnResultCallBack callback) {
        MsgCenter.g reqParam = new MsgCenter.g();
        reqParam.a = "igame-live";
        reqParam.b = cid;
        reqParam.c = appName;
        reqParam.d = labelValues;

        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "markMessagesRead";
        svcReq.mServerName = "inaMsgCenter";
        svcReq.mContent = "markMsgRead";
        svcReq.mReqParam = reqParam;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            @NotNull
            @Override
            public MessageNano get() {
                return newResponse();
            }

            @Override
            public void onMessageSuccess(MessageResponse result) {
                MsgCenter.h response = (MsgCenter.h) result.getMessage();
                if (response == null){
                    if (callback != null){
                        callback.onFail(-2,"getMessageList Service Error");
                    }
                    return;
                }
                // From here on, the reply types keep their status in field a and its text in field
                // b, the reverse of the two calls above.
                if (response.a != 0){
                    if (callback != null){
                        callback.onFail(response.a,response.b);
                    }
                    return;
                }

                if (callback != null){
                    // Success carries no data, so onSuccess is called with null; callers must not
                    // read its argument.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult result, Exception e) {
                if(callback != null){
                    callback.onFail(result.getCode(),result.getDescription());
                }
            }

            @NotNull
            public MsgCenter.h newResponse() {
                return new MsgCenter.h();
            }
        });
    }

    /**
     * Asks under "redPointStat" for the red-point flags of the listed message types. The callback
     * receives field c of the MsgCenter.k reply as a map from type value to flag. UserService
     * always passes {1} and reads key 1.
     */
    @Override
    public void redPointStateReq(long senderId, int[] msgTypeValues,
                                 final OnResultCallBack<Map<Integer, Boolean>> callback) {
        MsgCenter.j reqParam = new MsgCenter.j();
        reqParam.a = "igame-live";
        reqParam.b = senderId;
        reqParam.c = msgTypeValues;

        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "redPointStat";
        svcReq.mServerName = "inaMsgCenter";
        svcReq.mContent = "redPointState";
        svcReq.mReqParam = reqParam;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            @NotNull
            @Override
            public MessageNano get() {
                return newResponse();
            }

            @Override
            public void onMessageSuccess(MessageResponse result) {
                MsgCenter.k response = (MsgCenter.k) result.getMessage();
                if (response == null){
                    if (callback != null){
                        callback.onFail(-2,"getMessageList Service Error");
                    }
                    return;
                }
                if (response.a != 0){
                    if (callback != null){
                        callback.onFail(response.a,response.b);
                    }
                    return;
                }

                if (callback != null){
                    callback.onSuccess(((MsgCenter.k) result.getMessage()).c);
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult result, Exception e) {
                if(callback != null){
                    callback.onFail(result.getCode(),result.getDescription());
                }
            }

            @NotNull
            public MsgCenter.k newResponse() {
                return new MsgCenter.k();
            }
        });
    }

    /**
     * Builds a MsgCenter.c request with msgIds, cid and labelsKeys in fields b, c and d, and sends
     * it under "deleteUserMessage". Success reports null, as for markMsgReadReq.
     */
    @Override
    public void deleteUserMsgReq(long msgIds, int cid, String[] labelsKeys, final OnResultCallBack callback) {
        MsgCenter.c reqParam = new MsgCenter.c();
        reqParam.a = "igame-live";
        reqParam.b = msgIds;
        reqParam.c = cid;
        reqParam.d = labelsKeys;

        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "deleteUserMessage";
        svcReq.mServerName = "inaMsgCenter";
        svcReq.mContent = "deleteUserMsgReq";
        svcReq.mReqParam = reqParam;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            @NotNull
            @Override
            public MessageNano get() {
                return newResponse();
            }

            @Override
            public void onMessageSuccess(MessageResponse result) {
                MsgCenter.d response = (MsgCenter.d) result.getMessage();
                if (response == null){
                    if (callback != null){
                        callback.onFail(-2,"getMessageList Service Error");
                    }
                    return;
                }
                if (response.a != 0){
                    if (callback != null){
                        callback.onFail(response.a,response.b);
                    }
                    return;
                }

                if (callback != null){
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult result, Exception e) {
                if(callback != null){
                    callback.onFail(result.getCode(),result.getDescription());
                }
            }

            @NotNull
            public MsgCenter.d newResponse() {
                return new MsgCenter.d();
            }
        });
    }

    /**
     * Reuses the MsgCenter.c request and MsgCenter.d reply types of deleteUserMsgReq, but leaves
     * field d unset and sends under "deleteAllUserMessage", so the server function name is the
     * only thing separating the two calls.
     */
    @Override
    public void deleteAllUserMsgReq(long msgIds, int cid, final OnResultCallBack callback) {
        MsgCenter.c reqParam = new MsgCenter.c();
        reqParam.a = "igame-live";
        reqParam.b = msgIds;
        reqParam.c = cid;

        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mFunctionName = "deleteAllUserMessage";
        svcReq.mServerName = "inaMsgCenter";
        svcReq.mContent = "deleteAllUserMsgReq";
        svcReq.mReqParam = reqParam;
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            @NotNull
            @Override
            public MessageNano get() {
                return newResponse();
            }

            @Override
            public void onMessageSuccess(MessageResponse result) {
                MsgCenter.d response = (MsgCenter.d) result.getMessage();
                if (response == null){
                    if (callback != null){
                        callback.onFail(-2,"getMessageList Service Error");
                    }
                    return;
                }
                if (response.a != 0){
                    if (callback != null){
                        callback.onFail(response.a,response.b);
                    }
                    return;
                }

                if (callback != null){
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onMessageFail(ServiceFailResult result, Exception e) {
                if(callback != null){
                    callback.onFail(result.getCode(),result.getDescription());
                }
            }

            @NotNull
            public MsgCenter.d newResponse() {
                return new MsgCenter.d();
            }
        });
    }

}
