/*
 * Adapts a protocol reply of type IgameVip.d into IDataCallback results: get() hands out a new
 * empty IgameVip.d, and onMessageSuccess casts the received message to that same type before
 * reading fields a and c.
 */
package com.fentezo.hagotv.framework.model;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.yy.igame.vip.pojo.proto.nano.IgameVip;
import com.yy.mobile.framework.service.ProtocolService;

import org.jetbrains.annotations.NotNull;
import tv.athena.klog.api.KLog;

import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;
import tv.athena.util.FP;

final class DisableTextUsersCallback implements ProtocolService.CallBack {
    /**
     * Not assigned in this class; both outcome methods call it without a null check, so it must be
     * set before any reply arrives.
     */
    IDataCallback callback;

    @Override
    @NotNull
    public MessageNano get() {
        return createResponse();
    }


    @Override
    public void onMessageSuccess(MessageResponse svcResp) {
        KLog.info(IgameService.TAG, "getDisableTextUsers" + " onMessageSuccess : " + svcResp.getMessage());
        // Delivers c only when code a is 0 and FP.empty on c is false. Every other case, and FP.empty
        // true, is reported as -1 with "no data".
        if (((IgameVip.d) svcResp.getMessage()).a == 0 &&
                !FP.empty(((IgameVip.d) svcResp.getMessage()).c)) {
            callback.onDataLoaded(((IgameVip.d) svcResp.getMessage()).c);
        } else {
            KLog.info(IgameService.TAG, "getDisableTextUsers" + " onMessageSuccess " + "no data");
            callback.onDataNotAvailable(-1, "no data");
        }
    }

    /**
     * Failure is logged and reported to callback as -1.
     */
    @Override
    public void onMessageFail(ServiceFailResult serviceFailResult, Exception e) {
        KLog.info(IgameService.TAG, "getDisableTextUsers" + " onMessageSuccess serviceFailResult : " + serviceFailResult.toString() + " Exception : " + e.toString());
        callback.onDataNotAvailable(-1, serviceFailResult.toString());
    }

    /**
     * Returns a new message on each call; get() delegates here, keeping its type in step with the
     * cast in onMessageSuccess.
     */
    @NotNull
    public IgameVip.d createResponse() {
        return new IgameVip.d();
    }
}
