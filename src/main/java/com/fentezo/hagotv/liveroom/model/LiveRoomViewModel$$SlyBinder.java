/*
 * Routes Sly bus messages to LiveRoomViewModel. messages() declares EmptyMessage as the one
 * subscribed type, and handlerMessage forwards each matching message to onUserInChannelUpdateMsg
 * on the target.
 */
package com.fentezo.hagotv.liveroom.model;

import android.os.Message;

import com.fentezo.hagotv.liveroom.message.EmptyMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class LiveRoomViewModel$$SlyBinder implements SlyBridge.IMessageHandler {

    /**
     * Held weakly so the binder does not keep the ViewModel alive; messages arriving after it is
     * collected are dropped.
     */
    private WeakReference<LiveRoomViewModel> target;
    private SlyBridge messageDispatcher;

    LiveRoomViewModel$$SlyBinder(LiveRoomViewModel target, SlyBridge dispatcher) {
        this.target = new WeakReference<>(target);
        this.messageDispatcher = dispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageInfo> messages() {
        ArrayList<SlyBridge.MessageInfo> messageInfoList = new ArrayList<>();

        messageInfoList.add(new SlyBridge.MessageInfo(EmptyMessage.class, true, false, 0L));


        return messageInfoList;
    }

    @Override
    public void handlerMessage(Message msg) {
        LiveRoomViewModel ref = this.target.get();
        if (ref == null) {
            return;
        }

        if (msg.obj instanceof EmptyMessage) {
            ref.onUserInChannelUpdateMsg((EmptyMessage) msg.obj);
        }
    }
}
