/*
 * Forwards Sly messages to a VoiceChannelImpl that it holds only weakly. messages() declares the
 * event classes it wants, and handlerMessage checks the runtime type of message.obj before calling
 * the matching handler. Every SvcBroadcastEvent goes to both registerUnicast and
 * onVoiceChannelLockEvent.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.os.Message
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import tv.athena.core.sly.SlyBridge
import tv.athena.revenue.api.event.GiftBroadcastEvent
import tv.athena.service.api.event.SvcBroadcastEvent
import java.lang.ref.WeakReference

class VoiceChannelImplSlyBinder(impl: VoiceChannelImpl, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    /**
     * Once the channel object has been garbage-collected, get() returns null and handlerMessage
     * silently drops every message.
     */
    private val target = WeakReference(impl)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        return ArrayList<SlyBridge.MessageEntry>().apply {
            add(SlyBridge.MessageEntry(NetWorkChangeEvent::class.java,
                    true, false, 0L))
            add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java,
                    true, false, 0L))
            add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java,
                    true, false, 0L))
            add(SlyBridge.MessageEntry(GiftBroadcastEvent::class.java,
                    true, false, 0L))
        }
    }

    override fun handlerMessage(message: Message) {
        target.get()?.let { impl ->
            if (message.obj is NetWorkChangeEvent)
                impl.onNetworkChange(message.obj as NetWorkChangeEvent)
            // These checks are independent ifs, so one SvcBroadcastEvent reaches registerUnicast
            // first and then onVoiceChannelLockEvent.
            if (message.obj is SvcBroadcastEvent)
                impl.registerUnicast(message.obj as SvcBroadcastEvent)
            if (message.obj is SvcBroadcastEvent)
                impl.onVoiceChannelLockEvent(message.obj as SvcBroadcastEvent)
            if (message.obj is GiftBroadcastEvent)
                impl.giftBroadcastInfo(message.obj as GiftBroadcastEvent)
        }
    }
}
