/*
 * Bridges SlyBridge message dispatch to a NobleEnteringView: it subscribes to ChatLiveNoticeEvent
 * and forwards each such message to the view's onReceiveBroadcastEvent, holding the view only
 * weakly.
 */
package com.yy.mobile.revenu.ui.streamlight

import android.os.Message

import com.dorvarex.hamo.livingroom.event.ChatLiveNoticeEvent

import java.lang.ref.WeakReference
import java.util.ArrayList

import tv.athena.core.sly.SlyBridge

class NobleEnteringViewSlyBinder internal constructor(view: NobleEnteringView,private val messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler{
    private val target
            : WeakReference<NobleEnteringView> = WeakReference<NobleEnteringView>(view)

    override fun messages(): ArrayList<SlyBridge.MessageInfo> {
        val result = ArrayList<SlyBridge.MessageInfo>()
        result.add(SlyBridge.MessageInfo(ChatLiveNoticeEvent::class.java,true,false,0L))
        return result
    }

    override fun handlerMessage(msg: Message) {
        // Messages arriving after the view has been collected are dropped, and objects of other
        // types are ignored.
        val owner: NobleEnteringView? = target.get()?: return
        if (msg.obj is ChatLiveNoticeEvent)
            owner?.onReceiveBroadcastEvent(msg.obj as ChatLiveNoticeEvent)
    }
}
