/*
 * Routes bus messages to a VoicePrepareFragment without keeping it alive. It declares a single
 * PersonalEditEvent entry and holds the fragment weakly. Each message is forwarded to
 * onPersonEditEvent only while the fragment still exists.
 */
package com.fentezo.hagotv.startbroadcast.component.voice

import android.os.Message

import com.fentezo.hagotv.personalcenter.api.event.PersonalEditEvent

import java.lang.ref.WeakReference
import java.util.ArrayList

import tv.athena.core.sly.SlyBridge

open class `VoicePrepareFragment$$SlyBinder` internal constructor(baseFragment: VoicePrepareFragment, messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    private val messageDispatcher: SlyBridge
    private val target: WeakReference<VoicePrepareFragment>

    init {
        target = WeakReference(baseFragment)
        this.messageDispatcher = messageDispatcher
    }

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        var list = ArrayList<SlyBridge.MessageEntry>()
        // The single entry registers PersonalEditEvent; the flags and the trailing 0 are passed
        // through unchanged.
        list.add(SlyBridge.MessageEntry(PersonalEditEvent::class.java, true, false, 0))
        return list
    }

    override fun handlerMessage(message: Message) {
        val component: VoicePrepareFragment?
        if (target.get() != null) {
            component = target.get()

            if (message.obj is PersonalEditEvent) {
                component?.onPersonEditEvent(message.obj as PersonalEditEvent)
            }
        }
    }
}
