/*
 * Connects an InviteLineDisConnectImpl to the SlyBridge message bus. messages() registers interest
 * in UnicastEvent only, and handlerMessage hands each such event to the target's registerUnicast.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.impl;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.UnicastEvent;

public class InviteLineDisConnectImpl$$SlyBinder implements SlyBridge.IMessageHandler {

   /**
    * Held weakly so this binder does not keep the target alive; once it is collected, incoming
    * messages are dropped.
    */
   private WeakReference<InviteLineDisConnectImpl> target;

   private SlyBridge messageDispatcher;

    InviteLineDisConnectImpl$$SlyBinder(InviteLineDisConnectImpl obj, SlyBridge sly) {
        target = new WeakReference<>(obj);
        messageDispatcher = sly;
   }

    @Override
    public ArrayList<SlyBridge.MessageEntry> messages() {
        ArrayList<SlyBridge.MessageEntry> list = new ArrayList<>();
        list.add(new SlyBridge.MessageEntry(UnicastEvent.class, true, false, 0L));
       return list;
   }

    @Override
    public void handlerMessage(Message msg) {
        final InviteLineDisConnectImpl  targetObj = target.get();
        if(targetObj == null){
            return ;
        }
        // Any other payload type is ignored without a log.
        if(msg.obj instanceof UnicastEvent){

            targetObj.registerUnicast((UnicastEvent) msg.obj);

        }
   }
}
