/*
 * Routes pay-consume confirmation events from a SlyBridge dispatcher to one JsSupportWebActivity:
 * messages() declares the single event type it accepts, and handlerMessage checks each incoming
 * message's payload type and forwards matching payloads to the activity.
 */
package com.yy.mobile.framework.webview;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.revenue.api.event.PayConsumeConfirmEvent;

/**
 * Delivers messages of type PayConsumeConfirmEvent to onPayConsumeConfirmEvent on the bound activity.
 */
public class JsSupportWebActivity$$SlyBinder implements SlyBridge.IMessageHandler {
    /**
     * Held weakly so the binder does not keep the activity alive; once the activity has been
     * collected, handlerMessage drops every message without doing anything.
     */
    private WeakReference<JsSupportWebActivity> target;
    private SlyBridge messageDispatcher;

    JsSupportWebActivity$$SlyBinder(JsSupportWebActivity activity, SlyBridge messageDispatcher) {
        this.target = new WeakReference<>(activity);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> msgList = new ArrayList<>();
        msgList.add(new SlyBridge.MessageEntry(PayConsumeConfirmEvent.class, true, false, 0L));
        return msgList;
    }

    @Override
    public void handlerMessage(Message msg) {
        JsSupportWebActivity t = target.get();
        if (t == null) {
            return;
        }
        if (msg.obj instanceof PayConsumeConfirmEvent) {
            t.onPayConsumeConfirmEvent((PayConsumeConfirmEvent) msg.obj);
        }
    }
}
