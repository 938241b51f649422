/*
 * Builds follow, recommendation and gift history requests and sends them with
 * ProtocolService.sendMsg. Each method fills a protobuf nano request, wraps it in a HagoSvcReq
 * with server and function names, and hands over the caller's callback. queryFollowFlagWithMode,
 * userFollow and queryRecentDaysSendGolds first check that uid is positive; otherwise they log and
 * return without sending, and the callback is never called. The recommendation and followed-room
 * queries add the country bucket from the ICountryChoose service when it is not empty.
 */
package com.fentezo.hagotv.framework.model;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.log.AppLog;
import com.fentezo.hagotv.home.api.ICountryChoose;
import com.yy.igame.rank.pojo.proto.nano.IgameRank;
import com.yy.igame.subscribe.pojo.proto.nano.Subscribe;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;
import tv.athena.core.axis.Axis;

public class SubscribeModel {
    /**
     * Server for every request here except queryRecentDaysSendGolds, which targets igameRank.
     */
    static String serverName = "igameSubscribe";
    static String queryFollowFlagFunction = "queryFollowFlag";
    static String userFollowFunction = "userOpeFollow";
    public static String followMessageFunction = "followMessage";

    public static void queryFollowFlag(long uid, long targetUid, ProtocolService.CallBack<Subscribe.QueryFollowFlagResp> callBack) {
        // Mode 1 is the default; call queryFollowFlagWithMode to choose another mode.
        queryFollowFlagWithMode(uid, targetUid, 1, callBack);
    }


    /**
     * The wildcard callback type lets callers pass a callback for whichever reply message their
     * mode produces.
     */
    public static void queryFollowFlagWithMode(long uid, long targetUid, int mode, ProtocolService.CallBack<? extends MessageNano> callBack) {
        // A uid of 0 or below ends the call after logging, and no success or failure reaches the
        // callback, so a caller waiting on it gets nothing.
        if (uid <= 0) {
            AppLog.log("SubscribeModel", "queryFollowFlag fail,uid <= 0");
            return;
        }

        Subscribe.QueryFollowFlagReq queryFollowFlagReq = new Subscribe.QueryFollowFlagReq();
        queryFollowFlagReq.uid = uid;
        queryFollowFlagReq.targetUid = targetUid;
        queryFollowFlagReq.mode = mode;

        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = queryFollowFlagFunction;
        req.mServerName = serverName;
        req.mReqParam = queryFollowFlagReq;
        ProtocolService.sendMsg(req, callBack);
    }

    /**
     * Follows or unfollows targetUid for uid. channelId, the scenes code and cancelSure are passed
     * through unchanged. The callback is a SvcResultCusRetryCallBack rather than a plain CallBack.
     */
    public static void userFollow(long uid, long targetUid, long channelId, boolean follow, int scenes, boolean cancelSure, ProtocolService.SvcResultCusRetryCallBack<Subscribe.UserOpeFollowResp> callBack) {
        if (uid <= 0) {
            AppLog.log("SubscribeModel", "follow fail,uid <= 0");
            return;
        }
        Subscribe.UserOpeFollowReq userOpeFollowReq = new Subscribe.UserOpeFollowReq();
        userOpeFollowReq.uid = uid;
        userOpeFollowReq.targetUid = targetUid;
        userOpeFollowReq.scenes = scenes;
        // 1: follow, 2: unfollow
        userOpeFollowReq.opType = follow ? 1 : 2;
        userOpeFollowReq.channelId = channelId;
        userOpeFollowReq.cancelSure = cancelSure;
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = userFollowFunction;
        req.mServerName = serverName;
        req.mReqParam = userOpeFollowReq;
        ProtocolService.sendMsg(req, callBack);
    }

