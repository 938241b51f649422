/*
 * Connects SlyBridge to a VoiceRankMessageView. messages() declares the one message type,
 * SvcBroadcastEvent, and handlerMessage unpacks each delivered Message and calls registerBroadcast
 * on the view.
 */
package com.fentezo.hagotv.liveroom.voice.rank;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.SvcBroadcastEvent;

public class VoiceRankMessageView$$SlyBinder implements SlyBridge.IMessageHandler {
    private SlyBridge messageDispatcher;
    /**
     * Held weakly so that the binder does not keep the view alive. Once the view is collected,
     * incoming messages are dropped.
     */
    private WeakReference<VoiceRankMessageView> target;

    VoiceRankMessageView$$SlyBinder(VoiceRankMessageView target, SlyBridge messageDispatcher) {
        this.target = new WeakReference<>(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> hadlerList = new ArrayList<>();
        hadlerList.add(new SlyBridge.MessageEntry(SvcBroadcastEvent.class, true, false, 0L));
        return hadlerList;
    }

    @Override
    public void handlerMessage(Message msg) {
        VoiceRankMessageView owner = this.target.get();
        if (owner == null) {
            return;
        }

            // A message whose obj is not an SvcBroadcastEvent is ignored.
            if(msg.obj instanceof SvcBroadcastEvent) {
                owner.registerBroadcast((SvcBroadcastEvent)msg.obj);
            }

    }
}
