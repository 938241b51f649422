/*
 * Bridges Sly messages to a VideoAreaFragment. messages() declares FlagEvent and
 * NetWorkChangeEvent as the handled types, and handlerMessage routes each Message by the runtime
 * type of its obj to the matching @MessageBinding method. The fragment is held only through a
 * WeakReference, so the binder does not keep it alive and silently drops messages once it has been
 * collected.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.os.Message
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * [VideoAreaFragment]的Message绑定
 */
class `VideoAreaFragment$$SlyBinder`(
    target: VideoAreaFragment,
    private val messageDispatcher: tv.athena.core.sly.SlyBridge
) : tv.athena.core.sly.SlyBridge.IMessageHandler {

    private val target = WeakReference<VideoAreaFragment>(target)

    override fun messages(): ArrayList<tv.athena.core.sly.SlyBridge.MessageEntry> {
        var messages = arrayListOf<tv.athena.core.sly.SlyBridge.MessageEntry>()

        
        messages.add(tv.athena.core.sly.SlyBridge.MessageEntry(com.fentezo.hagotv.framework.event.FlagEvent::class.java, true, false, 0))
        
        messages.add(tv.athena.core.sly.SlyBridge.MessageEntry(com.fentezo.hagotv.framework.event.NetWorkChangeEvent::class.java, true, false, 0))
        
        return messages
    }

    override fun handlerMessage(message: Message) {
        val target = target.get() ?: return


        // The two type checks are independent; an obj of neither type is ignored.
        if (message.obj is com.fentezo.hagotv.framework.event.FlagEvent) {
            target.registerAppForegroundChangeEvent(message.obj as com.fentezo.hagotv.framework.event.FlagEvent)
        }

        if (message.obj is com.fentezo.hagotv.framework.event.NetWorkChangeEvent) {
            target.getNetworkChangeEvent(message.obj as com.fentezo.hagotv.framework.event.NetWorkChangeEvent)
        }



    }
}
