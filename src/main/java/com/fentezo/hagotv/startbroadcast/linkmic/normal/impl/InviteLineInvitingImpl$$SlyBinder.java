/*
 * Routes SlyBridge UnicastEvent messages to InviteLineInvitingImpl.registerUnicast, holding the
 * target only through a weak reference so that it can still be collected.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.impl;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.UnicastEvent;

public class InviteLineInvitingImpl$$SlyBinder implements SlyBridge.IMessageHandler {

    private WeakReference<InviteLineInvitingImpl> target;

    private SlyBridge messageDispatcher;

    InviteLineInvitingImpl$$SlyBinder(InviteLineInvitingImpl projectName, SlyBridge messageDispatcher) {
        this.target = new WeakReference<>(projectName);
        this.messageDispatcher = messageDispatcher;
    }


    @Override
    public ArrayList<SlyBridge.MessageInfo> messages() {
        ArrayList<SlyBridge.MessageInfo> list = new ArrayList<>();
        // Subscribes to UnicastEvent only, yet handlerMessage still checks the type of msg.obj
        // before it casts.
        list.add(new SlyBridge.MessageInfo(UnicastEvent.class, true, false, 0L));
        return list;
    }


    @Override
    public void handlerMessage(Message msg) {
        // Once the target has been collected, messages are dropped silently.
        InviteLineInvitingImpl targetTmp = target.get();
        if (targetTmp == null) {
            return;
        }
        if (msg.obj instanceof UnicastEvent) {
            targetTmp.registerUnicast((UnicastEvent) msg.obj);
        }
    }
}
