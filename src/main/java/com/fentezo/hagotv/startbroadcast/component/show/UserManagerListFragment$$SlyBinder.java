/*
 * Routes SetAdminMessage events from the SlyBridge dispatcher to a UserManagerListFragment.
 * messages() declares the one message type this handler accepts. handlerMessage() unwraps each
 * delivered Message and calls the fragment's onAdminChangeEvent. The fragment is held weakly, so
 * the binder does not keep it alive.
 */
package com.fentezo.hagotv.startbroadcast.component.show;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.fentezo.hagotv.liveroom.usercard.SetAdminMessage;

import tv.athena.core.sly.SlyBridge;

public class UserManagerListFragment$$SlyBinder implements SlyBridge.IMessageHandler {
  private WeakReference<UserManagerListFragment> target;

  private SlyBridge messageDispatcher;

  UserManagerListFragment$$SlyBinder(UserManagerListFragment target,
      SlyBridge messageDispatcher) {
    this.target = new WeakReference<UserManagerListFragment>(target);
    this.messageDispatcher = messageDispatcher;
  }

  @Override
  public ArrayList<SlyBridge.MessageEntry> messages() {
    ArrayList<SlyBridge.MessageEntry> array = new ArrayList<>();
    array.add(new SlyBridge.MessageEntry(SetAdminMessage.class, true ,false, 0));
    return array;
  }

  @Override
  public void handlerMessage(android.os.Message m) {
    // Once the fragment has been collected, incoming messages are dropped without any call.
    UserManagerListFragment target = this.target.get();
    if(target == null) {
      return;
    }
    if(m.obj instanceof SetAdminMessage) {
      target.onAdminChangeEvent((SetAdminMessage)m.obj);
      return;
    }
  }
}
