/*
 * Routes UpdateUserInfoEvent messages from a SlyBridge dispatcher to an EditAnnouncementActivity
 * that it holds only weakly. messages() declares the one event type this handler subscribes to,
 * and handlerMessage() checks the runtime type of the message payload before calling the
 * activity's updateUserInfo.
 */
package com.fentezo.hagotv.liveroom;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class EditAnnouncementActivity$$SlyBinder implements SlyBridge.IMessageHandler {
  /**
   * The reference is weak so this handler does not keep a closed activity reachable;
   * handlerMessage drops any message that arrives after the activity has been collected.
   */
  private WeakReference<EditAnnouncementActivity> target;

  private SlyBridge messageDispatcher;

  EditAnnouncementActivity$$SlyBinder(EditAnnouncementActivity target,
      SlyBridge messageDispatcher) {
    this.target = new WeakReference<>(target);

    this.messageDispatcher = messageDispatcher;
  }

  public ArrayList<SlyBridge.MessageEntry> messages() {
    ArrayList<SlyBridge.MessageEntry> messages = new ArrayList<>();
    messages.add(new SlyBridge.MessageEntry((com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent.class), true, false, 0));

    return messages;
  }

  public void handlerMessage(Message msg) {
    EditAnnouncementActivity target = this.target.get();
    if (target == null) {
      // Activity gc了，则不进行接下来的处理
      return;
    }
    if (msg.obj instanceof com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent) {
      target.updateUserInfo((com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent) msg.obj);
    }
  }
}
