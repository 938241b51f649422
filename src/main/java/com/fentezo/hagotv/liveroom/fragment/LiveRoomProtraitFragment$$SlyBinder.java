/*
 * Connects a LiveRoomProtraitFragment to the SlyBridge message bus. messages() declares the two
 * payload classes it subscribes to, and handlerMessage passes each delivered payload to the
 * fragment method that matches its type. The fragment is held only weakly, so this binder does not
 * keep it alive.
 */
package com.fentezo.hagotv.liveroom.fragment;

import android.os.Message;

import com.fentezo.hagotv.liveroom.api.message.RoomStateMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.UnicastEvent;

public class LiveRoomProtraitFragment$$SlyBinder implements SlyBridge.IMessageHandler {

  /**
   * Weak so a destroyed fragment can be garbage-collected; after that, handlerMessage drops every
   * message.
   */
  private WeakReference<LiveRoomProtraitFragment> target;

  private SlyBridge messageDispatcher;

  LiveRoomProtraitFragment$$SlyBinder(LiveRoomProtraitFragment targetFragment, SlyBridge messageDispatcher) {
    target = new WeakReference<LiveRoomProtraitFragment>(targetFragment);
    this.messageDispatcher = messageDispatcher;
  }

  @Override
  public ArrayList<SlyBridge.MessageDef> messages() {
    ArrayList<SlyBridge.MessageDef> messages = new ArrayList<SlyBridge.MessageDef>();
    messages.add(
        new SlyBridge.MessageDef(RoomStateMessage.class,
            true,
            false,
            0L));

    messages.add(
        new SlyBridge.MessageDef(UnicastEvent.class,
            true,
            false,
            0L));
    return messages;
  }


  @Override
  public void handlerMessage(Message msg) {
    // The reference is read once per message, so the fragment cannot be collected partway through
    // dispatch.
    LiveRoomProtraitFragment targetFragment = target.get();
    if (targetFragment == null) {
      return;
    }
    // The two checks are independent rather than else-if, but a payload can only be an instance of
    // one of these classes.
    if (msg.obj instanceof RoomStateMessage) {
      targetFragment.showSendGiftDialog((RoomStateMessage) msg.obj
      );
    }
    if (msg.obj instanceof UnicastEvent) {
      targetFragment.registerUnicast((UnicastEvent) msg.obj
      );
    }
  }


}
