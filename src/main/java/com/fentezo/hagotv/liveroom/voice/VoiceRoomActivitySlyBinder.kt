/*
 * Connects VoiceRoomActivity to SlyBridge: messages() declares the six message classes it wants,
 * and handlerMessage forwards each incoming Message to the activity method for its obj type. The
 * activity is held through a WeakReference, so the binder does not keep it reachable, and messages
 * are dropped once it has been collected.
 */
package com.fentezo.hagotv.liveroom.voice

import android.os.Message
import com.fentezo.hagotv.liveroom.api.ChannelStateMessage
import com.fentezo.hagotv.liveroom.api.VisibilityMessage
import com.fentezo.hagotv.liveroom.message.EmptyMessage
import com.fentezo.hagotv.liveroom.voice.setting.RoomSettingMessage
import tv.athena.auth.api.event.LoginSuccessEvent
import tv.athena.core.sly.SlyBridge
import tv.athena.service.api.event.UnicastEvent
import java.lang.ref.WeakReference

open class `VoiceRoomActivity$$SlyBinder` internal constructor(
        activity: VoiceRoomActivity,
        private val messageDispatcher: SlyBridge
) : SlyBridge.IMessageHandler {
    private val target: WeakReference<VoiceRoomActivity>

    init {
        this.target = WeakReference(activity)
    }

    /**
     * Builds a new list on each call, with one entry per message class that handlerMessage
     * dispatches.
     */
    override fun messages(): ArrayList<SlyBridge.MessageDef> {
        val slyMessages = ArrayList<SlyBridge.MessageDef>()
        slyMessages.add(SlyBridge.MessageDef(VisibilityMessage::class.java, true, false, 0))
        slyMessages.add(SlyBridge.MessageDef(RoomSettingMessage::class.java, true, false, 0))
        slyMessages.add(SlyBridge.MessageDef(ChannelStateMessage::class.java, true, false, 0))
        slyMessages.add(SlyBridge.MessageDef(LoginSuccessEvent::class.java, true, false, 0))
        slyMessages.add(SlyBridge.MessageDef(EmptyMessage::class.java, true, false, 0))
        slyMessages.add(SlyBridge.MessageDef(UnicastEvent::class.java, true, false, 0))
        return slyMessages
    }

    override fun handlerMessage(message: Message) {
        val activity = target.get() ?: return

        // The checks are separate ifs rather than else-if, so every type test runs and each
        // matching class reaches its own handler.
        if (message.obj is VisibilityMessage) {

            activity.joinChannelFail(message.obj as VisibilityMessage)
        }
        if (message.obj is RoomSettingMessage) {
            activity.onUpdateRoomInfo(message.obj as RoomSettingMessage)
        }

        if (message.obj is ChannelStateMessage) {
            activity.onEnterPassword(message.obj as ChannelStateMessage)
        }

        if (message.obj is LoginSuccessEvent) {
            activity.loginSuccess(message.obj as LoginSuccessEvent)
        }

        if (message.obj is EmptyMessage) {
            activity.onUserInChannelUpdateMsg(message.obj as EmptyMessage)
        }

        if (message.obj is UnicastEvent) {
            activity.registerUnicast(message.obj as UnicastEvent)
        }
    }
}
