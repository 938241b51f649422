/*
 * Passes UnicastEvent messages from SlyBridge to ThanksManager.registerUnicast. It holds the
 * manager through a weak reference, so it never keeps the manager alive.
 */
package com.yy.mobile.revenu.ui.thanks.broadcast

import android.os.Message
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.UnicastEvent
import java.lang.ref.WeakReference

class ThanksManagerSlyBinder(manager: ThanksManager, messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    private val target = WeakReference(manager)
    private val messageDispatcher: SlyBridge = messageDispatcher

    override fun messages(): ArrayList<SlyBridge.MessageInfo> {
        return ArrayList<SlyBridge.MessageInfo>().apply {
            add(SlyBridge.MessageInfo(UnicastEvent::class.java, true, false, 0L))
        }
    }

    override fun handlerMessage(msg: Message) {
        val manager = target.get()
        // Once the manager has been collected, messages are dropped silently.
        if (manager == null) {
            return
        }
        val event = msg.obj
        if (event is UnicastEvent) {
            manager.registerUnicast(event)
        }
    }
}
