/*
 * Connects GiftViewModel to SlyBridge by declaring interest in SvcBroadcastEvent and forwarding
 * each such message to onGiftBonusPoolAmountUpdateBroadcast.
 */
package com.yy.mobile.revenu.ui.gift

import android.os.Message

import java.lang.ref.WeakReference
import java.util.ArrayList

import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.SvcBroadcastEvent

open class `GiftViewModel$$SlyBinder` internal constructor(model: GiftViewModel, private var messageDispatcher: SlyBridge) :
    SlyBridge.IMessageHandler {

    /**
     * A weak reference, so the model can still be garbage-collected. Once it has been,
     * handlerMessage drops every message.
     */
    private var target: WeakReference<GiftViewModel> = WeakReference(model)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val messages = arrayListOf<SlyBridge.MessageEntry>()
        messages.add(SlyBridge.MessageEntry(SvcBroadcastEvent::class.java, true, false, 0L))

        return messages
    }

    override fun handlerMessage(msg: Message) {
        val it = target.get() ?: return

        if (msg.obj is SvcBroadcastEvent) {
            it.onGiftBonusPoolAmountUpdateBroadcast(msg.obj as SvcBroadcastEvent)
        }
    }
}
