/*
 * Forwards UnicastEvent messages from the SlyBridge dispatcher to
 * MsgCenterViewModel.registerUnicast. messages() declares the single event type this handler
 * wants, and handlerMessage delivers the matching ones.
 */
package com.fentezo.hagotv.personalcenter.viewmodel

import android.os.Message
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.UnicastEvent
import java.lang.ref.WeakReference

class `MsgCenterViewModel$$SlyBinder`(activity: MsgCenterViewModel, private val messageDispatcher: SlyBridge) :
    SlyBridge.IMessageHandler {

    private val target: WeakReference<MsgCenterViewModel> = WeakReference(activity)

    override fun messages(): ArrayList<SlyBridge.AnnotatedMessage> {
        val annotatedMessages = ArrayList<SlyBridge.AnnotatedMessage>()
        annotatedMessages.add(SlyBridge.AnnotatedMessage(UnicastEvent::class.java,true,false,0))
        return annotatedMessages
    }

    override fun handlerMessage(message: Message) {
        // The view model is held weakly so this binder does not keep a cleared view model alive;
        // once it is collected, messages are dropped.
        val messageBindingTarget = this.target.get() ?: return
        if (message.obj is UnicastEvent) {
            messageBindingTarget.registerUnicast(message.obj as UnicastEvent)
        }
    }
}
