/*
 * Routes messages delivered through SlyBridge to a LocalPublicScreenImpl. messages() lists the
 * event classes the binder asks for, and handlerMessage dispatches each delivered Message by the
 * runtime type of its obj. The screen is held only through a weak reference, so the binder does
 * not keep it alive.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.os.Message

import com.dorvarex.hamo.livingroom.event.MicSeatMessage

import java.lang.ref.WeakReference
import java.util.ArrayList

import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.SvcBroadcastEvent

class `LocalPublicScreenImpl$$SlyBinder` internal constructor(absImpl: LocalPublicScreenImpl, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    private val target: WeakReference<LocalPublicScreenImpl>? = WeakReference(absImpl)

    /**
     * Lists MicSeatMessage once and SvcBroadcastEvent three times, all with the same flag values
     * and 0L.
     */
    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val messages = ArrayList<SlyBridge.MessageEntry>()
        messages.add(SlyBridge.MessageEntry(MicSeatMessage::class.java, true, false, 0L))
        messages.add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java, true, false, 0L))
        messages.add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java, true, false, 0L))
        messages.add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java, true, false, 0L))
        return messages
    }

    override fun handlerMessage(message: Message) {
        // If the screen has already been garbage-collected, the message is dropped without any
        // handler running.
        val publicScreen = target!!.get() ?: return
        if (message.obj is MicSeatMessage) {
            publicScreen!!.onChatPermissionEvent(message.obj as MicSeatMessage)
        }
        // These are independent ifs, not else-ifs, so one SvcBroadcastEvent reaches all three
        // broadcast handlers in turn. Each handler then checks the group and function name itself
        // to decide whether the event applies to it.
        if (message.obj is SvcBroadcastEvent) {
            publicScreen!!.onProcessFollowingBroadcastEvent(message.obj as SvcBroadcastEvent)
        }
        if (message.obj is SvcBroadcastEvent) {
            publicScreen!!.onProcessLuckGiftBroadcastEvent(message.obj as SvcBroadcastEvent)
        }
        if (message.obj is SvcBroadcastEvent) {
            publicScreen!!.onAdminChangeBroadcastEvent(message.obj as SvcBroadcastEvent)
        }
    }
}
