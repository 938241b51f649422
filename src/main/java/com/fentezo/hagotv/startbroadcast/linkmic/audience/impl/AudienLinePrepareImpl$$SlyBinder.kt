/*
 * Bridges Sly messages to AudienLinePrepareImpl. messages() subscribes to UnicastEvent, and
 * handlerMessage passes each such event to registerUnicast while ignoring other payloads.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.audience.impl

import android.os.Message

import java.lang.ref.WeakReference

import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.UnicastEvent

// 将 UnicastEvent 消息分发给 AudienLinePrepareImpl.registerUnicast
class `AudienLinePrepareImpl$$SlyBinder`(
        impl: AudienLinePrepareImpl,
        private var messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    
    /**
     * Held weakly so the subscription does not keep the impl alive; once the impl is collected,
     * incoming messages are dropped.
     */
    private var target: WeakReference<AudienLinePrepareImpl> = WeakReference(impl)
    
    override fun handlerMessage(message: Message) {
        val impl = target.get() ?: return
        val obj = message.obj
        if (obj is UnicastEvent) {
            impl.registerUnicast(obj)
        }
    }
    
    override fun messages(): ArrayList<SlyBridge.MessageInfo> {
        val list = ArrayList<SlyBridge.MessageInfo>()
        list.add(SlyBridge.MessageInfo(
                (UnicastEvent::class.java), true, false, 0L
        ))
        return list
    }
}
