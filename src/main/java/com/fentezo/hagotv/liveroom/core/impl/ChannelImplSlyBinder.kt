/*
 * Connects the Sly message bus to a ChannelImpl. messages() declares LogoutEvent and
 * LoginSuccessEvent, and handlerMessage passes each Message's obj to the matching ChannelImpl
 * method. The target is held through a WeakReference, so the binder does not keep the channel
 * alive.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.os.Message
import tv.athena.auth.api.event.LoginSuccessEvent
import tv.athena.auth.api.event.LogoutEvent
import tv.athena.core.sly.SlyBridge
import java.lang.ref.WeakReference
import java.util.ArrayList

class ChannelImplSlyBinder(
    impl: ChannelImpl,
    private val messageDispatcher: SlyBridge
) : SlyBridge.IMessageHandler {


    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list: ArrayList<SlyBridge.MessageEntry> = ArrayList()
        list.add(SlyBridge.MessageEntry(LogoutEvent::class.java, true, false, 0))
        list.add(SlyBridge.MessageEntry(LoginSuccessEvent::class.java, true, false, 0))
        return list
    }

    private val target: WeakReference<ChannelImpl> = WeakReference<ChannelImpl>(impl)

    override fun handlerMessage(msg: Message) {
        // After the ChannelImpl has been garbage-collected, every message is dropped.
        val reference: ChannelImpl = target.get() ?: return
        // The checks are separate ifs, so an obj is passed to whichever handler matches its type.
        if (msg.obj is LogoutEvent) {
            reference.logout(msg.obj as LogoutEvent)
        }
        if (msg.obj is LoginSuccessEvent) {
            reference.loginSuccess(msg.obj as LoginSuccessEvent)
        }
    }


}
