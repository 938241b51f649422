/*
 * Sends requests to the "igameGames" server through ProtocolService. Each request is wrapped in a
 * HagoSvcReq that names the server and the function. getGames sends a room id, and the caller's
 * callback receives the typed reply. ackUnicast sends an id and only logs what comes back, so the
 * caller gets no outcome.
 */
package com.fentezo.hagotv.game.race;

import com.google.protobuf.nano.MessageNano;
import com.yy.igame.games.pojo.proto.nano.IgameGames;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.klog.api.KLog;
import tv.athena.service.api.IMessageCallback;
import tv.athena.service.api.MessageResponse;
import tv.athena.service.api.ServiceFailResult;

public class GameServiceApi {
    private static String TAG = "a";
    private static String SERVER_NAME = "igameGames";
    private static String GET_GAMES_FUNCTION = "getGames";
    private static String GET_GAME_RESOURCE_FUNCTION = "getGameResource";

    /**
     * 获取房间游戏列表
     */
    public static void getGames(long roomid, IMessageCallback<IgameGames.GetGamesRes> callback) {
        KLog.info(TAG, "sid = " + roomid);
        // For a room id of zero or less nothing is sent, and the callback is never called.
        if (roomid > 0) {
            IgameGames.h req = new IgameGames.h();
            req.a = roomid;
            HagoSvcReq svcReq = new HagoSvcReq();
            svcReq.mServerName = SERVER_NAME;
            svcReq.mFunctionName = GET_GAMES_FUNCTION;
            svcReq.mReqParam = req;
            ProtocolService.sendMsg(svcReq, callback);
        }
    }

    public static void ackUnicast(long sid) {
        IgameGames.a req = new IgameGames.a();
        req.a = sid;
        HagoSvcReq svcReq = new HagoSvcReq();
        svcReq.mReqParam = req;
        svcReq.mFunctionName = "ackUnicastReq";
        svcReq.mServerName = SERVER_NAME;
        // The acknowledgement's success and failure are both only logged. Failure logs the service
        // code and the exception, which may be null.
        ProtocolService.sendMsg(svcReq, new ProtocolService.CallBack() {
            @Override
            public void onMessageSuccess(@NotNull MessageResponse result) {
                KLog.info(TAG, "resulut code = " + result.getResultCode());
            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult serviceFailResult, @Nullable Exception e) {
                KLog.info(TAG, "serviceFailResult =" + serviceFailResult.getCode());
                KLog.info(TAG, "e =" + e);
            }

            @NotNull
            @Override
            public MessageNano get() {
                return new IgameGames.b();
            }
        });
    }
}
