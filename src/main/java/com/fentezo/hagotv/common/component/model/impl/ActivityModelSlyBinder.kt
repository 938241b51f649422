/*
 * Connects ActivityModel to the SlyBridge dispatcher. It declares the two event types the model
 * listens for and forwards each matching message to the model's handler. The model is held through
 * a weak reference, so messages that arrive after it is collected are dropped.
 */
package com.fentezo.hagotv.common.component.model.impl

import android.os.Message
import java.lang.ref.WeakReference
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.SvcBroadcastEvent
import tv.athena.service.api.event.UnicastEvent

class `ActivityModel$$SlyBinder`(model: ActivityModel, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    private val target = WeakReference(model)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        // Both entries use the same flag and number settings, which SlyBridge reads.
        list.add(SlyBridge.MessageEntry(UnicastEvent::class.java,  true, false, 0))
        list.add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java,  true, false, 0))

        return list
    }

    override fun handlerMessage(message: Message) {
        val model = target.get() ?: return

        // The two type checks are independent, and each handler also returns early on a null
        // event.
        if (message.obj is UnicastEvent) {
            model.onActivityUnBroadcastEvent(message.obj as UnicastEvent)
        }
        if (message.obj is SvcBroadcastEvent) {
            model.onActivityBroadcastEvent(message.obj as SvcBroadcastEvent)
        }
    }

}
