/*
 * Carries one channel gift broadcast together with the app id and sub channel from RevenueEvent;
 * the three getters return the same stored GiftBroInfo, set once at construction.
 */
package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo;

/** A gift broadcast in a channel. */
public class GiftBroadcastEvent extends RevenueEvent {
    private final GiftBroInfo giftBroInfo;

    public GiftBroadcastEvent(int appId, int subSid, GiftBroInfo giftBroInfo) {
        super(appId, subSid);
        this.giftBroInfo = giftBroInfo;
    }

    public GiftBroInfo getGiftBroInfo() {
        return giftBroInfo;
    }

    public GiftBroInfo getInfo() {
        return giftBroInfo;
    }

    public GiftBroInfo giftInfo() {
        return giftBroInfo;
    }
}
