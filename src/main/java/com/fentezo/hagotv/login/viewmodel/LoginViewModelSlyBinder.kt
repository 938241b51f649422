/*
 * Bridges Sly messages to LoginViewModel: messages() declares one entry, for VerifyMessage, and
 * handlerMessage forwards matching messages to handleVerifyMessage. The view model is held through
 * a WeakReference, so the binder does not keep it alive. Once the view model is collected, or when
 * a message carries another type, the message is dropped.
 */
package com.fentezo.hagotv.login.viewmodel

import android.os.Message

import com.fentezo.hagotv.framework.bean.VerifyMessage

import java.lang.ref.WeakReference

import tv.athena.core.sly.SlyBridge

class `LoginViewModel$$SlyBinder`(loginViewModel: LoginViewModel, messageDispatcher: SlyBridge) :
        SlyBridge.IMessageHandler {
    private var target = WeakReference<LoginViewModel>(loginViewModel)
    private var messageDispatcher: SlyBridge? = messageDispatcher

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        return ArrayList<SlyBridge.MessageEntry>().apply {
            add(
            SlyBridge.MessageEntry(
                        VerifyMessage::class.java,
                        true,
                        false,
                        0L
                )
        )
        }
    }

    override fun handlerMessage(message: Message) {
        val viewModel = target.get() ?: return
        if (message.obj is VerifyMessage) {
            viewModel.handleVerifyMessage(message.obj as VerifyMessage)
        }
    }
}
