/*
 * Sends heartbeat requests to the igameCalculate service on a timer. startStatic subscribes to an
 * RxJava interval that first fires 1 second after start and then every 15 seconds. Each tick
 * builds a HeartbeatReq from the same ids and sends it through ProtocolService. stopStatic
 * disposes the subscription, which is kept in one static field shared by both methods. Replies and
 * failures are only logged.
 */
package com.fentezo.hagotv.common.role;

import com.yy.igame.calculate.pojo.proto.nano.IgameCalculate;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;

/**
 * 加入后台计算服务，定时上报用户数据
 */

public class JoinChannelCalculate {
    private static String logTag = "JoinChannelCalculateStaticUtils";
    /**
     * Null before the first start and after stopStatic.
     */
    private static Disposable sCalculateDisposable;

    public static void startStatic(final long businessUid, final long sid1, final long sid2, final int cType, final int sid3) {
        KLog.info(logTag, "startStatic");
        // The tick counter is ignored, so every heartbeat carries the same values. An error
        // reaching the error consumer ends the timer and is only logged.
        sCalculateDisposable = io.reactivex.Observable.interval(1L, 15L, TimeUnit.SECONDS).subscribe(
                (Consumer<Long>) aLong -> sendHeartbeat(businessUid, sid1, sid2, cType, sid3, new ProtocolService.CallBack<IgameCalculate.HeartbeatResp>() {

                    @NotNull
                    @Override
                    public IgameCalculate.HeartbeatResp get() {
                        // Gives the callback a new, empty response instance each time it is asked.
                        return new IgameCalculate.HeartbeatResp();
                    }

                    @Override
                    public void onMessageSuccess(MessageResponse result) {
                        KLog.info(logTag, "onMessageSuccess");
                    }

                    @Override
                    public void onMessageFail(ServiceFailResult result, Exception exception) {
                        KLog.info(logTag, "onMessageFail");
                    }
                })
                , (Consumer<Throwable>) throwable -> KLog.info(logTag, "rxjava interval onerror")
        );
    }

    public static void stopStatic() {
        KLog.info(logTag, "stopStatic");
        // These checks let stopStatic run before any start or twice in a row without failing.
        if (sCalculateDisposable != null && !sCalculateDisposable.isDisposed()) {
            sCalculateDisposable.dispose();
        }
        sCalculateDisposable = null;
    }

    /**
     * 心跳上报
     */
    public static void sendHeartbeat(long businessUid, long sid1, long sid2, int type, int sid3, ProtocolService.CallBack<IgameCalculate.HeartbeatResp> callback) {

        IgameCalculate.HeartbeatReq req = new IgameCalculate.HeartbeatReq();
        req.businessUid = businessUid;
        req.sid3 = sid3;
        req.sid1 = sid1;
        req.sid2 = sid2;
        req.type = type;

        // The request is addressed by service and function name, with the protobuf request as its
        // payload.
        HagoSvcReq declare = new HagoSvcReq();
        declare.mFunctionName = "heartbeat";
        declare.mServerName = "igameCalculate";
        declare.mReqParam = req;

        ProtocolService.sendMsg(declare, callback);
    }
}
