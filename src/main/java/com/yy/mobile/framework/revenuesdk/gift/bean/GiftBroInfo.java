package com.yy.mobile.framework.revenuesdk.gift.bean;

/**
 * A gift sent in a channel, as broadcast to everyone there. giftInfo is the cached gift for
 * propsId.
 */
public class GiftBroInfo {
    public int propsId;
    public int count;
    public int usedChannel;
    public long senderuid;
    public String sendernickname = "";
    public long recveruid;
    public String recvernickname = "";
    public long realRecveruid;
    public String realRecvernickname = "";
    public int business_type;
    public String expend = "";
    public long props_currency_amount;
    public long used_time;
    public GiftInfo giftInfo;
    public GiftComboInfo giftComboInfo;

    @Override
    public String toString() {
        return "GiftBroInfo{propsId=" + propsId + ", count=" + count + ", senderuid=" + senderuid
                + ", recveruid=" + recveruid + ", expend='" + expend + "', giftComboInfo=" + giftComboInfo + '}';
    }
}
