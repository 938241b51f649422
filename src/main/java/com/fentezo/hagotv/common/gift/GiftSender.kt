package com.fentezo.hagotv.common.gift

import android.support.v4.app.FragmentActivity

/**
 * Opens the gift panel for a user in a room. The panel itself is opened by GiftPopupLauncher.
 */
class GiftSender private constructor() {

    companion object {
        val instance: GiftSender by lazy { GiftSender() }
    }

    /**
     * toUid 0 opens the panel without a preselected receiver. scene is the gift type of the room
     * (1860 voice room, 1852 live room).
     */
    fun sendGift(activity: FragmentActivity?, toUid: Long, toUserName: String, toHeadUrl: String, topSid: Long,
                 categoryId: Int, scene: Int, isAnchor: Boolean, channelId: Long) {
        GiftPopupLauncher.showGiftPopup(activity, toUid, toUserName, toHeadUrl, topSid, categoryId, scene, isAnchor, channelId)
    }
}
