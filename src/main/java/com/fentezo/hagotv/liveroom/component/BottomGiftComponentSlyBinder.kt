/*
 * Connects the message bus to BottomGiftComponent. messages() lists the three event classes it
 * accepts, and handlerMessage passes each message to the method that matches its obj type.
 */
package com.fentezo.hagotv.liveroom.component

import android.os.Message

import com.fentezo.hagotv.framework.event.NetWorkChangeEvent
import com.fentezo.hagotv.liveroom.api.BooleanMessage

import java.lang.ref.WeakReference
import java.util.ArrayList

import tv.athena.auth.api.event.LoginSuccessEvent
import tv.athena.core.sly.SlyBridge

class `BottomGiftComponent$$SlyBinder`(target: BottomGiftComponent, private val messageDispatcher: SlyBridge) :
    SlyBridge.IMessageHandler {

    /**
     * The component is held weakly, so the binder does not keep it alive.
     */
    private val target: WeakReference<BottomGiftComponent> = WeakReference<BottomGiftComponent>(target)

    override fun messages(): ArrayList<SlyBridge.MessageInfo> {
        val list: ArrayList<SlyBridge.MessageInfo> = ArrayList<SlyBridge.MessageInfo>()
        list.add(SlyBridge.MessageInfo(NetWorkChangeEvent::class.java, true, false, 0L))
        list.add(SlyBridge.MessageInfo(LoginSuccessEvent::class.java, true, false, 0L))
        list.add(SlyBridge.MessageInfo(BooleanMessage::class.java, true, false, 0L))
        return list
    }

    override fun handlerMessage(message: Message) {
        // When the component has been collected, the message is dropped.
        val target: BottomGiftComponent = this.target.get() ?: return
        // The checks are separate ifs, so one obj matching several types would reach each matching
        // handler.
        if (message.obj is NetWorkChangeEvent) {
            target.onNetWorkChangeEvent(message.obj as NetWorkChangeEvent)
        }
        if (message.obj is LoginSuccessEvent) {
            target.onLoginSuccessEvent(message.obj as LoginSuccessEvent)
        }
        if (message.obj is BooleanMessage) {
            target.onBaggageGiftChangeEvent(message.obj as BooleanMessage)
        }
    }
}
