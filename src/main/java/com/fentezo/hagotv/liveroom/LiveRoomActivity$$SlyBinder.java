/*
 * Forwards three kinds of SlyBridge messages to a LiveRoomActivity that it holds weakly:
 * VisibilityMessage goes to joinChannelFail, UnicastEvent to registerUnicast and UidListMessage to
 * kickOffByAdmins. messages() declares these subscriptions, and handlerMessage() dispatches on the
 * runtime type of the message payload.
 */
package com.fentezo.hagotv.liveroom;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class LiveRoomActivity$$SlyBinder implements SlyBridge.IMessageHandler {
  /**
   * The reference is weak so this handler does not keep a finished live room alive.
   */
  private WeakReference<LiveRoomActivity> target;

  private SlyBridge messageDispatcher;

  LiveRoomActivity$$SlyBinder(LiveRoomActivity target, SlyBridge messageDispatcher) {
    this.target = new WeakReference<>(target);

    this.messageDispatcher = messageDispatcher;
  }

  public ArrayList<SlyBridge.MessageEntry> messages() {
    ArrayList<SlyBridge.MessageEntry> messages = new ArrayList<>();
    messages.add(new SlyBridge.MessageEntry((com.fentezo.hagotv.liveroom.api.VisibilityMessage.class), true, false, 0));
    messages.add(new SlyBridge.MessageEntry((tv.athena.service.api.event.UnicastEvent.class), true, false, 0));
    messages.add(new SlyBridge.MessageEntry((com.dorvarex.hamo.livingroom.event.UidListMessage.class), true, false, 0));

    return messages;
  }

  public void handlerMessage(Message msg) {
    LiveRoomActivity target = this.target.get();
    if (target == null) {
      // Activity gc了，则不进行接下来的处理
      return;
    }
    // Each check is a separate if, not an else-if, so a payload that is an instance of more than
    // one listed type would reach every matching handler.
    if (msg.obj instanceof com.fentezo.hagotv.liveroom.api.VisibilityMessage) {
      target.joinChannelFail((com.fentezo.hagotv.liveroom.api.VisibilityMessage) msg.obj);
    }
    if (msg.obj instanceof tv.athena.service.api.event.UnicastEvent) {
      target.registerUnicast((tv.athena.service.api.event.UnicastEvent) msg.obj);
    }
    if (msg.obj instanceof com.dorvarex.hamo.livingroom.event.UidListMessage) {
      target.kickOffByAdmins((com.dorvarex.hamo.livingroom.event.UidListMessage) msg.obj);
    }
  }
}
