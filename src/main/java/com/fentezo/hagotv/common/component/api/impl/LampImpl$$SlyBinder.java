/*
 * Connects SlyBridge to a LampImpl. messages() declares the two message classes to deliver, and
 * handlerMessage checks msg.obj against each class and calls the matching @MessageBinding method.
 * The target is held through a WeakReference, so messages that arrive after the LampImpl is
 * collected are dropped silently.
 */
package com.fentezo.hagotv.common.component.api.impl;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.SvcBroadcastEvent;

public class LampImpl$$SlyBinder implements SlyBridge.IMessageHandler {
    private WeakReference<LampImpl> target;
    private SlyBridge messageDispatcher;

    LampImpl$$SlyBinder(LampImpl target, SlyBridge messageDispatcher) {
        this.target = new WeakReference(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> values = new ArrayList();
        values.add(new SlyBridge.MessageEntry(AuditoriumApiImpl.UserCountMessage.class, true, false, 0L));
        values.add(new SlyBridge.MessageEntry(SvcBroadcastEvent.class, true, false, 0L));
        return values;
    }

    @Override
    public void handlerMessage(Message msg) {
        // Each instanceof branch is checked separately, so an object matching both types would
        // reach both methods.
        LampImpl target = (LampImpl)this.target.get();
        if (target != null) {
            if (msg.obj instanceof AuditoriumApiImpl.UserCountMessage) {
                target.onViewCount((AuditoriumApiImpl.UserCountMessage)msg.obj);
            }

            if (msg.obj instanceof SvcBroadcastEvent) {
                target.onClickLightEvent((SvcBroadcastEvent)msg.obj);
            }
        }
    }

}