    /**
     * Unlike the follow calls, this has no uid check; originalUid is sent as it is, including 0.
     */
    public static void queryFollows(long originalUid, ProtocolService.CallBack<Subscribe.QueryFollowsResp> callBack) {
        Subscribe.QueryFollowsReq queryFollowsReq = new Subscribe.QueryFollowsReq();
        queryFollowsReq.uid = originalUid;
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "queryFollows";
        req.mServerName = serverName;
        req.mReqParam = queryFollowsReq;
        ProtocolService.sendMsg(req, callBack);
    }

    public static void queryRecommend(long originalUid, int pageNo, ProtocolService.CallBack<Subscribe.QueryRecommendResp> callBack) {
        Subscribe.QueryRecommendReq queryRecommendReq = new Subscribe.QueryRecommendReq();
        queryRecommendReq.uid = originalUid;
        // Page size is fixed at 4, so pageNo selects which group of four the server returns.
        queryRecommendReq.pageSize = 4;
        queryRecommendReq.pageNo = pageNo;
        // Expects a registered ICountryChoose service, since the result of getService is used
        // directly. The bucket is set only when non-empty, leaving the request's default
        // otherwise.
        String bucket = Axis.getService(ICountryChoose.class).getBucket();
        if (!TextUtils.isEmpty(bucket)) {
            queryRecommendReq.bucket = bucket;
        }

        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "queryRecommend";
        req.mServerName = serverName;
        req.mReqParam = queryRecommendReq;
        ProtocolService.sendMsg(req, callBack);
    }

    /**
     * Same fixed page size of 4 and optional bucket as queryRecommend, but calls the
     * queryRecommendRooms function.
     */
    public static void queryRecommendRooms(long originalUid, int pageNo, ProtocolService.CallBack<Subscribe.QueryRecommendRoomsResp> callBack) {
        Subscribe.QueryRecommendRoomsReq queryRecommendRoomsReq = new Subscribe.QueryRecommendRoomsReq();
        queryRecommendRoomsReq.uid = originalUid;
        queryRecommendRoomsReq.pageSize = 4;
        queryRecommendRoomsReq.pageNo = pageNo;
        String bucket = Axis.getService(ICountryChoose.class).getBucket();
        if (!TextUtils.isEmpty(bucket)) {
            queryRecommendRoomsReq.bucket = bucket;
        }
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "queryRecommendRooms";
        req.mServerName = serverName;
        req.mReqParam = queryRecommendRoomsReq;
        ProtocolService.sendMsg(req, callBack);
    }

    /**
     * Fetches the rooms that originalUid follows, with the same optional bucket but no paging
     * fields.
     */
    public static void queryFollowRooms(long originalUid, ProtocolService.CallBack<Subscribe.QueryFollowRoomsResp> callBack) {
        Subscribe.QueryFollowRoomsReq queryFollowRoomsReq = new Subscribe.QueryFollowRoomsReq();
        queryFollowRoomsReq.uid = originalUid;
        String bucket = Axis.getService(ICountryChoose.class).getBucket();
        if (!TextUtils.isEmpty(bucket)) {
            queryFollowRoomsReq.bucket = bucket;
        }
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "queryFollowRooms";
        req.mServerName = serverName;
        req.mReqParam = queryFollowRoomsReq;
        ProtocolService.sendMsg(req, callBack);
    }

    /**
     * Asks igameRank, not serverName, for uid's gold sending over recent days; a uid of 0 or below
     * returns early after a log line.
     */
    public static void queryRecentDaysSendGolds(long uid, ProtocolService.CallBack<IgameRank.RecentDaysSendGoldsResp> callBack) {
        if (uid <= 0) {
            AppLog.log("SubscribeModel", "querySendGoldsFlag fail,uid <= 0");
            return;
        }

        IgameRank.RecentDaysSendGoldsReq querySendGoldsFlagReq = new IgameRank.RecentDaysSendGoldsReq();
        querySendGoldsFlagReq.uid = uid;

        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "queryRecentDaysSendGolds";
        req.mServerName = "igameRank";
        req.mReqParam = querySendGoldsFlagReq;
        ProtocolService.sendMsg(req, callBack);
    }
}
