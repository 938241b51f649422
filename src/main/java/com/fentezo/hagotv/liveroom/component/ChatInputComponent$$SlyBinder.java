/*
 * Connects ChatInputComponent to the Sly bus. messages() registers a single entry for
 * ChatHintMessage, and handlerMessage passes any ChatHintMessage found in msg.obj to
 * setChatInputHint. The component is held through a WeakReference, so once it has been collected
 * every delivery returns without doing any work.
 */
package com.fentezo.hagotv.liveroom.component;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class ChatInputComponent$$SlyBinder implements SlyBridge.IMessageHandler {

    private WeakReference<com.fentezo.hagotv.liveroom.component.ChatInputComponent> target;
    private SlyBridge messageDispatcher;

    ChatInputComponent$$SlyBinder(com.fentezo.hagotv.liveroom.component.ChatInputComponent target, SlyBridge messageDispatcher) {
        this.target = new WeakReference(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> messages = new ArrayList<>();
        messages.add(new SlyBridge.MessageEntry(com.fentezo.hagotv.common.bean.ChatHintMessage.class, true, false, 0L));

        return messages;
    }

    @Override
    public void handlerMessage(Message msg) {
        com.fentezo.hagotv.liveroom.component.ChatInputComponent target = this.target.get();
        if (target == null) {
            return;
        }

        // Objects of any other type in msg.obj are dropped.
        if(msg.obj instanceof com.fentezo.hagotv.common.bean.ChatHintMessage){
            target.setChatInputHint((com.fentezo.hagotv.common.bean.ChatHintMessage) msg.obj);
            return;
        }

    }
}
