/*
 * Routes Sly messages to FollowLiveViewModel: messages declares LogoutEvent as the only message
 * handled, and handlerMessage passes a LogoutEvent payload to logout. The view model is held
 * weakly, so the binder does not keep it alive, and it drops messages once the view model is
 * collected.
 */
package com.fentezo.hagotv.follow.viewmodel

import android.os.Message
import tv.athena.auth.api.event.LogoutEvent
import tv.athena.core.sly.SlyBridge
import java.lang.ref.WeakReference

class `FollowLiveViewModel$$SlyBinder` internal constructor(model: FollowLiveViewModel, messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {

    private val target: WeakReference<FollowLiveViewModel> = WeakReference(model)
    private val messageDispatcher: SlyBridge = messageDispatcher

    override fun messages(): ArrayList<SlyBridge.MessageInfo> {
        val infos = ArrayList<SlyBridge.MessageInfo>()
        infos.add(SlyBridge.MessageInfo(LogoutEvent::class.java, true, false, 0))
        return infos
    }

    override fun handlerMessage(message: Message) {
        val viewModel = target.get()
        viewModel?.let {
            val event = message!!.obj
            when (event) {
                is LogoutEvent -> viewModel.logout(event)
            }
        }
    }


}
