/*
 * Routes NetWorkChangeEvent messages from SlyBridge to LiveFlowStatistics.onNetWorkChangeEvent. It
 * holds the target only through a WeakReference, so the binder does not keep it alive. messages()
 * declares the single event type it accepts, and handlerMessage dispatches on the payload's type.
 */
package com.fentezo.hagotv.liveroom.util

import android.os.Message
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import java.lang.ref.WeakReference
import java.util.ArrayList
import tv.athena.core.sly.SlyBridge

class `LiveFlowStatistics$$SlyBinder` internal constructor(statistics: LiveFlowStatistics,
                                                       private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    private val target: WeakReference<LiveFlowStatistics> = WeakReference(statistics)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        list.add(SlyBridge.MessageEntry(NetWorkChangeEvent::class.java, true, false, 0L))
        return list
    }

    override fun handlerMessage(message: Message) {
        // The message is dropped once the target has been collected.
        val statistics = target.get() ?: return
        when (val payload = message.obj) {
            is NetWorkChangeEvent -> statistics.onNetWorkChangeEvent(payload)
        }
    }
}
