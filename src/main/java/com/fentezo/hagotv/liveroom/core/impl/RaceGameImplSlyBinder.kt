/*
 * Routes SlyBridge messages carrying a GameLaunchMessage to RaceGameImpl.onGameInfoEvent, holding
 * the target weakly so that once the instance is collected each message is simply dropped.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.os.Message
import com.fentezo.hagotv.game.api.GameLaunchMessage
import tv.athena.core.sly.SlyBridge
import java.lang.ref.WeakReference
import java.util.ArrayList

class `RaceGameImpl$$SlyBinder` internal constructor(impl: RaceGameImpl, private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    private val target = WeakReference(impl)

    /**
     * Declares the single event class this binder accepts.
     */
    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val arrayList = ArrayList<SlyBridge.MessageEntry>()
        arrayList.add(SlyBridge.MessageEntry(GameLaunchMessage::class.java, true, false, 0))
        return arrayList
    }

    override fun handlerMessage(message: Message) {
        val impl = target.get() ?: return
        if (message.obj is GameLaunchMessage) {
            impl.onGameInfoEvent(message.obj as GameLaunchMessage)
        }

    }
}
