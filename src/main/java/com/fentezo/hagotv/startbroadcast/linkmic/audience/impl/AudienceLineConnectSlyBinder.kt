/*
 * Bridges Sly message dispatch to AudienceLineConnect. messages() declares UnicastEvent as the
 * only subscribed type, and handlerMessage forwards each such Message object to registerUnicast.
 * The target is held weakly, so messages that arrive after it has been collected are dropped.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.impl

import android.os.Message

import java.lang.ref.WeakReference

import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.UnicastEvent

class `AudienceLineConnect$$SlyBinder` internal constructor(target: AudienceLineConnect, messageDispatcher: SlyBridge) :
    SlyBridge.IMessageHandler {

    private var target = WeakReference(target)
    private var messageDispatcher = messageDispatcher


    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = arrayListOf<SlyBridge.MessageEntry>()
        list.add(SlyBridge.MessageEntry(UnicastEvent::class.java, true, false, 0L))
        return list
    }

    override fun handlerMessage(msg: Message) {
        val target = target.get() ?: return
        if (msg.obj is UnicastEvent) target.registerUnicast(msg.obj as UnicastEvent)
    }
}
