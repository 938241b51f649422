/*
 * Gift API of one app id. The request methods answer through an IGiftRequestCallback typed with
 * their result class. The getAllGift, getAllChannelGift and findGiftById queries return their
 * value directly instead of through a callback. getDataReceiver exposes the IRevenueDataReceiver
 * through which server answers and pushes come in.
 */
package com.yy.mobile.framework.revenuesdk.gift;

import com.yy.mobile.framework.revenuesdk.baseapi.data.IRevenueDataReceiver;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadAllGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadPackageGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.RankEntranceResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.SendGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.ToInfoResult;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.GetToInfoParam;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.LoadAllGiftParam;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.LoadPackageGiftParam;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.RankEntranceParam;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam;

import java.util.List;

/**
 * Gifts of one app id: the gift lists, the user's bag and wallets, sending gifts, rankings, and
 * the gift pushes.
 */
public interface IGiftService {
    void loadAllGift(LoadAllGiftParam param, IGiftRequestCallback<LoadAllGiftResult> callback, boolean isForceRefresh);

    void loadPackageGift(LoadPackageGiftParam param, IGiftRequestCallback<LoadPackageGiftResult> callback);

    void sendGiftToUser(SendGiftParam param, IGiftRequestCallback<SendGiftResult> callback);

    void getToInfo(GetToInfoParam param, IGiftRequestCallback<ToInfoResult> callback);

    void getRankEntranceInfo(RankEntranceParam param, IGiftRequestCallback<RankEntranceResult> callback);

    /**
     * List queries by channel, by channel and live category, or across all channels; each returns
     * its list directly instead of taking a callback.
     */
    List<GiftInfo> getAllGift(int channelId);

    List<GiftInfo> getAllGift(int channelId, int liveCategoryId);

    List<GiftInfo> getAllChannelGift();

    GiftInfo findGiftById(int giftId);

    /**
     * Unlike the overload above, this lookup is limited to gifts of usedChannel.
     */
    GiftInfo findGiftById(int giftId, int usedChannel);

    void setCurrentUsedChannel(int currentUsedChannel);

    void addGiftEventCallback(IGiftEventCallback callback);

    void removeGiftEventCallback(IGiftEventCallback callback);

    /**
     * The returned receiver has the IRevenueDataReceiver shape that RevenueDataParser dispatches
     * to per app id.
     */
    IRevenueDataReceiver getDataReceiver();
}
