/*
 * Delivers UserInfoEvent messages from the SlyBridge to a DiscoverTabFragment. messages declares
 * the one event type it handles, and handlerMessage forwards each matching message to
 * onUserInfoEvent.
 */
package com.fentezo.hagotv.home.fragment;

import android.os.Message;

import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class DiscoverTabFragment$$SlyBinder implements SlyBridge.IMessageHandler {

    /**
     * Held weakly so the binding does not keep the fragment alive; once the fragment is collected,
     * handlerMessage drops every message.
     */
    private WeakReference<DiscoverTabFragment> target;
    private SlyBridge messageDispatcher;

    DiscoverTabFragment$$SlyBinder(DiscoverTabFragment target, SlyBridge bridge) {
        this.target = new WeakReference<>(target);
        this.messageDispatcher = bridge;
    }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> arrayList = new ArrayList<>();
        arrayList.add(new SlyBridge.MessageEntry(UserInfoEvent.class, true, false, 0));
        return arrayList;
    }

    @Override
    public void handlerMessage(Message handlerMessage) {
        DiscoverTabFragment target = this.target.get();
        if (target == null) {
            return;
        }
        if (handlerMessage.obj instanceof UserInfoEvent) {
            target.onUserInfoEvent((UserInfoEvent)handlerMessage.obj);
            return;
        }
    }
}
