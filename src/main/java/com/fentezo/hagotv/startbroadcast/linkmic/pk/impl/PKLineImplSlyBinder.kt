/*
 * Passes bridge messages on to a PKLineImpl: messages() lists the two event classes it accepts,
 * and handlerMessage() sends each matching message object to that instance's handler for its type.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.pk.impl

import android.os.Message

import java.lang.ref.WeakReference
import java.util.ArrayList

import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.service.api.event.UnicastEvent

class `PKLineImpl$$SlyBinder` (impl: PKLineImpl, private var messageDispatcher: SlyBridge):
        SlyBridge.IMessageHandler {

    /**
     * Held weakly so this binder does not keep the PKLineImpl alive.
     */
    private var target:WeakReference<PKLineImpl> = WeakReference(impl)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val messages = ArrayList<SlyBridge.MessageEntry>()
        messages.add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java, true, false, 0))
        messages.add(SlyBridge.MessageEntry(UnicastEvent::class.java, true, false, 0))
        return messages
    }

    override fun handlerMessage(msg: Message) {
        // Once the instance is collected, messages are dropped without action.
        val impl = target.get()?:return
        if(msg.obj is SvcBroadcastEvent){
            impl.onPKPunishFlagBroadcastEvent(msg.obj as SvcBroadcastEvent)
        }
        // A separate check rather than else-if, since each event type has its own method.
        if(msg.obj is UnicastEvent){
            impl.registerUnicast(msg.obj as UnicastEvent)
        }
    }
}
