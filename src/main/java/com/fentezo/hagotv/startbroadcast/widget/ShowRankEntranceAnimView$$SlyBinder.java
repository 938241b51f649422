/*
 * Bridges the Sly message bus to a ShowRankEntranceAnimView. It declares a single subscription, to
 * SvcBroadcastEvent, and forwards each such message to the view's registerBroadcast. The view is
 * held through a WeakReference, so the binder does not keep a discarded view alive.
 */
package com.fentezo.hagotv.startbroadcast.widget;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.SvcBroadcastEvent;

public class ShowRankEntranceAnimView$$SlyBinder implements SlyBridge.IMessageHandler {
    private WeakReference<ShowRankEntranceAnimView> target;

    private SlyBridge messageDispatcher;

    ShowRankEntranceAnimView$$SlyBinder(ShowRankEntranceAnimView target, SlyBridge messageDispatcher) {
        this.target = new WeakReference<ShowRankEntranceAnimView>(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> list = new ArrayList<SlyBridge.MessageEntry>();
        list.add(new SlyBridge.MessageEntry(SvcBroadcastEvent.class, true, false, 0L));
        return list;
    }

    @Override
    public void handlerMessage(Message msg) {
        ShowRankEntranceAnimView target = this.target.get();
        // Once the view has been garbage collected, incoming messages are dropped without any
        // work.
        if (target == null) return;
        // Other payload types can arrive in msg.obj; they are ignored.
        if (msg.obj instanceof SvcBroadcastEvent) {
            target.registerBroadcast((SvcBroadcastEvent) msg.obj);
        }
    }
}
