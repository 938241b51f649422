/*
 * Routes bus messages to CoverSelectFragment: messages lists the three event types it subscribes
 * to, and handlerMessage calls the matching @MessageBinding method.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.os.Message
import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import com.fentezo.hagotv.personalcenter.api.event.PersonalEditEvent
import java.lang.ref.WeakReference
import java.util.ArrayList
import tv.athena.auth.api.event.LoginSuccessEvent
import tv.athena.core.sly.SlyBridge

class `CoverSelectFragment$$SlyBinder` internal constructor(fragment: CoverSelectFragment, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    /**
     * Held weakly so the binder does not keep the fragment alive; once the fragment is collected,
     * messages are dropped.
     */
    private val target: WeakReference<CoverSelectFragment> = WeakReference(fragment)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val commands = ArrayList<SlyBridge.MessageEntry>()
        commands.add(SlyBridge.MessageEntry(PersonalEditEvent::class.java, true, false, 0L))
        commands.add(SlyBridge.MessageEntry(NetWorkChangeEvent::class.java, true, false, 0L))
        commands.add(SlyBridge.MessageEntry(LoginSuccessEvent::class.java, true, false, 0L))
        return commands
    }

    /**
     * Each event type is checked separately, and an object of any other type is ignored.
     */
    override fun handlerMessage(msg: Message) {
        val coverSelectFragment = target.get() ?: return
        if (msg.obj is PersonalEditEvent) {
            coverSelectFragment.onPersonEditEvent(msg.obj as PersonalEditEvent)
        }
        if (msg.obj is NetWorkChangeEvent){
            coverSelectFragment.onNetWorkChangeEvent(msg.obj as NetWorkChangeEvent)
        }
        if (msg.obj is LoginSuccessEvent){
            coverSelectFragment.onLoginSuccessEvent(msg.obj as LoginSuccessEvent)
        }
    }

}
