/*
 * Event carrying a gift combo-finish payload, with the appId and subSid handed to the RevenueEvent
 * base.
 */
package tv.athena.revenue.api.event;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftComboFinishInfo;

/**
 * Revenue侧上抛的礼物连击结束触发事件
 */
public class GiftComboFinishEvent extends RevenueEvent {
    private GiftComboFinishInfo giftComboFinishInfo;

    public GiftComboFinishEvent(int appId, int subSid, GiftComboFinishInfo giftComboFinishInfo) {
        super(appId, subSid);

        // Stored as given; a null payload is not rejected.
        this.giftComboFinishInfo = giftComboFinishInfo;
    }

    /**
     * 获取礼物连击结束事件信息
     *
     * @return 礼物连击结束事件信息
     */
    public GiftComboFinishInfo getGiftComboFinishInfo() {
        return this.giftComboFinishInfo;
    }

}
