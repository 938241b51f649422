/*
 * Sends revenue and ranking requests to backend services through ProtocolService. Each sender
 * fills a protobuf nano request, wraps it in a HagoSvcReq that names the server (igameRevenue or
 * igameIndex) and the function, and passes the caller's callback to ProtocolService.sendMsg. The
 * reply type is therefore whatever that callback declares. The query methods for contribution and
 * anchor hour ranks forward unchanged to the matching get* senders. queryIsFirstCharge alone
 * builds its own callback and reduces the reply to a Boolean.
 */
package com.fentezo.hagotv.framework.model;

import com.google.protobuf.nano.MessageNano;
import com.fentezo.hagotv.framework.api.IDataCallback;
import com.yy.igame.index.pojo.proto.nano.IgameIndex;
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue;
import com.yy.mobile.framework.service.HagoSvcReq;
import com.yy.mobile.framework.service.ProtocolService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import tv.athena.klog.api.KLog;

import tv.athena.service.api.ServiceFailResult;

public class RevenueModel {

    private static String TAG = "RevenueModel";

    /**
     * The generic T lets the caller choose the reply message class through the callback. type,
     * viewer uid, anchorUid, page number and page size are copied into the request with no range
     * checks here.
     */
    public static <T extends MessageNano> void getLiveContributionRank(int type,long uid, long anchorUid, int pageNo, int pageSize, ProtocolService.CallBack<T> callBack) {
        IgameRevenue.LiveContributionRankReq getLiveContributionRankReq = new IgameRevenue.LiveContributionRankReq();
        getLiveContributionRankReq.pageNo = pageNo;
        getLiveContributionRankReq.pageSize = pageSize;
        getLiveContributionRankReq.uid = uid;
        getLiveContributionRankReq.type = type;
        getLiveContributionRankReq.anchorUid = anchorUid;
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "getLiveContributionRank";
        req.mServerName = "igameRevenue";
        req.mReqParam = getLiveContributionRankReq;
        // The result or failure arrives only through callBack; nothing is returned.
        ProtocolService.sendMsg(req, callBack);
    }

    /**
     * Voice room form of the contribution rank request: the same shape as the live one, without an
     * anchor uid.
     */
    public static <T extends MessageNano> void getVoiceRoomContributionRank(int type, long uid, int pageNo, int pageSize, ProtocolService.CallBack<T> callBack) {
        IgameRevenue.VoiceRoomContributionRankReq getRoomUserContributionRankReq = new IgameRevenue.VoiceRoomContributionRankReq();
        getRoomUserContributionRankReq.type = type;
        getRoomUserContributionRankReq.uid = uid;
        getRoomUserContributionRankReq.pageNo = pageNo;
        getRoomUserContributionRankReq.pageSize = pageSize;
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "getVoiceRoomContributionRank";
        req.mServerName = "igameRevenue";
        req.mReqParam = getRoomUserContributionRankReq;
        ProtocolService.sendMsg(req, callBack);
    }

    /**
     * Asks igameRevenue for the gift giver information tied to transaction ID txId; the callback
     * is fixed to FeedbackGiftGivingUserInfoResp.
     */
    public static void feedbackGiftGivingUserInfo(String txId, ProtocolService.CallBack<IgameRevenue.FeedbackGiftGivingUserInfoResp> callBack) {
        IgameRevenue.FeedbackGiftGivingUserInfoReq queryGiftGivingUserInfo = new IgameRevenue.FeedbackGiftGivingUserInfoReq();
        queryGiftGivingUserInfo.txId = txId;
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "feedbackGiftGivingUserInfo";
        req.mServerName = "igameRevenue";
        req.mReqParam = queryGiftGivingUserInfo;
        ProtocolService.sendMsg(req, callBack);
    }

    /**
     * Sends a thanks for a gift on behalf of uid; the recipient message is attached as given.
     */
    public static void thanksUserGiftGiving(IgameRevenue.UserInfo recipient,long uid, ProtocolService.CallBack<IgameRevenue.ThanksUserGiftGivingResp> callBack) {
        IgameRevenue.ThanksUserGiftGivingReq thanksUserGiftGiving = new IgameRevenue.ThanksUserGiftGivingReq();
        thanksUserGiftGiving.uid = uid;
        thanksUserGiftGiving.recipient = recipient;
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "thanksUserGiftGiving";
        req.mServerName = "igameRevenue";
        req.mReqParam = thanksUserGiftGiving;
        ProtocolService.sendMsg(req, callBack);
    }

