/*
 * Bridges the message dispatcher to AudienceLineInviting. messages declares one entry, for
 * UnicastEvent, and handlerMessage forwards each matching Message object to registerUnicast. The
 * target is held weakly, so messages are dropped once it has been collected.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.impl

import android.os.Message
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.UnicastEvent
import java.lang.ref.WeakReference
import java.util.ArrayList

class `AudienceLineInviting$$SlyBinder` internal constructor(target: AudienceLineInviting, private var messageDispatcher: SlyBridge): SlyBridge.IMessageHandler {
    private val targetWeakReference = WeakReference(target)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        return arrayListOf(
            SlyBridge.MessageEntry(UnicastEvent::class.java, true, false, 0L)
        )
    }

    override fun handlerMessage(message: Message) {
        val target = targetWeakReference.get() ?: return

        when(message.obj) {
            is UnicastEvent -> {
                target.registerUnicast(message.obj as UnicastEvent)
            }
        }
    }
}
