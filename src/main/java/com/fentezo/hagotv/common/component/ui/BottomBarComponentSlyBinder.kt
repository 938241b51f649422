/*
 * Connects SlyBridge messages to a BottomBarComponent. It declares the two message types it
 * handles and forwards each incoming Message's obj to the matching @MessageBinding method.
 */
package com.fentezo.hagotv.common.component.ui

import android.os.Message

import java.lang.ref.WeakReference
import java.util.ArrayList

import com.fentezo.hagotv.liveroom.api.message.MicStateMessage
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.UnicastEvent

internal class BottomBarComponentSlyBinder(component: BottomBarComponent,
                                           private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    /**
     * Holds the component weakly, so this binder does not keep it alive. Once the component is
     * collected, messages are dropped.
     */
    private val target: WeakReference<BottomBarComponent> = WeakReference(component)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val messages = ArrayList<SlyBridge.MessageEntry>()
        val data0 = SlyBridge.MessageEntry(MicStateMessage::class.java, true, false, 0)
        messages.add(data0)

        val data1 = SlyBridge.MessageEntry(UnicastEvent::class.java, true, false, 0)
        messages.add(data1)

        return messages
    }

    /**
     * An obj of any other type is ignored.
     */
    override fun handlerMessage(ly: Message) {
        val component = target.get() ?: return
        if (ly.obj is MicStateMessage) {
            component.showShareChannelDialog(ly.obj as MicStateMessage)
        }

        if (ly.obj is UnicastEvent) {
            component.registerUnicast(ly.obj as UnicastEvent)
        }
    }
}
