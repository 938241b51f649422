/*
 * Routes bus messages to ShowLivingFragment: messages() declares the UnicastEvent and
 * VisibilityMessage types, and handlerMessage passes each matching message object to the
 * fragment's bound method. The fragment is held through a WeakReference, so once it has been
 * collected, incoming messages are dropped.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.os.Message

import java.lang.ref.WeakReference

import com.fentezo.hagotv.liveroom.api.VisibilityMessage

import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.UnicastEvent

class `ShowLivingFragment$$SlyBinder`(fragment: ShowLivingFragment, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    private val target: WeakReference<ShowLivingFragment> = WeakReference(fragment)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val localList = ArrayList<SlyBridge.MessageEntry>()
        localList.add(SlyBridge.MessageEntry(UnicastEvent::class.java, true, false, 0L))
        localList.add(SlyBridge.MessageEntry(VisibilityMessage::class.java, true, false, 0L))
        return localList
    }

    override fun handlerMessage(message: Message) {
        val fragment = target.get() ?: return
        if (message.obj is UnicastEvent) {
            fragment.registerUnicast(message.obj as UnicastEvent)
        }
        if (message.obj is VisibilityMessage) {
            fragment.registerJoinChannelFailEvent(message.obj as VisibilityMessage)
        }
    }
}
