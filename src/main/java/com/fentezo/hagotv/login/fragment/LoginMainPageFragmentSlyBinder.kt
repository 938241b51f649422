/*
 * Forwards SlyBridge messages to LoginMainPageFragment: SearchKeywordMessage is its only
 * registered type, and each such message goes to channelEvent.
 */
package com.fentezo.hagotv.login.fragment

import android.os.Message

import com.fentezo.hagotv.framework.database.SearchKeywordMessage

import java.lang.ref.WeakReference

import tv.athena.core.sly.SlyBridge

class `LoginMainPageFragment$$SlyBinder`(fragment: LoginMainPageFragment, private val messageDispatcher: SlyBridge) :
    SlyBridge.IMessageHandler {
    private val target: WeakReference<LoginMainPageFragment>

    init {
        this.target = WeakReference(fragment)
    }

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        val event = SlyBridge.MessageEntry(SearchKeywordMessage::class.java, true, false, 0L)

        list.add(event)
        return list
    }

    override fun handlerMessage(message: Message) {
        // Drops the message once the fragment is no longer reachable through the weak reference.
        val fragment = target.get() ?: return
        val parameters = message.obj
        if (parameters is SearchKeywordMessage) {
            fragment.channelEvent(parameters)
        }
    }
}
