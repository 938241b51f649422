/*
 * Client-side gift service that builds catalog, backpack, recipient-info, rank-entry and
 * gift-sending requests, sends them through the data sender configured for the app id, and
 * registers each caller's callback with CallbackMode under the request's sequence id. Replies come
 * back through onResponseData, which routes on the command number to a handler that builds a
 * result and completes the matching callback by that same sequence id. The gift catalog lives in
 * GiftCache per channel and live category, with an MD5 hash that lets a catalog reply say
 * "unchanged". loadGiftParamMap links a pending catalog request to its channel and category so a
 * failed reply can reload that list from cache. Unicast and broadcast pushes are parsed and fanned
 * out to registered IGiftEventCallback listeners on the main thread.
 */
package com.yy.mobile.framework.revenuesdk.gift;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.yy.mobile.framework.revenuesdk.RevenueConfig;
import com.yy.mobile.framework.revenuesdk.RevenueConfigCenter;
import com.yy.mobile.framework.revenuesdk.baseapi.data.IRevenueDataReceiver;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.BaseJsonRequest;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageBroadcast;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageResponse;
import com.yy.mobile.framework.revenuesdk.baseapi.protocolbase.PSCIMessageUnicast;
import com.yy.mobile.framework.revenuesdk.baseapi.utils.SeqUtil;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAcquireMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAddMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftComboFinishInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.PackageWalletUpdateMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.SendGiftResInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.UserProps;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadAllGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadPackageGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.RankEntranceResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.SendGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.ToInfoResult;
import com.yy.mobile.framework.revenuesdk.gift.protocol.GetPropsByAppIdRequest;
import com.yy.mobile.framework.revenuesdk.gift.protocol.GetPropsByAppIdResponse;
import com.yy.mobile.framework.revenuesdk.gift.protocol.GetUserPropsRequest;
import com.yy.mobile.framework.revenuesdk.gift.protocol.GetUserPropsResponse;
import com.yy.mobile.framework.revenuesdk.gift.protocol.RankEntranceRequest;
import com.yy.mobile.framework.revenuesdk.gift.protocol.RankEntranceResponse;
import com.yy.mobile.framework.revenuesdk.gift.protocol.ToInfoRequest;
import com.yy.mobile.framework.revenuesdk.gift.protocol.ToInfoResponse;
import com.yy.mobile.framework.revenuesdk.gift.protocol.UseItemRequest;
import com.yy.mobile.framework.revenuesdk.gift.protocol.UseItemResponse;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.GetToInfoParam;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.LoadAllGiftParam;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.LoadPackageGiftParam;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.RankEntranceParam;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam;
import com.yy.mobile.framework.revenuesdk.util.BroadcastMsgParser;
import com.yy.mobile.framework.revenuesdk.util.UnicastMsgParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GiftServiceImpl implements IRevenueDataReceiver, IGiftService {

    private final static String TAG = "GiftServiceImpl";

    /**
     * Pending catalog loads: sequence id to (usedChannel, liveCategoryId). loadAllGift adds an
     * entry and onGetPropsByAppIdResp removes it, using it on failure to reload that list from
     * cache.
     */
    private Map<String, Pair<Integer, Integer>> loadGiftParamMap = new HashMap<>();
    private Context mContext;
    /**
     * Listener notifications are posted here, so IGiftEventCallback methods run on the main thread
     * whatever thread delivered the push.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Bound to the dedicated thread started in the constructor. This class only hands it to
     * GiftCache.
     */
    private Handler workHandler;
    private int mAppId;
    /**
     * Channel given at construction. It is used as channelId in package and send-gift results and
     * in log lines, not as a request default.
     */
    private int mUsedChannel;
    /**
     * Channel the broadcast handlers use to resolve props ids to GiftInfo. It stays 0 until
     * setCurrentUsedChannel is called.
     */
    private int currentUsedchannel;
    private GiftCache mGiftCache;
    /**
     * Event listeners. Duplicates are rejected on add, and the list is read when each posted
     * notification runs.
     */
    private List<IGiftEventCallback> giftCallbackList = new ArrayList<>();

    /**
     * mContext stays null if no RevenueConfig is registered for appId. GiftCache is created last
     * because it needs the worker handler.
     */
    public GiftServiceImpl(int appId, int usedChannel) {
        this.mAppId = appId;
        this.mUsedChannel = usedChannel;
        RevenueConfig config = RevenueConfigCenter.getConfig(appId);
        if (config != null) {
            mContext = config.getContext();
        }
        HandlerThread revenueThread = new HandlerThread("Revenue_GiftServiceImpl");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        revenueThread.start();
        workHandler = new Handler(revenueThread.getLooper());
        mGiftCache = new GiftCache(appId, mContext, workHandler, usedChannel);
    }

    @Override
    public void loadAllGift(@NonNull LoadAllGiftParam param, @NonNull IGiftRequestCallback<LoadAllGiftResult> callback, boolean isForceRefresh) {
        RLog.info(TAG, "loadAllGift: appId = %d, usedChannel = %d, uid = %d, liveCategoryId = %d",
                param.appId, param.channelId, param.uid,param.liveCategoryId);

        // An app id of 0 falls back to this service's app id. A channel of 0 falls back to the
        // used channel of the config for mAppId (not the param's app id), and stays 0 if no config
        // exists.
        int appId = param.appId == 0 ? mAppId : param.appId;
        int usedChannel = param.channelId;
        if (usedChannel == 0) {
            RevenueConfig config = RevenueConfigCenter.getConfig(mAppId);
            if (config != null) {
                usedChannel = config.getUsedChannel();
            }
        }

        int liveCategoryId = param.liveCategoryId;

        List<GiftInfo> cachedGiftList = mGiftCache.getGiftList(usedChannel,liveCategoryId);
        //如果不需要刷新直接返回缓存中的数据
        if (!isForceRefresh && cachedGiftList != null && !cachedGiftList.isEmpty()) {
            LoadAllGiftResult loadAllGiftResult = new LoadAllGiftResult();
            loadAllGiftResult.appId = mAppId;
            loadAllGiftResult.channelId = usedChannel;
            loadAllGiftResult.giftList = cachedGiftList;
            callback.onSuccess(loadAllGiftResult);
        } else {
            GetPropsByAppIdRequest getPropsByAppIdRequest = new GetPropsByAppIdRequest();

            // The same sequence string keys the CallbackMode registration in sendRequest, the
            // loadGiftParamMap entry and the reply's getSeq lookup.
            getPropsByAppIdRequest.seq = SeqUtil.increaseSeqId();
            getPropsByAppIdRequest.uid = param.uid;
            getPropsByAppIdRequest.appId = appId;
            getPropsByAppIdRequest.usedChannel = usedChannel;
            getPropsByAppIdRequest.sid = param.sid;
            getPropsByAppIdRequest.ssid = param.ssid;
            getPropsByAppIdRequest.recvUid = param.recvUid;
            getPropsByAppIdRequest.filterPropsTypes = param.filterPropsTypes;
            getPropsByAppIdRequest.countryCode = param.countryCode;
            getPropsByAppIdRequest.liveCategoryId = param.liveCategoryId;
            //从缓存中取lastmd5,如果需要强制刷新置为""
            String lastMD5 = mGiftCache.getLastMd5Hash(usedChannel,liveCategoryId);
            getPropsByAppIdRequest.lastMd5Hash = lastMD5;
            // With a forced refresh no cached version is advertised. Otherwise the cached hash is
            // sent, and an empty compressData in the reply is read as "unchanged" by
            // onGetPropsByAppIdResp.
            if (isForceRefresh) {
                getPropsByAppIdRequest.lastMd5Hash = "";
            }
            getPropsByAppIdRequest.clientVersion = param.clientVersion;
            sendRequest(getPropsByAppIdRequest.seq, getPropsByAppIdRequest, param.retry, callback);
            // The channel and category recorded here are the resolved ones, so a failure reloads
            // the same cache slot that the request targeted.
            loadGiftParamMap.put(getPropsByAppIdRequest.seq, new Pair<Integer, Integer>(getPropsByAppIdRequest.usedChannel, getPropsByAppIdRequest.liveCategoryId));
        }
    }

    @Override
    public void loadPackageGift(@NonNull LoadPackageGiftParam param, @NonNull IGiftRequestCallback<LoadPackageGiftResult> callback) {
        RLog.info(TAG, "loadPackageGift: appId = %d, usedChannel = %d, uid = %d",
                param.appId, param.channelId, param.uid);

        int appId = param.appId == 0 ? mAppId : param.appId;
        int usedChannel = param.channelId;
        if (usedChannel == 0) {
            RevenueConfig config = RevenueConfigCenter.getConfig(mAppId);
            if (config != null) {
                usedChannel = config.getUsedChannel();
            }
        }

        GetUserPropsRequest getUserPropsRequest = new GetUserPropsRequest();

        getUserPropsRequest.seq = SeqUtil.increaseSeqId();
        getUserPropsRequest.uid = param.uid;
        getUserPropsRequest.sid = param.sid;
        getUserPropsRequest.ssid = param.ssid;
        getUserPropsRequest.appId = appId;
        getUserPropsRequest.usedChannel = usedChannel;
        sendRequest(getUserPropsRequest.seq, getUserPropsRequest, param.retry, callback);
    }

    @Override
    public void sendGiftToUser(@NonNull SendGiftParam param, @NonNull IGiftRequestCallback<SendGiftResult> callback) {
        RLog.info(TAG, "loadPackageGift: appId = %d, usedChannel = %d, senderUid = %d, reciverUid = %d",
                mAppId, mUsedChannel, param.senderuid,param.recveruid);
        sendUseItemRequest(param, callback);
    }

    @Override
    public void getToInfo(@NonNull GetToInfoParam param, @NonNull IGiftRequestCallback<ToInfoResult> callback) {
        RLog.info(TAG, "getToInfo: appId = %d, usedChannel = %d, uid = %d",
                mAppId, mUsedChannel, param.uid);

        int appId = param.appId == 0 ? mAppId : param.appId;
        int usedChannel = param.channelId;
        if (usedChannel == 0) {
            RevenueConfig config = RevenueConfigCenter.getConfig(mAppId);
            if (config != null) {
                usedChannel = config.getUsedChannel();
            }
        }

        ToInfoRequest tInfoRequest = new ToInfoRequest();

        tInfoRequest.seq = SeqUtil.increaseSeqId();
        tInfoRequest.uid = param.uid;
        tInfoRequest.sid = param.sid;
        tInfoRequest.ssid = param.ssid;
        tInfoRequest.appId = appId;
        tInfoRequest.usedChannel = usedChannel;
        sendRequest(tInfoRequest.seq, tInfoRequest, param.retry, callback);
    }

    @Override
    public void getRankEntranceInfo(@NonNull RankEntranceParam param, @NonNull IGiftRequestCallback<RankEntranceResult> callback) {
        RLog.info(TAG, "getRankEntranceInfo: appId = %d, usedChannel = %d, uid = %d",
                mAppId, mUsedChannel, param.uid);

        int appId = param.appId == 0 ? mAppId : param.appId;
        int usedChannel = param.channelId;
        if (usedChannel == 0) {
            RevenueConfig config = RevenueConfigCenter.getConfig(mAppId);
            if (config != null) {
                usedChannel = config.getUsedChannel();
            }
        }

        RankEntranceRequest request = new RankEntranceRequest();

        request.seq = SeqUtil.increaseSeqId();
        request.uid = param.uid;
        request.appId = appId;
        request.usedChannel = usedChannel;
        request.code = param.code;
        request.rtype = param.rtype;
        request.ctype = param.ctype;
        request.latest = param.latest;
        request.size = param.size;
        request.timeParam = param.timeParam;

        sendRequest(request.seq, request, param.retry, callback);
    }

    @Override
    public List<GiftInfo> getAllGift(int channelId) {
        // Category 0 is used as the default live category for this overload.
        return getAllGift(channelId,0);
    }

    @Override
    public List<GiftInfo> getAllGift(int channelId,int liveCategoryId) {
        // Reads only the cache and never triggers a request, so it reflects whatever loadAllGift
        // last stored for this channel and category.
        return mGiftCache.getGiftList(channelId,liveCategoryId);
    }

    @Override
    public List<GiftInfo> getAllChannelGift() {
        List<GiftInfo> allChannelList = new ArrayList<>();

        return allChannelList;
    }


    @Override
    public GiftInfo findGiftById(int giftId) {
        // Lookup without a channel, delegated entirely to GiftCache.
        return mGiftCache.findGiftById(giftId);
    }

    @Override
    public GiftInfo findGiftById(int giftId, int usedChannel) {
        return mGiftCache.findGiftById(giftId,usedChannel);
    }

    @Override
    public void setCurrentUsedChannel(int currentUsedChannel) {
        // Affects only which channel's catalog the broadcast handlers search. Requests still
        // resolve their own channel.
        this.currentUsedchannel = currentUsedChannel;
    }

    @Override
    public void addGiftEventCallback(@NonNull IGiftEventCallback callback) {
        // contains uses equals, so re-adding the same listener is a no-op and each listener is
        // notified at most once per event.
        if (!giftCallbackList.contains(callback)) {
            giftCallbackList.add(callback);
        }
    }

    @Override
    public void removeGiftEventCallback(@NonNull IGiftEventCallback callback) {
        // remove on a listener that is not present would also be harmless; the check only skips
        // the call.
        if (giftCallbackList.contains(callback)) {
            giftCallbackList.remove(callback);
        }
    }

    /**
     * If there is no config or no data sender for mAppId, nothing is sent and the callback is not
     * registered. A null callback sends the request without expecting a reply.
     */
    private void sendRequest(String seqId, BaseJsonRequest request, ArrayList<Integer> retry, IGiftRequestCallback callback) {
        RevenueConfig config = RevenueConfigCenter.getConfig(mAppId);
        if (config != null && config.getDataSender() != null) {
            config.getDataSender().sendData(mAppId, seqId, retry, request.marshall());
            if (callback != null) {
                // Registration follows sendData. The reply handlers and onRequestError complete it
                // through CallbackMode by the same seqId.
                CallbackMode.getInstance().registerCallback(seqId, callback);
            }
        }
    }

    private void onGetPropsByAppIdResp(GetPropsByAppIdResponse response) {
        // Removed before the result check, so the entry is cleared whether the reply succeeds or
        // fails.
        Pair<Integer, Integer> param = loadGiftParamMap.remove(response.getSeq());
        if (response.getResult() == 1) {
            // Starts from the cached list so an "unchanged" reply still returns the catalog the
            // client already holds.
            List<GiftInfo> giftList = mGiftCache.getGiftList(response.getUsedChannel(),response.getLiveCategoryId());
            if ("".equals(response.getCompressData())) {
                RLog.info(TAG, "onGetPropsByAppIdResp : md5Hash not change");
            } else {
                List<GiftInfo> newGiftList = response.getPropsList();
                giftList = newGiftList;
                // When the new list is empty, the stored hash is "". For example, an empty catalog
                // for channel 3 makes the next non-forced loadAllGift for channel 3 send "" rather
                // than a hash.
                mGiftCache.updateGiftList(response.getUsedChannel(), response.getLiveCategoryId(), newGiftList, response.getUrlPrefix(), response.getCompressData(), newGiftList.isEmpty() ? "" : response.getMd5Version());
            }
            // Guarantees the success callback never receives a null gift list.
            if (giftList == null) giftList = new ArrayList<>();
            LoadAllGiftResult result = new LoadAllGiftResult();
            result.appId = mAppId;
            // The channel comes from the reply, not from the recorded request pair.
            result.channelId = response.getUsedChannel();
            result.giftList = giftList;
            result.expand = response.getExpand();
            CallbackMode.getInstance().onCallbackSuccess(response.getSeq(), result);
        } else {
            // param is null when the sequence id was never recorded here. In that case the cache
            // reload is skipped and only the failure is reported.
            if (param != null) {
                mGiftCache.loadGiftListFromCache(param.first, param.second);
            }
            CallbackMode.getInstance().onCallbackFail(response.getSeq(), response.getResult(), response.getMessage());
            RLog.error(TAG, "GetPropsByAppIdResp fail reason = %s", response.getMessage());
        }
    }

    private void onToInfoResponse(ToInfoResponse response) {
        if (response.getResult() == 1) {
            // Result 1 is success. Account, props and account-period lists are passed through
            // unchanged.
            ToInfoResult result = new ToInfoResult(response.getAccountList(),response.getUserPropsList(),response.getAccountPeriodList());
            CallbackMode.getInstance().onCallbackSuccess(response.getSeq(), result);
        } else {
            RLog.error(TAG, "onToInfoResponse fail reason = %s", response.getMessage());
            CallbackMode.getInstance().onCallbackFail(response.getSeq(), response.getResult(), response.getMessage());
        }
    }

    private void onGetUserPropsResponse(GetUserPropsResponse response) {
        if (response.getResult() == 1) {
            RLog.info(TAG, "onGetUserPropsResponse: uid = %d, appId = %d, usedChannel = %d",
                    response.getUid(), response.getAppId(), response.getUsedChannel());

            List<GiftInfo> giftInfoList = new ArrayList<>();
            // Joins backpack items with the cached catalog for the reply's channel. With items {id
            // 5, count 3} and {id 9, count 1} where only 5 is cached, the result holds one
            // GiftInfo with count 3, so what appears depends on the catalog already loaded.
            if (response.getUserProps().propsItemList != null) {
                for (UserProps.PropsItem propsItem : response.getUserProps().propsItemList) {
                    GiftInfo giftInfo = findGiftById(propsItem.propsId, response.getUsedChannel());
                    if (giftInfo != null) {
                        giftInfo.count = propsItem.count;
                        giftInfo.expireCount = propsItem.expireCount;
                        giftInfoList.add(giftInfo);
                    }
                }
            }

            LoadPackageGiftResult result = new LoadPackageGiftResult();
            result.appId = mAppId;
            // channelId is the constructor channel, not the channel carried by the reply.
            result.channelId = mUsedChannel;
            result.packageGiftList = giftInfoList;
            CallbackMode.getInstance().onCallbackSuccess(response.getSeq(), result);
        } else {
            RLog.error(TAG, "onGetUserPropsResponse fail reason = %s", response.getMessage());
            CallbackMode.getInstance().onCallbackFail(response.getSeq(), response.getResult(), response.getMessage());
        }
    }

    private void onRankEntranceResponse(RankEntranceResponse response) {
        // Result 1 is success and the rank list is passed straight into the result. Any other code
        // goes to the failure callback.
        if (response.getResult() == 1) {
            RLog.info(TAG, "onRankEntranceResponse success");

            RankEntranceResult result = new RankEntranceResult(response.getRankList());
            CallbackMode.getInstance().onCallbackSuccess(response.getSeq(), result);
        } else {
            RLog.error(TAG, "onGetUserPropsResponse fail reason = %s", response.getMessage());
            CallbackMode.getInstance().onCallbackFail(response.getSeq(), response.getResult(), response.getMessage());
        }
    }


    private void sendUseItemRequest(SendGiftParam param, IGiftRequestCallback<SendGiftResult> callback) {
        // Same app id and channel fallback as the public request methods.
        int appId = param.appId == 0 ? mAppId : param.appId;
        int usedChannel = param.channelId;
        if (usedChannel == 0) {
            RevenueConfig config = RevenueConfigCenter.getConfig(mAppId);
            if (config != null) {
                usedChannel = config.getUsedChannel();
            }
        }

        UseItemRequest useItemRequest = new UseItemRequest();

        useItemRequest.seq = SeqUtil.increaseSeqId();
        // The sender uid fills both uid and senderUid, and anchorUid repeats the receiver uid.
        useItemRequest.uid = param.senderuid;
        useItemRequest.sid = param.sid;
        useItemRequest.ssid = param.ssid;
        useItemRequest.appId = appId;
        useItemRequest.usedChannel = usedChannel;
        useItemRequest.propsId = param.propsId;
        useItemRequest.count = param.count;
        useItemRequest.senderUid = param.senderuid;
        useItemRequest.sendernickname = param.sendernickname;
        useItemRequest.recveruid = param.recveruid;
        useItemRequest.recvernickname = param.recvernickname;
        useItemRequest.realRecveruid = param.realRecveruid;
        useItemRequest.realRecvernickname = param.realRecvernickname;
        useItemRequest.anchorUid = param.recveruid;
        useItemRequest.expend = param.expand;
        useItemRequest.isAutoBuy = param.isAutoBuy;
        useItemRequest.payGateOrderId = param.payGateOrderId;
        useItemRequest.payWay = param.payWay;
        useItemRequest.payAdditionInfo = param.payAdditionInfo;
        sendRequest(useItemRequest.seq, useItemRequest, param.retry, callback);
    }

    private void onUseItemResponse(UseItemResponse response) {
        String seq = response.getSeq();
        int result = response.getResult();
        String msg = response.getMessage();

        // The response details are copied before the result is checked. They reach the caller only
        // on the success path.
        SendGiftResInfo sendGiftResInfo = new SendGiftResInfo();
        sendGiftResInfo.propsId = response.getPropsId();
        sendGiftResInfo.count = response.getCount();
        sendGiftResInfo.appId = response.getAppId();
        sendGiftResInfo.senderuid = response.getSenderUid();
        sendGiftResInfo.sendernickname = response.getSendernickname();
        sendGiftResInfo.recveruid = response.getRecveruid();
        sendGiftResInfo.recvernickname = response.getRecvernickname();
        sendGiftResInfo.realRecveruid = response.getRealRecveruid();
        sendGiftResInfo.realRecvernickname = response.getRealRecvernickname();
        sendGiftResInfo.expend = response.getExpend();
        sendGiftResInfo.confirmUrl = response.getConfirmUrl();

        // results 1 and -10 are both delivered as success
        if (result == 1 || result == -10) {
            SendGiftResult resultData = new SendGiftResult();
            resultData.appId = mAppId;
            resultData.channelId = mUsedChannel;
            resultData.resInfo = sendGiftResInfo;
            CallbackMode.getInstance().onCallbackSuccess(seq, resultData);
        } else {
            CallbackMode.getInstance().onCallbackFail(seq, result, msg);
        }
    }


    /**
     * The props id defaults to 0 when absent. A gift not found in currentUsedchannel's catalog is
     * only logged, and listeners hear nothing.
     */
    private void onGiftBroadcastData(PSCIMessageBroadcast message) {
        JSONObject json = message.getData();
        int propsId = json.optInt("props_id",0);
        json.optInt("used_channel",mUsedChannel);
        GiftInfo giftInfo = findGiftById(propsId,currentUsedchannel);
        if (giftInfo != null) {
            // The channel passed to listeners is the one parsed from the payload, while the gift
            // itself came from currentUsedchannel's catalog.
            GiftBroInfo giftBroInfo = BroadcastMsgParser.parseGiftBroInfo(json);
            giftBroInfo.giftInfo = giftInfo;

            // The listener list is read when the posted task runs, so listeners added or removed
            // before then are reflected.
            mainHandler.post(() -> {
                for (IGiftEventCallback callback : giftCallbackList) {
                    callback.onGiftBroadcastInfo(mAppId, giftBroInfo.usedChannel, giftBroInfo);
                }
            });
        } else {
            RLog.error(TAG, "onGiftBroadcastData findGiftInfo == null! propsId = %d", propsId);
        }
    }

    private void onGiftBagAddMessage(PSCIMessageUnicast message) {
        // Parsing happens on the delivering thread, and only the fan-out moves to the main thread.
        // Listeners get the message's own app id and channel.
        GiftBagAddMessage giftBagAddMessage = UnicastMsgParser.parseGiftBagAddMessage(message.getData());

        mainHandler.post(() -> {
            for (IGiftEventCallback callback : giftCallbackList) {
                callback.onGiftBagAddUnicast(message.getAppId(), message.getChannelId(), giftBagAddMessage);
            }
        });
    }

    private void onGiftBagAcquireMessage(PSCIMessageUnicast message) {
        // Same pattern as the bag-add push: parse here, notify on the main thread with the
        // message's app id and channel.
        GiftBagAcquireMessage giftBagAcquireMessage = UnicastMsgParser.parseGiftBagAcquireMessage(message.getData());

        mainHandler.post(() -> {
            for (IGiftEventCallback callback : giftCallbackList) {
                callback.onGiftBagAcquireUnicast(message.getAppId(), message.getChannelId(), giftBagAcquireMessage);
            }
        });
    }

    private void onUpdatePackageWallet(PSCIMessageUnicast message) {
        // Unlike the broadcast handlers, there is no catalog lookup here, so every parsed wallet
        // update reaches the listeners.
        PackageWalletUpdateMessage updateMessage = UnicastMsgParser.parsePackageUpdateMessage(message.getData());
        mainHandler.post(() -> {
            for (IGiftEventCallback callback : giftCallbackList) {
                callback.onPackageWalletUpdate(message.getAppId(), message.getChannelId(), updateMessage);
            }
        });
    }

    /**
     * Mirrors onGiftBroadcastData: lookup in currentUsedchannel, and a gift missing from that
     * catalog is logged and dropped.
     */
    private void onGiftComboFinishData(PSCIMessageBroadcast message) {
        JSONObject json = message.getData();
        int propsId = json.optInt("props_id", 0);
        json.optInt("used_channel", mUsedChannel);
        GiftInfo giftInfo = findGiftById(propsId,currentUsedchannel);
        if (giftInfo != null) {
            GiftComboFinishInfo giftComboFinishInfo = BroadcastMsgParser.parseGiftComboFinishInfo(json);
            giftComboFinishInfo.giftInfo = giftInfo;

            mainHandler.post(() -> {
                for (IGiftEventCallback callback : giftCallbackList) {
                    callback.onGiftComboFinishInfo(mAppId, giftComboFinishInfo.usedChannel, giftComboFinishInfo);
                }
            });
        } else {
            RLog.error(TAG, "onGiftComboFinishData findGiftInfo == null! propsId = %d", propsId);
        }
    }

    @Override
    public void onResponseData(int appId, PSCIMessageResponse response) {
        RLog.info(TAG, "onResponseData: appId = %d, cmd = %d", appId, response.cmd);
        switch (response.cmd) {
            case 2001:
                onToInfoResponse(new ToInfoResponse(response.jsonMsg));
                break;
            case 2007:
            case 2009:
                onUseItemResponse(new UseItemResponse(response.jsonMsg));
                break;
            case 2010:
                onGetPropsByAppIdResp(new GetPropsByAppIdResponse(response.jsonMsg));
                break;
            case 2012:
                onGetUserPropsResponse(new GetUserPropsResponse(response.jsonMsg));
                break;
            case 2048:
                onRankEntranceResponse(new RankEntranceResponse(response.jsonMsg));
                break;
            default:
                break;
        }
    }

    @Override
    public void onUnicastData(int appId, PSCIMessageUnicast message) {
        if (message.getUri() == 4042324323L) {
            onGiftBagAddMessage(message);
        } else if (message.getUri() == 4042389603L) {
            onGiftBagAcquireMessage(message);
        } else if (message.getUri() == 4042390371L) {
            onUpdatePackageWallet(message);
        } else {
            RLog.error(TAG, "onUnicastData not match any uri!");
        }
    }

    @Override
    public void onBroadcastData(int appId, PSCIMessageBroadcast message) {
        if (message.getUri() == 4042323043L) {
            onGiftBroadcastData(message);
        } else if (message.getUri() == 4042392419L) {
            onGiftComboFinishData(message);
        } else {
            RLog.error(TAG, "onBroadcastData not match any uri!");
        }
    }

    @Override
    public void onRequestError(int appId, int errorCode, String seqId, String msg) {
        CallbackMode.getInstance().onCallbackFail(seqId, errorCode, msg);
    }

    @Override
    public IRevenueDataReceiver getDataReceiver() {
        return this;
    }
}
