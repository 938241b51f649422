/*
 * Routes bus messages to MicImpl. messages() declares the five event classes wanted, and
 * handlerMessage type-checks each incoming Message.obj and calls the matching MicImpl handler.
 * MicImpl is held weakly, so the binder does not keep it alive, and messages arriving after it is
 * collected are dropped.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.os.Message
import com.dorvarex.hamo.livingroom.event.MicSeatMessage
import com.dorvarex.hamo.livingroom.event.UidListMessage
import com.fentezo.hagotv.liveroom.api.ChannelStateMessage
import java.lang.ref.WeakReference
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.service.api.event.UnicastEvent

open class `MicImpl$$SlyBinder` internal constructor(impl: MicImpl, messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    private val target: WeakReference<MicImpl> = WeakReference<MicImpl>(impl)
    private val messageDispatcher: SlyBridge

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val messages = ArrayList<SlyBridge.MessageEntry>()
        // Every entry uses the same flag pair and zero value; only the event class differs.
        messages.add(SlyBridge.MessageEntry(ChannelStateMessage::class.java, true, false, 0L))
        messages.add(SlyBridge.MessageEntry(MicSeatMessage::class.java, true, false, 0L))
        messages.add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java, true, false, 0L))
        messages.add(SlyBridge.MessageEntry(UidListMessage::class.java, true, false, 0L))
        messages.add(SlyBridge.MessageEntry(UnicastEvent::class.java, true, false, 0L))
        return messages
    }

    override fun handlerMessage(message: Message) {
        val impl = target.get() ?: return
        // The checks are independent ifs, not else-ifs, so an obj that is an instance of more than
        // one listed class reaches every matching handler.
        if (message.obj is ChannelStateMessage) {
            impl.allowJoinChannel(message.obj as ChannelStateMessage)
        }
        if (message.obj is MicSeatMessage) {
            impl.onChatPermissionEvent(message.obj as MicSeatMessage)
        }
        if (message.obj is SvcBroadcastEvent) {
            impl.onRoomMicEvent(message.obj as SvcBroadcastEvent)
        }
        if (message.obj is UidListMessage) {
            impl.kickOffByAdmins(message.obj as UidListMessage)
        }
        if (message.obj is UnicastEvent) {
            impl.onPullMicEvent(message.obj as UnicastEvent)
        }
    }

    init {
        // The dispatcher is stored from the constructor here, and nothing else in this class reads
        // it.
        this.messageDispatcher = messageDispatcher
    }
}
