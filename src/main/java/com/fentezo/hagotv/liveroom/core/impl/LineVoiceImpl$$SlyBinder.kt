/*
 * Routes Sly bus messages to a LineVoiceImpl that it holds only through a weak reference.
 * messages() declares the two event classes this handler wants, UnicastEvent and
 * SvcBroadcastEvent. handlerMessage then checks the type of the message payload and calls the
 * matching handler. Once the target has been collected, incoming messages are dropped.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.os.Message
import java.lang.ref.WeakReference
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.service.api.event.UnicastEvent

/**
 * Dispatches Sly messages to the @MessageBinding handlers of LineVoiceImpl.
 */
class `LineVoiceImpl$$SlyBinder` internal constructor(
    impl: LineVoiceImpl,
    private val messageDispatcher: SlyBridge
) : SlyBridge.IMessageHandler {

    private val target = WeakReference(impl)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        list.add(
            SlyBridge.MessageEntry(
                UnicastEvent::class.java,
                true,
                false,
                0L
            )
        )
        list.add(
            SlyBridge.MessageEntry(
                SvcBroadcastEvent::class.java,
                true,
                false,
                0L
            )
        )
        return list;
    }

    override fun handlerMessage(message: Message) {
        // Returns quietly once the LineVoiceImpl has been garbage collected, so the binder never
        // keeps it alive.
        val impl = target.get() ?: return
        val arg0 = message.obj

        if (arg0 is UnicastEvent) {
            impl.onLineVoiceUnicast(arg0)
        }
        if (arg0 is SvcBroadcastEvent) {
            impl.onLineVoiceBroadcast(arg0)
        }
    }
}
