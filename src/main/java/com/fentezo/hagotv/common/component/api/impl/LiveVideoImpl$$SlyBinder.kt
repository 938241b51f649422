/*
 * Registers interest in NetWorkChangeEvent with SlyBridge and hands each such message to
 * LiveVideoImpl.onNetworkChange. The LiveVideoImpl is held through a WeakReference, so once it has
 * been collected, incoming messages are dropped without any call.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.os.Message

import com.fentezo.hagotv.framework.event.NetWorkChangeEvent

import java.lang.ref.WeakReference

import tv.athena.core.sly.SlyBridge

// Dispatches Sly messages to the bound LiveVideoImpl
open class `LiveVideoImpl$$SlyBinder`(impl: LiveVideoImpl, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    private val target: WeakReference<LiveVideoImpl>

    init {
        target = WeakReference(impl)
    }

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val messages = ArrayList<SlyBridge.MessageEntry>()
        // The list has a single entry, so NetWorkChangeEvent is the only message type this binder
        // receives.
        messages.add(SlyBridge.MessageEntry(NetWorkChangeEvent::class.java, true, false, 0))
        return messages

    }

    override fun handlerMessage(message: Message) {
        val impl = target.get() ?: return
        if (message.obj is NetWorkChangeEvent) {
            impl.onNetworkChange(message.obj as NetWorkChangeEvent)
        }
    }


}
