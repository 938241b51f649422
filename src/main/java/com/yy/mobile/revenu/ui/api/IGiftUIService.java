/*
 * Declares gift operations: sending a gift, looking up a GiftInfo by type and id, and loading the
 * full gift list or the package list, with loaded results arriving through IGiftRequestCallback.
 */
package com.yy.mobile.revenu.ui.api;

import com.yy.mobile.framework.revenuesdk.gift.IGiftRequestCallback;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadAllGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.callbackresult.LoadPackageGiftResult;
import com.yy.mobile.framework.revenuesdk.gift.requestparam.SendGiftParam;

/**
 * 打赏模块的公开对外接口
 */
public interface IGiftUIService {

    /**
     * Both sendGiftToUser overloads take the GiftInfo alongside the request data, either as
     * individual fields or bundled in a SendGiftParam.
     */
    void sendGiftToUser(long userId, String nick, int giftId, long ticket, long multSendTime, int count, boolean isShowPanel,
                                GiftInfo giftInfo);

    void sendGiftToUser(SendGiftParam requestParam, GiftInfo giftInfo);

    GiftInfo findGiftById(int giftType, int giftId);

    void loadGifts(long userId, long anchorId, int page, int capacity, boolean loadActiveGift, IGiftRequestCallback<LoadAllGiftResult> callback);

    void loadPackageGift(long userId, int source, IGiftRequestCallback<LoadPackageGiftResult> callback);

}
