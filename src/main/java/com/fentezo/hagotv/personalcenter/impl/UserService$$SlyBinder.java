/*
 * Routes Sly messages to the event handlers of one UserService. messages() lists the five event
 * classes the binder wants, each with the same entry flags. handlerMessage then checks message.obj
 * against each class and calls the matching handler on the host, which it holds only through a
 * weak reference.
 */
package com.fentezo.hagotv.personalcenter.impl;

import android.os.Message;

import com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent;
import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class UserService$$SlyBinder implements SlyBridge.IMessageHandler {
    private SlyBridge messageDispatcher;
    /**
     * Held weakly so that the binder does not keep the service alive; once the service is
     * collected, incoming messages are dropped.
     */
    private WeakReference<UserService> target;

    UserService$$SlyBinder(UserService target, SlyBridge dispatcher) {
        this.target = new WeakReference<>(target);
        this.messageDispatcher = dispatcher;
    }

    /**
     * Builds a new list on each call. The order of the entries matches the order of the instanceof
     * checks in handlerMessage.
     */
    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> messages = new ArrayList<>();
        messages.add(new SlyBridge.MessageEntry(tv.athena.auth.api.event.LogoutEvent.class, true, false, 0));
        messages.add(new SlyBridge.MessageEntry(tv.athena.auth.api.event.LoginSuccessEvent.class, true, false, 0));
        messages.add(new SlyBridge.MessageEntry(UserInfoEvent.class, true, false, 0));
        messages.add(new SlyBridge.MessageEntry(UpdateUserInfoEvent.class, true, false, 0));
        messages.add(new SlyBridge.MessageEntry(tv.athena.service.api.event.UnicastEvent.class, true, false, 0));
        return messages;
    }

    @Override
    public void handlerMessage(Message message) {
        UserService host = this.target.get();
        // Nothing is dispatched once the target has been garbage-collected.
        if (host == null) return;
        // The five checks are separate if statements rather than else-if, so an object that is an
        // instance of more than one listed class reaches every matching handler.
        if (message.obj instanceof tv.athena.auth.api.event.LogoutEvent) {
            host.logout((tv.athena.auth.api.event.LogoutEvent) message.obj);
        }
        if (message.obj instanceof tv.athena.auth.api.event.LoginSuccessEvent) {
            host.loginSuccess((tv.athena.auth.api.event.LoginSuccessEvent) message.obj);
        }
        if (message.obj instanceof UserInfoEvent) {
            host.onUserInfoEvent((UserInfoEvent) message.obj);
        }
        if (message.obj instanceof UpdateUserInfoEvent) {
            host.updateUserInfo((UpdateUserInfoEvent) message.obj);
        }
        if (message.obj instanceof tv.athena.service.api.event.UnicastEvent) {
            host.registerUnicast((tv.athena.service.api.event.UnicastEvent) message.obj);
        }
    }
}
