/*
 * Routes LiveRoomIds messages delivered through SlyBridge to
 * PublicScreenComponent.onChatLoginOverEvent. messages() declares that one event class, and the
 * component is held only through a weak reference.
 */
package com.fentezo.hagotv.common.component.ui

import android.os.Message
import com.dorvarex.hamo.livingroom.event.LiveRoomIds
import java.lang.ref.WeakReference
import java.util.ArrayList
import tv.athena.core.sly.SlyBridge

class `PublicScreenComponent$$SlyBinder` internal constructor(component: PublicScreenComponent, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    private val target = WeakReference<PublicScreenComponent>(component)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        list.add(SlyBridge.MessageEntry(LiveRoomIds::class.java, true, false, 0L))
        return list
    }

    override fun handlerMessage(message: Message) {
        // A collected component means the message is ignored, and objects of other types fail the
        // check below.
        val component = target.get() ?: return
        if (message.obj is LiveRoomIds)
            component.onChatLoginOverEvent(message.obj as LiveRoomIds)
    }
}
