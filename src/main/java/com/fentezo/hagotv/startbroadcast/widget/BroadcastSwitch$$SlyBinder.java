/*
 * Passes login-success messages from a SlyBridge dispatcher on to a BroadcastSwitch. messages()
 * declares the single event type this binder accepts, and handlerMessage() unwraps each delivered
 * Message and calls loginSuccess on the switch. The switch is held through a WeakReference, so the
 * binder alone does not keep it reachable.
 */
package com.fentezo.hagotv.startbroadcast.widget;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.auth.api.event.LoginSuccessEvent;
import tv.athena.core.sly.SlyBridge;

public class BroadcastSwitch$$SlyBinder implements SlyBridge.IMessageHandler {
    private WeakReference<BroadcastSwitch> target;

    private SlyBridge messageDispatcher;

    BroadcastSwitch$$SlyBinder(BroadcastSwitch target, SlyBridge messageDispatcher) {
        this.target = new WeakReference<>(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> msgKlass = new ArrayList<>();
        msgKlass.add(new SlyBridge.MessageEntry(LoginSuccessEvent.class, true, false, 0L));
        return msgKlass;
    }


    @Override
    public void handlerMessage(Message msg) {
        BroadcastSwitch target = this.target.get();
        // The switch may already have been garbage-collected; the message is then dropped without
        // effect.
        if (target == null) {
            return;
        }
        // Any other payload type is ignored.
        if (msg.obj instanceof LoginSuccessEvent) {
            target.loginSuccess((LoginSuccessEvent) msg.obj);
        }

    }
}
