/*
 * Message-dispatch glue that declares interest in SvcBroadcastEvent messages and forwards each one
 * to RoomInfoApiImpl.updateLiveRoomInfoBroadcast. The target is held through a WeakReference, so
 * the binder does not keep the component alive. Messages that arrive after the component is
 * collected are dropped.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.os.Message
import java.lang.ref.WeakReference
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.SvcBroadcastEvent

class `RoomInfoApiImpl$$SlyBinder` internal constructor(roomInfoApiImpl: RoomInfoApiImpl, private var messageDispatcher: SlyBridge) :
    SlyBridge.IMessageHandler {

    private val target = WeakReference(roomInfoApiImpl)

    override fun messages(): ArrayList<SlyBridge.MessageInfo> {
        val list = ArrayList<SlyBridge.MessageInfo>()

        val broadcast = SlyBridge.MessageInfo(SvcBroadcastEvent::class.java, true, false, 0)
        list.add(broadcast)

        return list
    }

    override fun handlerMessage(message: Message) {
        val api = target.get() ?: return
        // Other object types in the message are ignored; the funcName filtering happens in the
        // target method.
        if (message.obj is SvcBroadcastEvent) {
            api.updateLiveRoomInfoBroadcast(message.obj as SvcBroadcastEvent)
        }
    }
}
