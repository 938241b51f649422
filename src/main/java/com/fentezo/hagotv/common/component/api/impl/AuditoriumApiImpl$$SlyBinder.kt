/*
 * Routes SvcBroadcastEvent messages from the SlyBridge dispatcher to an AuditoriumApiImpl's
 * onAuditoriumChange, and messages() declares that one event type. The target is held only through
 * a WeakReference, so the binder does not keep it alive.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.os.Message
import java.lang.ref.WeakReference
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.SvcBroadcastEvent

class `AuditoriumApiImpl$$SlyBinder` internal constructor(target: AuditoriumApiImpl, private var messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    private val target = WeakReference(target)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val messages = ArrayList<SlyBridge.MessageEntry>()
        messages.add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java, true, false, 0))
        return messages
    }

    override fun handlerMessage(message: Message) {
        // If the target has already been garbage collected, the message is dropped without any
        // handling.
        val target = this.target.get() ?: return
        when(message.obj) {
            is SvcBroadcastEvent -> target.onAuditoriumChange(message.obj as SvcBroadcastEvent)
        }
    }
}
