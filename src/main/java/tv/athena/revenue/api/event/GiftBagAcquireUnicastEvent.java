/*
 * Carries the gift bag acquire message together with the app id and sub channel kept by
 * RevenueEvent; the message is fixed at construction and returned as given, with no null check.
 */
package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAcquireMessage;

/** The user acquired a gift bag. */
public class GiftBagAcquireUnicastEvent extends RevenueEvent {
    private final GiftBagAcquireMessage giftBagAcquireMessage;

    public GiftBagAcquireUnicastEvent(int appId, int subSid, GiftBagAcquireMessage giftBagAcquireMessage) {
        super(appId, subSid);
        this.giftBagAcquireMessage = giftBagAcquireMessage;
    }

    public GiftBagAcquireMessage getGiftBagAcquireMessage() {
        return giftBagAcquireMessage;
    }
}
