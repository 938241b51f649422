/*
 * Bridges the SlyBridge message bus to PersonalCenterFragment. messages() declares subscriptions
 * to LoginEvent and KickOutEvent, and handlerMessage passes each matching message object to
 * loginFrom or kickout. The fragment is held only weakly, so the binder alone does not keep it
 * alive, and messages that arrive after it has been collected are dropped.
 */
package com.fentezo.hagotv.personalcenter;

import android.os.Message;

import com.fentezo.hagotv.login.api.event.LoginEvent;
import tv.athena.auth.api.event.KickOutEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

/**
 * Dispatches bus messages to {@link PersonalCenterFragment}.
 */
public class PersonalCenterFragment$$SlyBinder implements SlyBridge.IMessageHandler {

    /**
     * Weak on purpose: the bus keeps the binder, and the binder must not keep a destroyed fragment
     * in memory.
     */
    private WeakReference<PersonalCenterFragment> target;

    private SlyBridge messageDispatcher;

    PersonalCenterFragment$$SlyBinder(PersonalCenterFragment target, SlyBridge messageDispatcher) {
        this.target = new WeakReference<>(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> messageList = new ArrayList<>();
        messageList.add(new SlyBridge.MessageEntry(LoginEvent.class, true, false, 0L));
        messageList.add(new SlyBridge.MessageEntry(KickOutEvent.class, true, false, 0L));
        return messageList;
    }

    @Override
    public void handlerMessage(Message message) {
        PersonalCenterFragment instance = target.get();
        if (instance == null) return;
        // The two type checks are independent, and an object that matches neither type is ignored.
        if (message.obj instanceof LoginEvent) {
            instance.loginFrom((LoginEvent) message.obj);
        }
        if (message.obj instanceof KickOutEvent) {
            instance.kickout((KickOutEvent) message.obj);
        }
    }
}
