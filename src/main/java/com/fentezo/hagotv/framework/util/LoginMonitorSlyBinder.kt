/*
 * Routes KickOutEvent messages from SlyBridge to LoginMonitor.onKickout. messages() declares the
 * single subscribed event type, and handlerMessage forwards matching messages through a weak
 * reference.
 */
package com.fentezo.hagotv.framework.util

import android.os.Message
import tv.athena.auth.api.event.KickOutEvent
import tv.athena.core.sly.SlyBridge
import java.lang.ref.WeakReference
import java.util.ArrayList

class LoginMonitorSlyBinder internal constructor(
    monitor: LoginMonitor,
    private val messageDispatcher: SlyBridge
) : SlyBridge.IMessageHandler {
    private val target: WeakReference<LoginMonitor>

    init {
        target = WeakReference(monitor)
    }

    override fun messages(): ArrayList<SlyBridge.MessageInfo> {
        val list = ArrayList<SlyBridge.MessageInfo>()
        list.add(SlyBridge.MessageInfo(KickOutEvent::class.java, true, false, 0L))
        return list
    }

    override fun handlerMessage(message: Message) {
        // If the referenced monitor is no longer reachable, the message is dropped; messages whose
        // obj is not a KickOutEvent are ignored as well.
        val target = target.get() ?: return

        if (message.obj is KickOutEvent) {
            target.onKickout(message.obj as KickOutEvent)
            return
        }
    }
}
