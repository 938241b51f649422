/*
 * Bridges the Sly message bus to ComboComponent: messages() declares the seven message classes to
 * subscribe to, and handlerMessage routes each delivered Message to the matching @MessageBinding
 * method by testing the type of msg.obj. The component is held through a WeakReference, so once
 * the fragment is collected, delivery does nothing instead of keeping the fragment alive.
 */
package com.yy.mobile.revenu.ui.combo

import android.os.Message
import com.yy.mobile.revenu.ui.slymessage.SlySendGiftMessage
import com.yy.mobile.revenu.ui.slymessage.SlyShowFrozenDialogMsg
import com.yy.mobile.revenu.ui.slymessage.SlyShowNoAmountDlgMsg
import com.yy.mobile.revenu.ui.slymessage.SlyShowNoMoneyDlgMsg
import com.yy.mobile.revenu.ui.slymessage.SlyShowNoVipDlgMsg
import java.lang.ref.WeakReference
import java.util.ArrayList
import tv.athena.core.sly.SlyBridge
import tv.athena.revenue.api.event.GiftBroadcastEvent
import tv.athena.service.api.event.UnicastEvent

class `ComboComponent$$SlyBinder` internal constructor(mComponent: ComboComponent, private var messageDispatcher: SlyBridge?) : SlyBridge.IMessageHandler {

    private var target = WeakReference<ComboComponent>(mComponent)

    override fun messages(): ArrayList<SlyBridge.MessageEntry> {
        val list = ArrayList<SlyBridge.MessageEntry>()
        // Each entry pairs a message class with two flags and a 0L value, whose meanings are
        // defined by SlyBridge.MessageEntry; all seven entries use the same settings.
        list.add(SlyBridge.MessageEntry(SlyShowNoAmountDlgMsg::class.java, true, false, 0L))
        list.add(SlyBridge.MessageEntry(UnicastEvent::class.java, true, false, 0L))
        list.add(SlyBridge.MessageEntry(SlyShowNoMoneyDlgMsg::class.java, true, false, 0L))
        list.add(SlyBridge.MessageEntry(SlyShowFrozenDialogMsg::class.java, true, false, 0L))
        list.add(SlyBridge.MessageEntry(SlyShowNoVipDlgMsg::class.java, true, false, 0L))
        list.add(SlyBridge.MessageEntry(SlySendGiftMessage::class.java, true, false, 0L))
        list.add(SlyBridge.MessageEntry(GiftBroadcastEvent::class.java, true, false, 0L))
        return list
    }

    override fun handlerMessage(msg: Message) {
        // Returns silently once the component has been garbage collected.
        val mComponent = target.get() ?: return
        // The checks are independent ifs, not else-if, so an object that matches several of these
        // types reaches every matching handler, in this order.
        if (msg.obj is SlyShowNoAmountDlgMsg) {
            mComponent.recvShowNoAmountMessage(msg.obj as SlyShowNoAmountDlgMsg)
        }
        if (msg.obj is UnicastEvent) {
            mComponent.registerUnicastGiftTipsNotice(msg.obj as UnicastEvent)
        }
        if (msg.obj is SlyShowNoMoneyDlgMsg) {
            mComponent.recvShowNomoneyMessage(msg.obj as SlyShowNoMoneyDlgMsg)
        }
        if (msg.obj is SlyShowFrozenDialogMsg) {
            mComponent.recvShowFrozenDialog(msg.obj as SlyShowFrozenDialogMsg)
        }
        if (msg.obj is SlyShowNoVipDlgMsg) {
            mComponent.recvShowVipNoEnough(msg.obj as SlyShowNoVipDlgMsg)
        }
        if (msg.obj is SlySendGiftMessage) {
            mComponent.recvSendGiftMessage(msg.obj as SlySendGiftMessage)
        }
        if (msg.obj is GiftBroadcastEvent) {
            mComponent.giftBroadcastInfo(msg.obj as GiftBroadcastEvent)
        }
    }
}
