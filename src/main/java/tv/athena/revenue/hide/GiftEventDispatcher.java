/*
 * Acts as one shared gift callback for the revenue SDK. Each callback method wraps its appId,
 * subSid and payload into the matching event type and posts it through SlyRegistry to whoever
 * subscribes. RevenueService registers this single instance with the gift service of every revenue
 * it creates. All apps therefore share it, and the appId in each posted event tells them apart.
 */
package tv.athena.revenue.hide;

import com.yy.mobile.framework.revenuesdk.gift.IGiftEventCallback;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAcquireMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAddMessage;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.GiftComboFinishInfo;
import com.yy.mobile.framework.revenuesdk.gift.bean.PackageWalletUpdateMessage;

import tv.athena.core.sly.SlyRegistry;
import tv.athena.revenue.api.event.GiftBagAcquireUnicastEvent;
import tv.athena.revenue.api.event.GiftBagAddUnicastEvent;
import tv.athena.revenue.api.event.GiftBroadcastEvent;
import tv.athena.revenue.api.event.GiftComboFinishEvent;
import tv.athena.revenue.api.event.PackageWalletUpdateUnicastEvent;

public class GiftEventDispatcher implements IGiftEventCallback {

    /**
     * Lazily created shared instance; it is assigned only inside getInstance, under the class
     * lock.
     */
    private static GiftEventDispatcher instance;

    public static GiftEventDispatcher getInstance() {
        // Locks on every call, so concurrent first calls still create exactly one instance. Later
        // calls pay for the lock even though the instance already exists.
        synchronized (GiftEventDispatcher.class) {
            if (instance == null) {
                instance = new GiftEventDispatcher();
            }
        }
        return instance;
    }

    @Override
    public void onGiftBroadcastInfo(int appId, int subSid, GiftBroInfo giftBroInfo) {
        // Every method follows the same pattern: build a new event around the payload unchanged,
        // post it, and keep no reference.
        GiftBroadcastEvent giftBroadcastEvent = new GiftBroadcastEvent(appId, subSid, giftBroInfo);
        SlyRegistry.INSTANCE.postMessage(giftBroadcastEvent);
    }

    @Override
    public void onGiftComboFinishInfo(int appId, int subSid, GiftComboFinishInfo giftComboFinishInfo) {
        GiftComboFinishEvent giftComboFinishEvent = new GiftComboFinishEvent(appId, subSid, giftComboFinishInfo);
        SlyRegistry.INSTANCE.postMessage(giftComboFinishEvent);
    }

    @Override
    public void onGiftBagAddUnicast(int appId, int subSid, GiftBagAddMessage giftBagAddMessage) {
        GiftBagAddUnicastEvent giftBagAddUnicastEvent = new GiftBagAddUnicastEvent(appId, subSid, giftBagAddMessage);
        SlyRegistry.INSTANCE.postMessage(giftBagAddUnicastEvent);
    }

    @Override
    public void onGiftBagAcquireUnicast(int appId, int subSid, GiftBagAcquireMessage giftBagAcquireMessage) {
        GiftBagAcquireUnicastEvent giftBagAcquireUnicastEvent = new GiftBagAcquireUnicastEvent(appId, subSid, giftBagAcquireMessage);
        SlyRegistry.INSTANCE.postMessage(giftBagAcquireUnicastEvent);
    }

    @Override
    public void onPackageWalletUpdate(int appId, int subSid, PackageWalletUpdateMessage packageWalletUpdateMessage) {
        // Wallet updates go out as a unicast event type, like the two gift bag messages above.
        PackageWalletUpdateUnicastEvent packageWalletUpdateUnicastEvent = new PackageWalletUpdateUnicastEvent(appId, subSid, packageWalletUpdateMessage);
        SlyRegistry.INSTANCE.postMessage(packageWalletUpdateUnicastEvent);
    }
}
