/*
 * Routes SlyBridge messages to one FollowRoomPageControl. messages() declares UnicastEvent and
 * ResetMessage as the accepted classes. handlerMessage dispatches each Message, by the runtime
 * type of its obj, to registerUnicast or channelEvent. The control is held weakly, so nothing is
 * delivered once it has been collected.
 */
package com.fentezo.hagotv.follow.control

import android.os.Message
import com.fentezo.hagotv.liveroom.api.ResetMessage
import java.lang.ref.WeakReference
import java.util.ArrayList
import tv.athena.core.sly.SlyBridge

class `FollowRoomPageControl$$SlyBinder` internal constructor(
    control: FollowRoomPageControl,
    messageDispatcher: SlyBridge
) : SlyBridge.IMessageHandler {
    private val target: WeakReference<FollowRoomPageControl> = WeakReference(control)
    private val messageDispatcher: SlyBridge
    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val methodList = ArrayList<SlyBridge.MessageEntry>()
        var methodInfo = SlyBridge.MessageEntry(
            tv.athena.service.api.event.UnicastEvent::class.java,
            true,
            false,
            0
        )
        methodList.add(methodInfo)
        methodInfo =
            SlyBridge.MessageEntry(
                ResetMessage::class.java,
                true,
                false,
                0
            )
        methodList.add(methodInfo)
        return methodList
    }

    override fun handlerMessage(message: Message) {
        // If the control has been garbage-collected there is nothing to deliver to, so the message
        // is silently dropped.
        val target = target.get() ?: return
        if (message.obj is tv.athena.service.api.event.UnicastEvent) {
            target.registerUnicast(message.obj as tv.athena.service.api.event.UnicastEvent)
        }
        // Checked separately from the UnicastEvent case; objects of other types reach neither
        // call.
        if (message.obj is ResetMessage) {
            target.channelEvent(message.obj as ResetMessage)
        }
    }

    init {
        this.messageDispatcher = messageDispatcher
    }
}
