/*
 * Connects the event bus to a PKBarImpl. messages() declares two wanted types, NetWorkChangeEvent
 * and SvcBroadcastEvent, and handlerMessage forwards each Message.obj of those types to the
 * matching @MessageBinding method.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.os.Message

import com.fentezo.hagotv.framework.event.NetWorkChangeEvent

import java.lang.ref.WeakReference
import java.util.ArrayList

import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.SvcBroadcastEvent

class `PKBarImpl$$SlyBinder`(iapi: PKBarImpl, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    /**
     * Held weakly so that registration alone does not keep the PKBarImpl alive. Once it is
     * collected, handlerMessage drops every message.
     */
    private val target: WeakReference<PKBarImpl> = WeakReference(iapi)

    override fun messages(): ArrayList<SlyBridge.MessageInfo> {
        val messages: ArrayList<SlyBridge.MessageInfo> = ArrayList<SlyBridge.MessageInfo>()
        messages.add(SlyBridge.MessageInfo(NetWorkChangeEvent::class.java, true, false, 0))
        messages.add(SlyBridge.MessageInfo(SvcBroadcastEvent::class.java, true, false, 0))
        return messages
    }

    override fun handlerMessage(message: Message) {
        val iapi: PKBarImpl? = target.get()
        if (iapi == null) {
            return
        }
        val param = message.obj
        if (param is NetWorkChangeEvent) {
            iapi.onNetWorkChangeEvent(param)
        }
        if (param is SvcBroadcastEvent) {
            iapi.onPKPunishFlagBroadcastEvent(param)
        }
    }
}
