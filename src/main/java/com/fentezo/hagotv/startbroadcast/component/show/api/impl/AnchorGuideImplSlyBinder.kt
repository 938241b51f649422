/*
 * Routes Sly bus messages to an AnchorGuideImpl. messages() declares the three event types this
 * binder wants, and handlerMessage tests message.obj against each type and calls the matching
 * handler method on the guide object.
 */
package com.fentezo.hagotv.startbroadcast.component.show.api.impl

import android.os.Message

import com.fentezo.hagotv.common.component.api.impl.AuditoriumApiImpl

import java.lang.ref.WeakReference

import tv.athena.core.sly.SlyBridge
import tv.athena.revenue.api.event.GiftBroadcastEvent
import tv.athena.service.api.event.SvcBroadcastEvent

class AnchorGuideImplSlyBinder(impl: AnchorGuideImpl, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    /**
     * Held weakly so the binder does not keep the guide object alive; once it is collected,
     * handlerMessage drops every message.
     */
    private val target: WeakReference<AnchorGuideImpl?> = WeakReference(impl)
    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        list.add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java, true, false, 0))
        list.add(SlyBridge.MessageEntry(AuditoriumApiImpl.UserCountMessage::class.java, true, false, 0))
        list.add(SlyBridge.MessageEntry(GiftBroadcastEvent::class.java, true, false, 0))
        return list
    }

    override fun handlerMessage(message: Message) {
        val impl: AnchorGuideImpl = target.get() ?: return
        val event: Any? = message.obj
        // The three type checks are independent, so an object matching none of them is ignored,
        // and the smart cast hands each handler its exact type.
        if(event is SvcBroadcastEvent){
            impl.processOnSvcBroadcastEvent(event)
        }
        if(event is AuditoriumApiImpl.UserCountMessage){
            impl.onViewCount(event)
        }
        if(event is GiftBroadcastEvent){
            impl.giftBroadcastInfo(event)
        }
    }
}
