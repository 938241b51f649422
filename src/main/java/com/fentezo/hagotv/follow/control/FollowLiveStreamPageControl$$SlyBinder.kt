/*
 * Routes SlyBridge messages to one FollowLiveStreamPageControl. messages() declares the two
 * message classes it accepts, IdFlagMessage and SvcBroadcastEvent. handlerMessage matches each
 * Message's obj against them and calls channelEvent or onSvcBroadcastEvent. The control is held
 * only through a weak reference, so once it has been collected, incoming messages are dropped.
 */
package com.fentezo.hagotv.follow.control

import android.os.Message
import com.fentezo.hagotv.liveroom.api.IdFlagMessage
import java.lang.ref.WeakReference
import java.util.ArrayList
import tv.athena.core.sly.SlyBridge

class `FollowLiveStreamPageControl$$SlyBinder` internal constructor(
    control: FollowLiveStreamPageControl,
    messageDispatcher: SlyBridge
) : SlyBridge.IMessageHandler {
    /**
     * Weak, so this binder does not keep the control, or the views it holds, alive.
     */
    private val target: WeakReference<FollowLiveStreamPageControl> = WeakReference(control)
    private val messageDispatcher: SlyBridge
    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val methodList = ArrayList<SlyBridge.MessageEntry>()
        var methodInfo = SlyBridge.MessageEntry(
            IdFlagMessage::class.java,
            true,
            false,
            0
        )
        methodList.add(methodInfo)
        methodInfo = SlyBridge.MessageEntry(
            tv.athena.service.api.event.SvcBroadcastEvent::class.java,
            true,
            false,
            0
        )
        methodList.add(methodInfo)
        return methodList
    }

    override fun handlerMessage(message: Message) {
        val target = target.get() ?: return
        // The two checks are independent; an obj of any other type falls through both and is
        // ignored.
        if (message.obj is IdFlagMessage) {
            target.channelEvent(message.obj as IdFlagMessage)
        }
        if (message.obj is tv.athena.service.api.event.SvcBroadcastEvent) {
            target.onSvcBroadcastEvent(message.obj as tv.athena.service.api.event.SvcBroadcastEvent)
        }
    }

    init {
        this.messageDispatcher = messageDispatcher
    }
}
