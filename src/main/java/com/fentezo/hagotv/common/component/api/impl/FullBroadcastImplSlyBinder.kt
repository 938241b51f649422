/*
 * Bridges Sly message dispatch to FullBroadcastImpl: messages declares SvcBroadcastEvent as the
 * single handled type, and handlerMessage forwards each such message object to
 * onFullChannelBroadcastNotice. The target is held through a WeakReference, so the binder does not
 * keep the instance alive, and messages are silently dropped once it has been collected.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.os.Message
import java.lang.ref.WeakReference
import java.util.ArrayList
import tv.athena.core.sly.SlyBridge

class `FullBroadcastImpl$$SlyBinder` internal constructor(impl: FullBroadcastImpl, dispatcher: SlyBridge) :
    SlyBridge.IMessageHandler {
    private val target = WeakReference<FullBroadcastImpl>(impl)

    private val messageDispatcher:SlyBridge = dispatcher
    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val m = ArrayList<SlyBridge.MessageEntry>()

        m.add(
            SlyBridge.MessageEntry(
                tv.athena.service.api.event.SvcBroadcastEvent::class.java,
                true, false, 0L
            )
        )

        return m
    }

    override fun handlerMessage(message: Message) {
        val impl = target.get() ?: return
        if (message.obj is tv.athena.service.api.event.SvcBroadcastEvent) {
            impl.onFullChannelBroadcastNotice(message.obj as tv.athena.service.api.event.SvcBroadcastEvent)
            return
        }

    }
}
