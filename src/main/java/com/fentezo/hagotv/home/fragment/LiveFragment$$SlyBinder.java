/*
 * Delivers `LoginEvent` messages from `SlyBridge` to a `LiveFragment`. `messages()` declares
 * `LoginEvent` as the one subscribed type, and `handlerMessage` checks `msg.obj` and calls
 * `onLoginResultEvent`. The fragment is held through a weak reference, so messages that arrive
 * after it has been collected are dropped.
 */
package com.fentezo.hagotv.home.fragment;

import android.os.Message;

import com.fentezo.hagotv.login.api.event.LoginEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class LiveFragment$$SlyBinder implements SlyBridge.IMessageHandler {


    private WeakReference<LiveFragment> target;
    private SlyBridge messageDispatcher;

    LiveFragment$$SlyBinder(LiveFragment target, SlyBridge messageDispatcher) {
        this.target = new WeakReference<>(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> messageModels = new ArrayList<>();
        
        // This is the only entry, so `LoginEvent` is the only type this handler expects to
        // receive.
        messageModels.add(new SlyBridge.MessageEntry(LoginEvent.class, true, false, 0L));
        
        return messageModels;
    }

    @Override
    public void handlerMessage(Message msg) {

        LiveFragment t = target.get();
        // The fragment has already been garbage-collected, so the message is ignored.
        if (t == null) {
            return;
        }

        if (msg.obj instanceof LoginEvent) {
            t.onLoginResultEvent((LoginEvent) msg.obj);
            return;
        }

    }
}
