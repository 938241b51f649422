/*
 * Routes messages from a SlyBridge dispatcher to a GestureEventLayout. messages() declares one
 * entry, for BooleanMessage, and handlerMessage passes each such message to the layout's
 * onBaggageGiftChangeEvent. The layout is held weakly, so messages arriving after it has been
 * collected are dropped.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.os.Message;

import com.fentezo.hagotv.liveroom.api.BooleanMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class GestureEventLayout$$SlyBinder implements SlyBridge.IMessageHandler {

  private SlyBridge messageDispatcher;

  /**
   * Weak so that a binder held by the dispatcher does not keep the view alive.
   */
  private WeakReference<GestureEventLayout> target;

  GestureEventLayout$$SlyBinder(GestureEventLayout target, SlyBridge messageDispatcher) {
    this.target = new WeakReference<>(target);
    this.messageDispatcher = messageDispatcher;
  }

  @Override
  public ArrayList<SlyBridge.MessageEntry> messages() {
    ArrayList<SlyBridge.MessageEntry> groups = new ArrayList<>();
    groups.add(new SlyBridge.MessageEntry(BooleanMessage.class, true, false, 0L));
    return groups;
  }

  @Override
  public void handlerMessage(Message msg) {
    GestureEventLayout target = this.target.get();
    // The layout has been garbage collected, so there is nothing to deliver to.
    if (target == null) {
      return;
    }
        // Other message types are ignored.
        if (msg.obj instanceof BooleanMessage) {
            target.onBaggageGiftChangeEvent( (BooleanMessage) msg.obj);
            return;
        }
  }

}
