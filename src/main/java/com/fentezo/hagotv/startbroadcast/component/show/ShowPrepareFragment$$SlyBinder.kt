/*
 * Delivers SlyBridge messages to ShowPrepareFragment. It declares SearchKeywordMessage as the only
 * message type it handles. It unwraps each Message.obj of that type and passes it to
 * onEulaAgreeEvent. The fragment is held weakly, so messages that arrive after it is collected are
 * dropped.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.os.Message
import com.fentezo.hagotv.framework.database.SearchKeywordMessage
import java.lang.ref.WeakReference
import java.util.ArrayList
import tv.athena.core.sly.SlyBridge

class `ShowPrepareFragment$$SlyBinder` internal constructor(fragment: ShowPrepareFragment, private val messageDispatcher: SlyBridge)
    : SlyBridge.IMessageHandler {

    private val target = WeakReference(fragment)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        list.add(SlyBridge.MessageEntry(SearchKeywordMessage::class.java, true, false, 0L))
        return list
    }

    override fun handlerMessage(message: Message) {
        val fragment = target.get() ?: return
        if (message.obj is SearchKeywordMessage) {
            fragment.onEulaAgreeEvent(message.obj as SearchKeywordMessage)
        }

    }

}
