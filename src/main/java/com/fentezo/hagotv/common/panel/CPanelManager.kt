package com.fentezo.hagotv.common.panel

import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.gift.GiftPopupLauncher

/**
 * Opens the panels shown over a room. The gift panel is opened by GiftPopupLauncher.
 */
object CPanelManager {

    /**
     * Gift panel with targetUid preselected as the receiver; scene is the gift type of the room
     * (1860 voice room, 1852 live room).
     */
    @JvmStatic
    fun openGiftPanel(activity: FragmentActivity?, targetUid: Long, nickName: String, avatarUrl: String, topSid: Long,
                      level: Int, scene: Int, isAnchor: Boolean, channelId: Long) {
        GiftPopupLauncher.showGiftPopup(activity, targetUid, nickName, avatarUrl, topSid, level, scene, isAnchor, channelId)
    }
}
