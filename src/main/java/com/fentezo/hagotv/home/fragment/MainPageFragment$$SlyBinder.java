/*
 * Routes messages from a SlyBridge dispatcher to a MainPageFragment. messages() declares
 * UserInfoEvent as the only message this handler accepts, and handlerMessage passes each such
 * event to the fragment's onUserInfoEvent. The fragment is held through a weak reference, so a
 * pending message does not keep it alive.
 */
package com.fentezo.hagotv.home.fragment;

import android.os.Message;

import com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class MainPageFragment$$SlyBinder implements SlyBridge.IMessageHandler{
    final private SlyBridge messageDispatcher;
    private WeakReference<MainPageFragment> target;

    MainPageFragment$$SlyBinder(MainPageFragment target, SlyBridge messageDispatcher){
        this.target = new WeakReference<>(target);
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public ArrayList<SlyBridge.MessageDef> messages() {
        ArrayList<SlyBridge.MessageDef> list = new ArrayList<>();
        // The flags and the 0L are passed to SlyBridge as they stand. This handler only relies on
        // the event class.
        list.add(new SlyBridge.MessageDef(com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent.class, true, false, 0L));
        return list;
    }

    @Override
    public void handlerMessage(Message msg) {
        MainPageFragment target = this.target.get();
        // If the fragment has already been collected, the message is dropped without any effect.
        if(target == null){
            return;
        }
        if(msg.obj instanceof com.fentezo.hagotv.personalcenter.api.event.UserInfoEvent){
            target.onUserInfoEvent((UserInfoEvent) msg.obj);
        }
    }
}
