/*
 * Routes SvcBroadcastEvent messages delivered through SlyBridge to
 * PKBarComponent.onPKBroadcastEvent. messages() declares that single event class, and the
 * component is held only through a weak reference, so the binder does not keep it alive.
 */
package com.fentezo.hagotv.common.component.ui

import android.os.Message
import java.lang.ref.WeakReference
import java.util.ArrayList
import tv.athena.core.sly.SlyBridge

class `PKBarComponent$$SlyBinder` internal constructor(component: PKBarComponent, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    private val target = WeakReference<PKBarComponent>(component)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        list.add(SlyBridge.MessageEntry(tv.athena.service.api.event.SvcBroadcastEvent::class.java, true, false, 0L))
        return list
    }

    override fun handlerMessage(message: Message) {
        // A component that has already been collected makes the message drop silently, and objects
        // of any other type are skipped by the check below.
        val component = target.get() ?: return

        if (message.obj is tv.athena.service.api.event.SvcBroadcastEvent)
            component.onPKBroadcastEvent(message.obj as tv.athena.service.api.event.SvcBroadcastEvent)
    }
}
