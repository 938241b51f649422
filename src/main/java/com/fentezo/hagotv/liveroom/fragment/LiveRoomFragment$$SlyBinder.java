/*
 * Routes SlyBridge messages to a LiveRoomFragment for two types: UnicastEvent goes to
 * onFollowStateChange and ChatHintMessage goes to setChatInputHint. The fragment is held through a
 * WeakReference, so once it is collected, handlerMessage does nothing.
 */
package com.fentezo.hagotv.liveroom.fragment;

import android.os.Message;

import com.fentezo.hagotv.common.bean.ChatHintMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.UnicastEvent;

public class LiveRoomFragment$$SlyBinder implements SlyBridge.IMessageHandler {
  private SlyBridge messageDispatcher;

  private WeakReference<LiveRoomFragment> target;

  LiveRoomFragment$$SlyBinder(LiveRoomFragment param, SlyBridge messageDispatcher) {

    target = new WeakReference<>(param);
    this.messageDispatcher = messageDispatcher;
  }

  @Override
  public ArrayList<SlyBridge.MessageInfo> messages() {
    ArrayList<SlyBridge.MessageInfo> list = new ArrayList<>();
    list.add(new SlyBridge.MessageInfo(UnicastEvent.class, true, false, 0));
    list.add(new SlyBridge.MessageInfo(ChatHintMessage.class, true, false, 0));
    return list;
  }

  @Override
  public void handlerMessage(Message message) {
    LiveRoomFragment outter = target.get();
    if (outter == null) {
      return;
    }
    // The two type checks are independent. A payload that matches neither type is ignored.
    if (message.obj instanceof UnicastEvent) {
      outter.onFollowStateChange((tv.athena.service.api.event.UnicastEvent) (message.obj));
    }
    if (message.obj instanceof ChatHintMessage) {
      outter.setChatInputHint((com.fentezo.hagotv.common.bean.ChatHintMessage) (message.obj));
    }
  }
}
