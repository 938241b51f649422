/*
 * Connects SlyBridge messages to a PraiseImpl instance. messages declares two entries,
 * SvcBroadcastEvent and SlyMessageBase. handlerMessage checks msg.obj against each type separately
 * and calls onClickLightEvent or onStartBroadcastEvent. The target is held through a
 * WeakReference, so the binder does not keep PraiseImpl alive, and messages that arrive after it
 * has been collected are ignored.
 */
package com.fentezo.hagotv.common.component.api.impl;

import android.os.Message;

import com.fentezo.hagotv.common.message.SlyMessageBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.SvcBroadcastEvent;

public class PraiseImpl$$SlyBinder implements SlyBridge.IMessageHandler {
    private WeakReference<PraiseImpl> target;
    private SlyBridge messageDispatcher;

    PraiseImpl$$SlyBinder(PraiseImpl t, SlyBridge dispatcher) {
        this.target = new WeakReference(t);
        this.messageDispatcher = dispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> list = new ArrayList();
        list.add(new SlyBridge.MessageEntry(SvcBroadcastEvent.class, true, false, 0L));
        list.add(new SlyBridge.MessageEntry(SlyMessageBase.class, true, false, 0L));
        return list;
    }

    @Override
    public void handlerMessage(Message msg) {
        PraiseImpl t = (PraiseImpl)this.target.get();
        if (t != null) {
            if (msg.obj instanceof SvcBroadcastEvent) {
                t.onClickLightEvent((SvcBroadcastEvent)msg.obj);
            }

            if (msg.obj instanceof SlyMessageBase) {
                t.onStartBroadcastEvent((SlyMessageBase)msg.obj);
            }

        }
    }

}
