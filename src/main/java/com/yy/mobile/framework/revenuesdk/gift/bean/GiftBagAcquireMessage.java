package com.yy.mobile.framework.revenuesdk.gift.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unicast: a gift bag was opened and gave the listed props.
 */
public class GiftBagAcquireMessage {
    public long giftBagId;
    public String giftBagName = "";
    public List<GiftBagPropMessage> acquires = new ArrayList<>();
    public long acquireCount;
    public String expand = "";

    public static class GiftBagPropMessage {
        public int propId;
        public String propName = "";
        public int count;
    }
}
