package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo;

/** A gift broadcast in a channel; receivers of {@link d} get it too. */
public class GiftBroadcastEvent extends d {
    public GiftBroadcastEvent(int appId, int subSid, GiftBroInfo giftBroInfo) {
        super(appId, subSid, giftBroInfo);
    }
}
