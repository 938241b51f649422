/*
 * Groups the bag gifts of an app and channel; toString prints every GiftInfo, so its length grows
 * with the bag.
 */
package com.yy.mobile.framework.revenuesdk.gift.callbackresult;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;

import java.util.ArrayList;
import java.util.List;

public class LoadPackageGiftResult {
    public int appId;
    public int channelId;
    public List<GiftInfo> packageGiftList = new ArrayList<>();

    @Override
    public String toString() {
        return "LoadPackageGiftResult{appId=" + appId + ", channelId=" + channelId + ", packageGiftList="
                + packageGiftList + '}';
    }
}
