/*
 * Delivers Sly messages to a ChatComponent. messages() registers a single entry for LiveRoomIds.
 * handlerMessage passes each matching payload to onChatLoginOverEvent.
 */
package com.fentezo.hagotv.common.component.ui

import android.os.Message
import com.dorvarex.hamo.livingroom.event.LiveRoomIds
import tv.athena.core.sly.SlyBridge
import java.lang.ref.WeakReference

class `ChatComponent$$SlyBinder` internal constructor(component: ChatComponent, messageDispatcher: SlyBridge?) : SlyBridge.IMessageHandler {
    /**
     * Held weakly so the binder does not keep a released component alive; handlerMessage returns
     * early once it is collected.
     */
    private var target: WeakReference<ChatComponent> = WeakReference(component)

    private var messageDispatcher: SlyBridge? = null

    init {
        this.messageDispatcher = messageDispatcher
    }

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list: ArrayList<SlyBridge.MessageEntry> = ArrayList()
        list.add(SlyBridge.MessageEntry(LiveRoomIds::class.java, true, false, 0L))
        return list
    }

    override fun handlerMessage(message: Message) {
        val targetData = target.get() ?: return
        val messageData = message!!.obj
        // Payloads of any other type are ignored.
        when (messageData) {
            is LiveRoomIds -> targetData.onChatLoginOverEvent(messageData)
        }
    }

}