    /**
     * The rank requests under the names the rank component uses; the callback's message type is
     * the reply the caller decodes.
     */
    public static <T extends MessageNano> void queryLiveContributionRank(int type, long uid, long anchorUid, int pageNo, int pageSize, ProtocolService.CallBack<T> callBack) {
        // Pure forwarding, so the behaviour matches getLiveContributionRank exactly.
        getLiveContributionRank(type, uid, anchorUid, pageNo, pageSize, callBack);
    }

    public static <T extends MessageNano> void queryVoiceRoomContributionRank(int type, long uid, int pageNo, int pageSize, ProtocolService.CallBack<T> callBack) {
        getVoiceRoomContributionRank(type, uid, pageNo, pageSize, callBack);
    }

    /**
     * Forwards to getAnchorHourRank, which targets igameIndex rather than igameRevenue.
     */
    public static <T extends MessageNano> void queryAnchorHourRank(long uid, ProtocolService.CallBack<T> callBack) {
        getAnchorHourRank(uid, callBack);
    }

    public static <T extends MessageNano> void queryAnchorHourRankDetail(long uid, ProtocolService.CallBack<T> callBack) {
        getAnchorHourRankDetail(uid, callBack);
    }

    /**
     * Requests the anchor hour rank for uid from igameIndex; uid is the only field set.
     */
    public static <T extends MessageNano> void getAnchorHourRank(long uid, ProtocolService.CallBack<T> callBack) {
        IgameIndex.AnchorHourRankReq getAnchorHourRankReq = new IgameIndex.AnchorHourRankReq();
        getAnchorHourRankReq.uid = uid;
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "getAnchorHourRank";
        req.mServerName = "igameIndex";
        req.mReqParam = getAnchorHourRankReq;
        ProtocolService.sendMsg(req, callBack);
    }

    /**
     * Requests the anchor hour rank detail for uid from igameIndex, again setting only uid.
     */
    public static <T extends MessageNano> void getAnchorHourRankDetail(long uid, ProtocolService.CallBack<T> callBack) {
        IgameIndex.AnchorHourRankDetailReq originalReq = new IgameIndex.AnchorHourRankDetailReq();
        originalReq.uid = uid;
        HagoSvcReq req = new HagoSvcReq();
        req.mFunctionName = "getAnchorHourRankDetail";
        req.mServerName = "igameIndex";
        req.mReqParam = originalReq;
        ProtocolService.sendMsg(req, callBack);
    }

    /**
     * Turns the first-charge status of uid into a Boolean. On success the callback gets the
     * reply's isFirstCharge; it gets false when the response or its message is null or the call
     * fails. A null callback is allowed: the request is still sent and only the log sees the
     * result.
     */
    public static void queryIsFirstCharge(long uid, final IDataCallback<Boolean> callback) {
        IgameRevenue.IsFirstChargeReq req = new IgameRevenue.IsFirstChargeReq();
        req.uid = uid;
        HagoSvcReq req1 = new HagoSvcReq();
        req1.mFunctionName = "isFirstCharge";
        req1.mServerName = "igameRevenue";
        req1.mReqParam = req;
        // A raw CallBack whose get() supplies a new, empty IsFirstChargeResp each time;
        // onMessageSuccess casts the reply message to that same class.
        ProtocolService.sendMsg(req1, new ProtocolService.CallBack() {
            @NotNull
            @Override
            public MessageNano get() {
                return createEmptyInfo();
            }

            @Override
            public void onMessageSuccess(@NotNull tv.athena.service.api.MessageResponse dataIrResult) {
                if (callback != null) {
                    boolean isFirst = false;
                    // With a null response or message, isFirst stays false, so the callback still
                    // fires with false instead of being skipped.
                    if (dataIrResult != null && dataIrResult.getMessage() != null) {
                        IgameRevenue.IsFirstChargeResp info = (IgameRevenue.IsFirstChargeResp) dataIrResult.getMessage();
                        isFirst = info.isFirstCharge;
                        KLog.debug(TAG, "queryIsFirstChargeInfo=" + dataIrResult.getMessage());
                    }
                    callback.onDataLoaded(isFirst);
                }
            }

            @Override
            public void onMessageFail(@NotNull ServiceFailResult serviceFailResult, @Nullable Exception e) {
                if (callback != null) {
                    // Failure is also reported as false, so a caller cannot tell "not a first
                    // charge" from a failed call by the value alone.
                    callback.onDataLoaded(false);
                }
                KLog.error(TAG, "queryIsFirstChargeInfo error", e, new Object[0]);
            }

            @NotNull
            public IgameRevenue.IsFirstChargeResp createEmptyInfo() {
                return new IgameRevenue.IsFirstChargeResp();
            }
        });
    }
}
