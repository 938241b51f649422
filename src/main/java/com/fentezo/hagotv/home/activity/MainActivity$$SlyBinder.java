/*
 * Routes LoginEvent messages from the SlyBridge dispatcher to MainActivity.loginFrom, holding the
 * activity only through a weak reference so a queued message cannot keep a destroyed activity
 * alive; messages() declares LoginEvent as the one event type this handler takes.
 */
package com.fentezo.hagotv.home.activity;

import android.os.Message;

import com.fentezo.hagotv.login.api.event.LoginEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class MainActivity$$SlyBinder implements SlyBridge.IMessageHandler {
    private WeakReference<MainActivity> target;
    private SlyBridge messageDispatcher;

    MainActivity$$SlyBinder(MainActivity obj, SlyBridge messageDispatcher) {
        this.target = new WeakReference(obj);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageDef> messages() {
        ArrayList<SlyBridge.MessageDef> msgs = new ArrayList();
        msgs.add(new SlyBridge.MessageDef(LoginEvent.class, true, false, 0L));
        return msgs;
    }

    @Override
    public void handlerMessage(Message msg) {
        // The activity may already be collected, in which case the message is dropped.
        MainActivity ref = ((MainActivity) this.target.get());
        if (ref == null) {
            return;
        }

        if (msg.obj instanceof LoginEvent) {
            ref.loginFrom((LoginEvent)msg.obj);
        }
    }
}
