/*
 * Delivers bus messages to a RankEntranceComponent while holding it only through a weak reference.
 * messages() declares the three event classes it wants, and handlerMessage routes each incoming
 * Message by the runtime type of its obj to the matching component method. Once the component has
 * been collected, messages are dropped.
 */
package com.fentezo.hagotv.common.component.ui

import android.os.Message
import com.fentezo.hagotv.common.bean.RankMessage
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import tv.athena.core.sly.SlyBridge
import tv.athena.revenue.api.event.GiftBroadcastEvent
import java.lang.ref.WeakReference

class `RankEntranceComponent$$SlyBinder` internal constructor(component: RankEntranceComponent?, private val messageDispatcher: SlyBridge?) : SlyBridge.IMessageHandler {

    private var target: WeakReference<RankEntranceComponent?>? = null

    init {
        target = WeakReference(component)
    }


    override fun handlerMessage(msg: Message) {
        // A cleared reference means the message is ignored without error.
        val component = target?.get() ?: return

        if (msg.obj is RankMessage) {
            component.updateAnchorHourRank(msg.obj as RankMessage)
        }

        if (msg.obj is GiftBroadcastEvent) {
            component.giftBroadcastInfo(msg.obj as GiftBroadcastEvent)
        }

        if (msg.obj is NetWorkChangeEvent) {
            component.onNetWorkChangeEvent(msg.obj as NetWorkChangeEvent)
        }
    }
    /**
     * Keep these entries in step with the type checks in handlerMessage, or an event is never
     * delivered, or is delivered and then ignored.
     */
    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        list.add(SlyBridge.MessageEntry(RankMessage::class.java, true, false, 0L))
        list.add(SlyBridge.MessageEntry(GiftBroadcastEvent::class.java, true, false, 0L))
        list.add(SlyBridge.MessageEntry(NetWorkChangeEvent::class.java, true, false, 0L))
        return list

    }

}
