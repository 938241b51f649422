/*
 * Groups one app's and channel's gift list for a callback; a null giftList prints as size 0, and
 * expand starts null.
 */
package com.yy.mobile.framework.revenuesdk.gift.callbackresult;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;

import java.util.ArrayList;
import java.util.List;

public class LoadAllGiftResult {
    public int appId;
    public int channelId;
    public List<GiftInfo> giftList = new ArrayList<>();
    public String expand;

    @Override
    public String toString() {
        return "LoadAllGiftResult{appId=" + appId + ", channelId=" + channelId + ", giftList size="
                + (giftList == null ? 0 : giftList.size()) + ", expand='" + expand + "'}";
    }
}
