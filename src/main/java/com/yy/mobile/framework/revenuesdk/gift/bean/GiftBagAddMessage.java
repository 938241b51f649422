package com.yy.mobile.framework.revenuesdk.gift.bean;

/**
 * Unicast: addCount gift bags were added for the user.
 */
public class GiftBagAddMessage {
    public long uid;
    public long giftBagId;
    public String giftBagName = "";
    public long addCount;
    public String expand = "";
}
