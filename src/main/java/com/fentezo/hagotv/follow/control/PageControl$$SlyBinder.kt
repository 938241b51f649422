/*
 * Routes the base login-state messages to a PageControl. messages() declares LogoutEvent and
 * LoginSuccessEvent, and handlerMessage calls onLogOut or onLoginSuccess according to the type of
 * the Message's obj. The control is referenced weakly, so delivery stops once it is collected.
 */
package com.fentezo.hagotv.follow.control

import android.os.Message
import java.lang.ref.WeakReference
import java.util.ArrayList
import tv.athena.core.sly.SlyBridge

class `PageControl$$SlyBinder` internal constructor(control: PageControl, messageDispatcher: SlyBridge) :
    SlyBridge.IMessageHandler {
    private val target: WeakReference<PageControl> = WeakReference(control)
    private val messageDispatcher: SlyBridge
    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val methodList = ArrayList<SlyBridge.MessageEntry>()
        var methodInfo =
            SlyBridge.MessageEntry(tv.athena.auth.api.event.LogoutEvent::class.java, true, false, 0)
        methodList.add(methodInfo)
        methodInfo = SlyBridge.MessageEntry(
            tv.athena.auth.api.event.LoginSuccessEvent::class.java,
            true,
            false,
            0
        )
        methodList.add(methodInfo)
        return methodList
    }

    override fun handlerMessage(message: Message) {
        // A collected target has no handler left to call, so the method returns early.
        val target = target.get() ?: return
        // Either branch may run for a message; an obj matching neither type is ignored.
        if (message.obj is tv.athena.auth.api.event.LogoutEvent) {
            target.onLogOut(message.obj as tv.athena.auth.api.event.LogoutEvent)
        }
        if (message.obj is tv.athena.auth.api.event.LoginSuccessEvent) {
            target.onLoginSuccess(message.obj as tv.athena.auth.api.event.LoginSuccessEvent)
        }
    }

    init {
        this.messageDispatcher = messageDispatcher
    }
}
