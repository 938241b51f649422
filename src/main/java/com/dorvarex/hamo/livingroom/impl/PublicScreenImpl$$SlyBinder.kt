/*
 * Routes incoming SlyBridge messages to a PublicScreenImpl. messages() declares the ten message
 * classes this handler accepts. handlerMessage() then tests the Message's obj against those same
 * classes and calls the matching PublicScreenImpl method with the cast object. The screen is held
 * only weakly, so this handler never keeps it alive.
 */
package com.dorvarex.hamo.livingroom.impl

import android.os.Message
import com.dorvarex.hamo.chat.message2.ChatMessage2
import com.dorvarex.hamo.livingroom.event.RoomContentMessage
import com.dorvarex.hamo.livingroom.event.RoomInfoMessage
import com.dorvarex.hamo.livingroom.event.RoomJoinMessage
import com.dorvarex.hamo.livingroom.event.RoomTextMessage
import com.dorvarex.hamo.livingroom.event.RoomTokenMessage
import com.dorvarex.hamo.livingroom.event.UidPairMessage
import tv.athena.core.sly.SlyBridge
import tv.athena.revenue.api.event.GiftBroadcastEvent
import tv.athena.revenue.api.event.GiftComboFinishEvent
import tv.athena.service.api.event.SvcBroadcastEvent
import java.lang.ref.WeakReference

class `PublicScreenImpl$$SlyBinder` : SlyBridge.IMessageHandler {

    /**
     * Weak so the binder does not extend the screen's lifetime; once the screen is collected,
     * get() returns null and messages are dropped.
     */
    private val target: WeakReference<PublicScreenImpl>
    private val messageDispatcher: SlyBridge

    internal constructor(impl: PublicScreenImpl, messageDispatcher: SlyBridge) {
        target = WeakReference(impl)
        this.messageDispatcher = messageDispatcher
    }

    /**
     * Builds a new list on every call, one entry per accepted class, all with the same flag and
     * zero values. Keep it in step with the type checks in handlerMessage: a class listed here but
     * not checked there would arrive and do nothing.
     */
    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val buffer = ArrayList<SlyBridge.MessageEntry>()

        buffer.add(SlyBridge.MessageEntry(GiftComboFinishEvent::class.java, true, false, 0L))
        buffer.add(SlyBridge.MessageEntry(UidPairMessage::class.java, true, false, 0L))
        buffer.add(SlyBridge.MessageEntry(RoomJoinMessage::class.java, true, false, 0L))
        buffer.add(SlyBridge.MessageEntry(GiftBroadcastEvent::class.java, true, false, 0L))
        buffer.add(SlyBridge.MessageEntry(RoomContentMessage::class.java, true, false, 0L))
        buffer.add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java, true, false, 0L))
        buffer.add(SlyBridge.MessageEntry(ChatMessage2::class.java, true, false, 0L))
        buffer.add(SlyBridge.MessageEntry(RoomTextMessage::class.java, true, false, 0L))
        buffer.add(SlyBridge.MessageEntry(RoomInfoMessage::class.java, true, false, 0L))
        buffer.add(SlyBridge.MessageEntry(RoomTokenMessage::class.java, true, false, 0L))

        return buffer
    }

    override fun handlerMessage(message: Message) {
        // Returns without doing anything if the screen has already been garbage collected.
        val impl = target.get() ?: return

        // The checks are separate ifs rather than an else chain, so every check is evaluated for
        // each message. A new message type needs both a block here and an entry in messages().
        if (message.obj is GiftComboFinishEvent) {
            impl.giftComboFinishInfoEvent(message.obj as GiftComboFinishEvent)
        }

        if (message.obj is UidPairMessage) {
            impl.setChatUserCountEvent(message.obj as UidPairMessage)
        }

        if (message.obj is RoomJoinMessage) {
            impl.setChatMessageEvent(message.obj as RoomJoinMessage)
        }

        if (message.obj is GiftBroadcastEvent) {
            impl.giftBroadcastInfo(message.obj as GiftBroadcastEvent)
        }

        if (message.obj is RoomContentMessage) {
            impl.setChatNomalInfoEvent(message.obj as RoomContentMessage)
        }

        if (message.obj is SvcBroadcastEvent) {
            impl.onSvcBroadcastEvent(message.obj as SvcBroadcastEvent)
        }

        // ChatMessage2 comes from the chat package rather than the room events, and is routed to
        // onEntranceChannelWater.
        if (message.obj is ChatMessage2) {
            impl.onEntranceChannelWater(message.obj as ChatMessage2)
        }

        if (message.obj is RoomTextMessage) {
            impl.setChatSystemMessageEvent(message.obj as RoomTextMessage)
        }

        if (message.obj is RoomInfoMessage) {
            impl.onChatExtendEvent(message.obj as RoomInfoMessage)
        }

        if (message.obj is RoomTokenMessage) {
            impl.setChatSystemRemindEvent(message.obj as RoomTokenMessage)
        }

    }

}
