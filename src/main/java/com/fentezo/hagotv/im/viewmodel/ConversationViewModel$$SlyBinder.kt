/*
 * Forwards bus messages to a ConversationViewModel without keeping it alive. messages() declares
 * UserInfoEvent as the one message class handled, and handlerMessage passes each matching message
 * object to onUserInfoEvent. The view model is held through a WeakReference, so once it has been
 * collected, incoming messages are dropped.
 */
package com.fentezo.hagotv.im.viewmodel

import android.os.Message

import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent

import java.lang.ref.WeakReference

import tv.athena.core.sly.SlyBridge

open class `ConversationViewModel$$SlyBinder`(m: ConversationViewModel, messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    private val messageDispatcher: SlyBridge? = messageDispatcher
    private val target: WeakReference<ConversationViewModel>
    override fun handlerMessage(msg: Message) {
        val target_ = target.get()
        if (null == target_) {
            return
        }
        if (msg!!.obj is UserInfoEvent) {
            target_.onUserInfoEvent(msg.obj as UserInfoEvent)
        }
    }

    override fun messages(): ArrayList<SlyBridge.MessageDef> {
        val messages: ArrayList<SlyBridge.MessageDef> = ArrayList<SlyBridge.MessageDef>()
        messages.add(SlyBridge.MessageDef(UserInfoEvent::class.java, true, false, 0))
        return messages
    }

    init {
        target = WeakReference(m)
    }
}
