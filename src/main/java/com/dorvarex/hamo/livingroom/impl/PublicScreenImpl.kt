/*
 * Connects a live room's public screen to room, gift and service events. Each @MessageBinding
 * method forwards its event unchanged, null included, to the matching handler in
 * AbsPublicScreenImpl. init registers the instance with SlyRegistry and adds a channel data
 * listener that copies user counts and non-null chat lists into base class state. onDestroy
 * unregisters the instance, so registration spans exactly the init to onDestroy period.
 */
package com.dorvarex.hamo.livingroom.impl

import com.dorvarex.hamo.chat.IChannelDataListener
import com.dorvarex.hamo.chat.bean.IChatInfo
import com.dorvarex.hamo.chat.message2.ChatMessage2
import com.dorvarex.hamo.livingroom.event.RoomContentMessage
import com.dorvarex.hamo.livingroom.event.RoomInfoMessage
import com.dorvarex.hamo.livingroom.event.RoomJoinMessage
import com.dorvarex.hamo.livingroom.event.RoomTextMessage
import com.dorvarex.hamo.livingroom.event.RoomTokenMessage
import com.dorvarex.hamo.livingroom.event.UidPairMessage
import tv.athena.annotation.MessageBinding
import tv.athena.core.sly.registry.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.revenue.api.event.GiftBroadcastEvent
import tv.athena.revenue.api.event.GiftComboFinishEvent
import tv.athena.service.api.event.SvcBroadcastEvent
import java.util.LinkedList

class PublicScreenImpl : AbsPublicScreenImpl() {

    /**
     * Log tag used only by the channel data listener below.
     */
    private var tag2 = "VoicePublicScreenImpl"

    override fun init(topSid: Long, streamerId: Long, liveType: Int) {
        // Base initialisation runs before registration and before the listener is added.
        super.init(topSid, streamerId, liveType)
        SlyRegistry.register(this)

        addChannelDataListener(object : IChannelDataListener {

            override fun setChatUserCount(userCount: Long) {
                KLog.log(tag2, "setChatUserCount")
                // Stores the count in the base class field, not in the listener.
                this@PublicScreenImpl.chatUserCount = userCount
            }

            override fun setChatMessageList(chatMessageList: LinkedList<IChatInfo>?) {
                KLog.log(tag2, "chatInfo")
                // A null list is ignored, so the previous list stays in place; a non-null list
                // goes to the base class setter.
                chatMessageList?.let { this@PublicScreenImpl.setChatMessageList(it) }
            }

        })

    }

    /**
     * Only delegates to the base implementation.
     */
    override fun addChannelDataListener(listener: IChannelDataListener) {
        super.addChannelDataListener(listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after the base teardown, so bound methods can still be reached while
        // super.onDestroy runs.
        SlyRegistry.unregister(this)
    }

    @MessageBinding
    fun setChatSystemMessageEvent(event: RoomTextMessage?) {
        // Nullable events are passed straight through; any null handling belongs to the base
        // handler, as in every binding below.
        super.onSystemCommonEvent(event)
    }

    @MessageBinding
    fun setChatUserCountEvent(event: UidPairMessage?) {
        super.onUserCountEvent(event)
    }

    @MessageBinding
    fun setChatMessageEvent(event: RoomJoinMessage?) {
        super.onChatMessageEvent(event)
    }

    @MessageBinding
    fun setChatNomalInfoEvent(event: RoomContentMessage?) {
        super.onNormalMessageEvent(event)
    }

    @MessageBinding
    fun setChatSystemRemindEvent(event: RoomTokenMessage?) {
        super.onSystemRemindEvent(event)

    }

    @MessageBinding
    fun giftBroadcastInfo(event: GiftBroadcastEvent?) {
        super.onGiftBroadcast(event)
    }

    @MessageBinding
    fun giftComboFinishInfoEvent(event: GiftComboFinishEvent?) {
        super.onGiftComboFinish(event)
    }

    @MessageBinding
    fun onEntranceChannelWater(event: ChatMessage2?) {
        super.onEntranceWater(event)

    }

    @MessageBinding
    fun onChatExtendEvent(event: RoomInfoMessage?) {
        super.onChatExtend(event)
    }

    @MessageBinding
    fun onSvcBroadcastEvent(event: SvcBroadcastEvent?) {
        super.onSvcBroadcast(event)

    }

}
