/*
 * Connects Sly message dispatch to an InviteLineConnectingImpl. messages declares a single
 * subscription, to UnicastEvent, and handlerMessage passes each matching message object to the
 * target's registerUnicast.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.normal.impl;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.UnicastEvent;

public class InviteLineConnectingImpl$$SlyBinder implements SlyBridge.IMessageHandler {
   /**
    * The target is held weakly so the binder never keeps it alive; once it is collected,
    * handlerMessage drops every message.
    */
   private WeakReference<InviteLineConnectingImpl> target;
   private SlyBridge messageDispatcher;

   InviteLineConnectingImpl$$SlyBinder(InviteLineConnectingImpl target, SlyBridge messageDispatcher) {
      this.target = new WeakReference<>(target);
      this.messageDispatcher = messageDispatcher;
   }

   @Override
   public ArrayList<SlyBridge.MessageEntry> messages() {
      ArrayList<SlyBridge.MessageEntry> messages = new ArrayList<>();
      // This is the only entry, so UnicastEvent is the only message type this binder asks for.
      messages.add(new SlyBridge.MessageEntry(UnicastEvent.class, true, false, 0L));
      return messages;
   }

   @Override
   public void handlerMessage(Message msg) {
      InviteLineConnectingImpl target = this.target.get();
      if(target != null) {
         // Only objects of the bound class UnicastEvent are passed to registerUnicast; anything else is
         // ignored.
         if (msg.obj instanceof UnicastEvent) {
            target.registerUnicast((UnicastEvent)msg.obj);
         }

      }
   }
}
