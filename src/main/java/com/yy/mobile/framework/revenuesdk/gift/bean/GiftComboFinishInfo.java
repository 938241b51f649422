/*
 * Carries a finished gift combo as public mutable fields; giftInfo and giftComboInfo are nested
 * objects that stay null until assigned.
 */
package com.yy.mobile.framework.revenuesdk.gift.bean;

/**
 * The end of a gift combo, as broadcast to the channel.
 */
public class GiftComboFinishInfo {
    public int propsId;
    public int count;
    public int usedChannel;
    public long senderuid;
    public String sendernickname = "";
    public long recveruid;
    public String recvernickname = "";
    public int business_type;
    public String expend = "";
    public GiftInfo giftInfo;
    public GiftComboInfo giftComboInfo;

    @Override
    public String toString() {
        // Log text with ids, count and combo state only; names, channel and expend are left out.
        return "GiftComboFinishInfo{propsId=" + propsId + ", count=" + count + ", senderuid=" + senderuid
                + ", recveruid=" + recveruid + ", giftComboInfo=" + giftComboInfo + '}';
    }
}
