/*
 * Routes SlyRegistry messages to a NavigateLiveRoomService: messages() declares the two message
 * classes it handles, and handlerMessage dispatches each one by type. The service is held through
 * a WeakReference, so messages that arrive after it has been collected are dropped.
 */
package com.fentezo.hagotv.liveroom.impl;

import android.os.Message;

import com.fentezo.hagotv.framework.database.SearchKeywordMessage;
import com.fentezo.hagotv.framework.database.SearchTextMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class NavigateLiveRoomService$$SlyBinder implements SlyBridge.IMessageHandler {
    private WeakReference<NavigateLiveRoomService> target;
    private SlyBridge messageDispatcher;

    NavigateLiveRoomService$$SlyBinder(NavigateLiveRoomService target, SlyBridge dispatcher) {
        this.target = new WeakReference(target);
        this.messageDispatcher = dispatcher;
    }

    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> list = new ArrayList();
        list.add(
            new SlyBridge.MessageEntry(SearchTextMessage.class,
                true, false, 0));

        list.add(
            new SlyBridge.MessageEntry(SearchKeywordMessage.class,
                true, false, 0));

        return list;
    }

    /**
     * The two instanceof checks are independent. A SearchTextMessage goes to onEualDisagreeEvent
     * and a SearchKeywordMessage goes to onEulaAgreeEvent.
     */
    public void handlerMessage(Message msg) {
        NavigateLiveRoomService target = this.target.get();
        if (target == null) {
            return;
        }

        if (msg.obj instanceof SearchTextMessage) {
            target.onEualDisagreeEvent((SearchTextMessage) msg.obj);
        }

        if (msg.obj instanceof SearchKeywordMessage) {
            target.onEulaAgreeEvent((SearchKeywordMessage) msg.obj);
        }

    }
}
