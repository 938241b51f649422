/*
 * Pairs a sent-gift record with its app and channel ids.
 */
package com.yy.mobile.framework.revenuesdk.gift.callbackresult;

import com.yy.mobile.framework.revenuesdk.gift.bean.SendGiftResInfo;

public class SendGiftResult {
    public int appId;
    public int channelId;
    public SendGiftResInfo resInfo;
}
