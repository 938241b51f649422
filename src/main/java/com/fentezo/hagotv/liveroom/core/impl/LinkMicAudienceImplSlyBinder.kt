/*
 * Routes SlyBridge messages to a LinkMicAudienceImpl: it declares the two event classes it handles
 * and forwards each message whose payload is one of them to the matching handler method.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.os.Message
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.SvcBroadcastEvent
import java.lang.ref.WeakReference
import java.util.ArrayList

class `LinkMicAudienceImpl$$SlyBinder` internal constructor(impl: LinkMicAudienceImpl, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    /**
     * Held weakly so that registration does not keep the instance alive; once it is collected,
     * handlerMessage drops every message.
     */
    private val target = WeakReference(impl)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val arrayList = ArrayList<SlyBridge.MessageEntry>()
        arrayList.add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java, true, false, 0))
        arrayList.add(SlyBridge.MessageEntry(NetWorkChangeEvent::class.java, true, false, 0))
        return arrayList
    }

    override fun handlerMessage(message: Message) {
        val impl = target.get() ?: return
        if (message.obj is SvcBroadcastEvent) {
            impl.onLinkMicBroadcastEvent(message.obj as SvcBroadcastEvent)
        }
        if(message.obj is NetWorkChangeEvent){
            impl.onNetWorkChangeEvent(message.obj as NetWorkChangeEvent)

        }

    }
}
