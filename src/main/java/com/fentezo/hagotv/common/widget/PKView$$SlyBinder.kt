/*
 * Connects PKView to the Sly message bus: it registers interest in GiftBroadcastEvent and passes
 * each such message on to the view.
 */
package com.fentezo.hagotv.common.widget

import android.os.Message
import tv.athena.core.sly.SlyBridge
import tv.athena.revenue.api.event.GiftBroadcastEvent
import java.lang.ref.WeakReference

/**
 * Routes messages carrying GiftBroadcastEvent to PKView.giftBroadcastInfo.
 */
class `PKView$$SlyBinder` internal constructor(view: PKView, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    /**
     * Held weakly, so the binder does not keep the view alive; messages that arrive after the view
     * is collected are dropped.
     */
    private val target = WeakReference<PKView>(view)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        var msgList = ArrayList<SlyBridge.MessageEntry>()
        msgList.add(SlyBridge.MessageEntry(GiftBroadcastEvent::class.java, true, false, 0L))
        return msgList
    }

    override fun handlerMessage(message: Message) {
        var view = target.get()
        if (view == null) {
            return
        }
        if (message.obj is GiftBroadcastEvent) {
            view.giftBroadcastInfo(message.obj as GiftBroadcastEvent)
        }
    }
}
