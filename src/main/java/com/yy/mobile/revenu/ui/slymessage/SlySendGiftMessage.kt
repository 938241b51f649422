/*
 * Message carrying a gift to send, along with a sid and an owner uid.
 */
package com.yy.mobile.revenu.ui.slymessage

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo

import tv.athena.core.sly.SlyMessage

class SlySendGiftMessage (var sid:Long, var ownerUid:Long, var giftInfo: GiftInfo) :SlyMessage{
}
