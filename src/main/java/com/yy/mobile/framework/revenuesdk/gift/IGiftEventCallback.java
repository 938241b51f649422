/*
 * Listener for the five kinds of gift push. Each method receives the app id, the subSid and the
 * message bean of its own kind, and returns nothing to the caller.
 */
package com.yy.mobile.framework.revenuesdk.gift;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAcquireMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAddMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftComboFinishInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.PackageWalletUpdateMessage;

/**
 * Gift pushes from the server, called on the main thread.
 */
public interface IGiftEventCallback {
    void onGiftBroadcastInfo(int appId, int subSid, GiftBroInfo giftBroInfo);

    void onGiftComboFinishInfo(int appId, int subSid, GiftComboFinishInfo giftComboFinishInfo);

    void onGiftBagAddUnicast(int appId, int subSid, GiftBagAddMessage giftBagAddMessage);

    void onGiftBagAcquireUnicast(int appId, int subSid, GiftBagAcquireMessage giftBagAcquireMessage);

    void onPackageWalletUpdate(int appId, int subSid, PackageWalletUpdateMessage packageWalletUpdateMessage);
}
