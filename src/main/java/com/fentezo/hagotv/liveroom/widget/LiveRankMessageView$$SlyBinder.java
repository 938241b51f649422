/*
 * Routes messages from SlyBridge to LiveRankMessageView. messages() declares one binding, for
 * SvcBroadcastEvent, and handlerMessage forwards each such event object to the view's
 * registerBroadcast.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class LiveRankMessageView$$SlyBinder implements SlyBridge.IMessageHandler {
    /**
     * A weak reference lets the view be collected while still registered.
     */
    private WeakReference<LiveRankMessageView> target;
    private SlyBridge messageDispatcher;

    LiveRankMessageView$$SlyBinder(LiveRankMessageView target, SlyBridge messageDispatcher) {
        this.target = new WeakReference<>(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> messageBindings = new ArrayList<>();
        messageBindings.add(new SlyBridge.MessageEntry(tv.athena.service.api.event.SvcBroadcastEvent.class, true, false, 0L));
        return messageBindings;
    }

    @Override
    public void handlerMessage(Message msg) {
        LiveRankMessageView target = this.target.get();
        // Once the view has been collected, messages are dropped.
        if (target == null) {
            return;
        }
        if (msg.obj instanceof tv.athena.service.api.event.SvcBroadcastEvent) {
            target.registerBroadcast((tv.athena.service.api.event.SvcBroadcastEvent) msg.obj);
        }
    }
}
