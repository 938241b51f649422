/*
 * Carries the gift bag add message together with the app id and sub channel from RevenueEvent; the
 * message is set once in the constructor and never changed.
 */
package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBagAddMessage;

/** Gifts were added to the user's bag. */
public class GiftBagAddUnicastEvent extends RevenueEvent {
    private final GiftBagAddMessage giftBagAddMessage;

    public GiftBagAddUnicastEvent(int appId, int subSid, GiftBagAddMessage giftBagAddMessage) {
        super(appId, subSid);
        this.giftBagAddMessage = giftBagAddMessage;
    }

    public GiftBagAddMessage getGiftBagAddMessage() {
        return giftBagAddMessage;
    }
}
