/*
 * Routes SlyRegistry messages to a VoiceUserCardDialog: messages() declares UserInfoEvent and
 * LoginEvent, and handlerMessage() forwards each one to onUserInfoEvent or loginFrom.
 */
package com.fentezo.hagotv.liveroom.widget

import android.os.Message

import com.fentezo.hagotv.login.api.event.LoginEvent
import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent

import java.lang.ref.WeakReference
import java.util.ArrayList

import tv.athena.core.sly.SlyBridge

class `VoiceUserCardDialog$$SlyBinder` internal constructor(dialog: VoiceUserCardDialog, private val messageDispatcher: SlyBridge) :
    SlyBridge.IMessageHandler {
    private val target = WeakReference(dialog)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        list.add(
            SlyBridge.MessageEntry(
                UserInfoEvent::class.java, true, false, 0L
            )
        )
        list.add(
            SlyBridge.MessageEntry(
                LoginEvent::class.java, true, false, 0L
            )
        )
        return list
    }

    override fun handlerMessage(message: Message) {
        // The dialog is held weakly, so once it has been collected every message is dropped here.
        val dialog = target.get() ?: return
        if (message.obj is UserInfoEvent) {
            dialog.onUserInfoEvent(message.obj as UserInfoEvent)
        }
        if (message.obj is LoginEvent) {
            dialog.loginFrom(message.obj as LoginEvent)
        }
    }
}
