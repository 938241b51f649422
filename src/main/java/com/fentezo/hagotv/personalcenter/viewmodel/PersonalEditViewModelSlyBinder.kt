/*
 * Delivers bus messages to PersonalEditViewModel: messages() declares the three event types it
 * accepts, and handlerMessage checks message.obj against each type and calls the matching handler.
 * The view model is held weakly, so the binder does not keep it alive, and messages that arrive
 * after it is collected are dropped.
 */
package com.fentezo.hagotv.personalcenter.viewmodel

import android.os.Message
import com.fentezo.hagotv.personalcenter.api.event.PersonalEditEvent
import com.fentezo.hagotv.personalcenter.api.event.PersonalFinishEvent
import com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent
import tv.athena.core.sly.SlyBridge
import java.lang.ref.WeakReference

class `PersonalEditViewModel$$SlyBinder` internal constructor(model: PersonalEditViewModel, messageDispatcher: SlyBridge) : SlyBridge.IMessageHandler {
    private val target = WeakReference<PersonalEditViewModel>(model)
    private val messageDispatcher: SlyBridge = messageDispatcher
    override fun handlerMessage(message: Message) {
        // Stops here if the view model has already been garbage-collected.
        val model = target.get() ?: return
        if (message.obj is PersonalEditEvent) {
            model.onPersonalEdit(message.obj as PersonalEditEvent)
        }
        if (message.obj is UpdateUserInfoEvent) {
            model.onUserInfoUpdate(message.obj as UpdateUserInfoEvent)
        }
        if (message.obj is PersonalFinishEvent) {
            model.onActivityFinish(message.obj as PersonalFinishEvent)
        }
    }

    /**
     * One entry per event type that handlerMessage checks; both lists must change together.
     */
    override fun messages() = arrayListOf(
            SlyBridge.MessageInfo(PersonalEditEvent::class.java, true, false, 0L),
            SlyBridge.MessageInfo(UpdateUserInfoEvent::class.java, true, false, 0L),
            SlyBridge.MessageInfo(PersonalFinishEvent::class.java, true, false, 0L)
    )
}
