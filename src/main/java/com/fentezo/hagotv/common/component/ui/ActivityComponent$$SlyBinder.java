/*
 * Routes messages from the Sly bridge to an ActivityComponent. messages() declares the four
 * message classes this binder accepts. handlerMessage checks message.obj against each class and
 * passes it, cast, to the matching handler method on the component. The component is held only
 * weakly, so once it has been collected, incoming messages are dropped.
 */
package com.fentezo.hagotv.common.component.ui;

import android.os.Message;

import com.yy.mobile.revenu.ui.api.ComboVisibleChangeEvent;
import com.yy.mobile.revenu.ui.api.SlyShowActivityPopWindowMsg;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.revenue.api.event.PayConsumeConfirmEvent;
import tv.athena.service.api.event.UnicastEvent;

/**
 * Dispatches Sly messages to the {@link MessageBinding}-annotated methods of {@link ActivityComponent}.
 */
public class ActivityComponent$$SlyBinder implements SlyBridge.IMessageHandler {
    /**
     * Weak so that a registered binder does not by itself keep the component reachable.
     */
    private WeakReference<ActivityComponent> target;
    private SlyBridge messageDispatcher;

    ActivityComponent$$SlyBinder(ActivityComponent target, SlyBridge messageDispatcher) {
        this.target = new WeakReference<ActivityComponent>(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> filters = new ArrayList<SlyBridge.MessageEntry>();
        // Dispatch does not depend on the order of these entries, because handlerMessage tests
        // every class with instanceof.
        filters.add(new SlyBridge.MessageEntry(SlyShowActivityPopWindowMsg.class, true, false, 0L));
        filters.add(new SlyBridge.MessageEntry(PayConsumeConfirmEvent.class, true, false, 0L));
        filters.add(new SlyBridge.MessageEntry(ComboVisibleChangeEvent.class, true, false, 0L));
        filters.add(new SlyBridge.MessageEntry(UnicastEvent.class, true, false, 0L));
        return filters;
    }

    @Override
    public void handlerMessage(Message message) {
        ActivityComponent target = this.target.get();
        // A collected component means there is nothing to deliver to, so the message is ignored.
        if (target == null) return;

        // These are independent if blocks, not else-if, so an object that matches more than one
        // listed class would reach each matching handler.
        if (message.obj instanceof SlyShowActivityPopWindowMsg) {
            target.showNoMoneyPopWindow((SlyShowActivityPopWindowMsg)message.obj);
        }
        if (message.obj instanceof PayConsumeConfirmEvent) {
            target.onPayConsumeConfirmEvent((PayConsumeConfirmEvent)message.obj);
        }
        if (message.obj instanceof ComboVisibleChangeEvent) {
            target.onComboVisibleChangeEvent((ComboVisibleChangeEvent)message.obj);
        }
        if (message.obj instanceof UnicastEvent) {
            target.onLuckyGiftBonusRewardUnBroadcast((UnicastEvent)message.obj);
        }

    }
}
