/*
 * Routes SlyBridge messages to a LiveRoomChatFragment. messages() subscribes to TypedMessage only,
 * and handlerMessage casts a matching payload and passes it to the fragment's update method. The
 * fragment is held through a WeakReference, so this binder does not keep a destroyed fragment
 * alive.
 */
package com.fentezo.hagotv.liveroom.fragment;

import android.os.Message;

import com.fentezo.hagotv.liveroom.message.TypedMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class LiveRoomChatFragment$$SlyBinder implements SlyBridge.IMessageHandler {
  private SlyBridge messageDispatcher;

  private WeakReference<LiveRoomChatFragment> target;

  LiveRoomChatFragment$$SlyBinder(LiveRoomChatFragment param, SlyBridge messageDispatcher) {

    target = new WeakReference<>(param);
    this.messageDispatcher = messageDispatcher;
  }

  @Override
  public ArrayList<SlyBridge.MessageInfo> messages() {
    ArrayList<SlyBridge.MessageInfo> list = new ArrayList<>();
    list.add(new SlyBridge.MessageInfo(TypedMessage.class, true, false, 0));
    return list;
  }

  @Override
  public void handlerMessage(Message message) {
    LiveRoomChatFragment outter = target.get();
    // The fragment has already been collected, so the message is dropped without any effect.
    if (outter == null) {
      return;
    }
    if (message.obj instanceof TypedMessage) {
      outter.update((com.fentezo.hagotv.liveroom.message.TypedMessage) (message.obj));
    }
  }
}
