/*
 * Holds the gift and payment services of one app id and registers both with the shared
 * RevenueDataParser on construction, so server responses and pushes for that app id reach them.
 * release unregisters the same two receivers and has to be called before the instance is dropped,
 * as RevenueSdk does on re-init. Heartbeats are built here and sent through the data sender of
 * whatever config is currently stored for the app id.
 */
package com.yy.mobile.framework.revenuesdk;

import com.yy.mobile.framework.revenuesdk.apppay.AppPayServiceImpl;
import com.yy.mobile.framework.revenuesdk.apppay.HeartBeatRequest;
import com.yy.mobile.framework.revenuesdk.baseapi.data.RevenueDataParser;
import com.yy.mobile.framework.revenuesdk.baseapi.log.RLog;
import com.yy.mobile.framework.revenuesdk.baseapi.utils.SeqUtil;
import com.yy.mobile.framework.revenuesdk.gift.GiftServiceImpl;
import com.yy.mobile.framework.revenuesdk.gift.IGiftService;
import com.yy.mobile.framework.revenuesdk.payapi.IAppPayService;

/**
 * The revenue instance of one app id. Its services receive the server's data for that app id.
 */
class Revenue implements IRevenue {

    private static final String TAG = "Revenue";

    private final int appId;
    private final GiftServiceImpl giftService;
    private final AppPayServiceImpl appPayService;

    Revenue(int appId, RevenueConfig config) {
        this.appId = appId;
        this.giftService = new GiftServiceImpl(appId, config.getUsedChannel());
        this.appPayService = new AppPayServiceImpl(appId, config.getUsedChannel());
        // release removes exactly these two receivers for appId, so the add and remove calls have
        // to stay paired.
        RevenueDataParser.INSTANCE.addDataReceiver(appId, giftService.getDataReceiver());
        RevenueDataParser.INSTANCE.addDataReceiver(appId, appPayService);
    }

    void release() {
        RevenueDataParser.INSTANCE.removeDataReceiver(appId, giftService.getDataReceiver());
        RevenueDataParser.INSTANCE.removeDataReceiver(appId, appPayService);
    }

    @Override
    public int getAppId() {
        return appId;
    }

    @Override
    public IGiftService getGiftService() {
        return giftService;
    }

    @Override
    public IAppPayService getAppPayService() {
        return appPayService;
    }

    @Override
    public void sendHeartBeat(long uid, String token) {
        // The config is looked up in RevenueConfigCenter on every call instead of being kept from
        // the constructor, so a config stored later for this app id is picked up.
        RevenueConfig config = RevenueConfigCenter.getConfig(appId);
        if (config == null || config.getDataSender() == null) {
            RLog.warn(TAG, "sendHeartBeat: no config for appId = %d", appId);
            return;
        }
        HeartBeatRequest request = new HeartBeatRequest();
        request.seq = SeqUtil.increaseSeqId();
        request.uid = uid;
        request.appId = appId;
        request.usedChannel = config.getUsedChannel();
        request.token = token;
        // The request gets a fresh seq from SeqUtil and no retry list. The payment service's
        // onResponseData handles only its own three cmds, so no reply to this request is matched
        // there.
        config.getDataSender().sendData(appId, request.seq, null, request.marshall());
    }
}
