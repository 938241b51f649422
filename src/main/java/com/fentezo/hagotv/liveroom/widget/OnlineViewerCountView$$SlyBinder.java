/*
 * Message handler that delivers UserCountMessage events from SlyBridge to an
 * OnlineViewerCountView. messages() declares the single message type it takes, and handlerMessage
 * forwards each matching message to onViewCount.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.os.Message;

import com.fentezo.hagotv.common.component.api.impl.AuditoriumApiImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;

public class OnlineViewerCountView$$SlyBinder implements SlyBridge.IMessageHandler {
  /**
   * Weak, so the binder does not keep the view alive; messages that arrive after the view is
   * collected are dropped.
   */
  private WeakReference<OnlineViewerCountView> target;

  private SlyBridge messageDispatcher;

  OnlineViewerCountView$$SlyBinder(OnlineViewerCountView target, SlyBridge messageDispatcher) {
      this.target = new WeakReference<OnlineViewerCountView>(target);
      this.messageDispatcher = messageDispatcher;
  }

  @Override
  public ArrayList<SlyBridge.MessageEntry> messages() {
      ArrayList<SlyBridge.MessageEntry> data = new ArrayList<SlyBridge.MessageEntry>();
      data.add(new SlyBridge.MessageEntry(AuditoriumApiImpl.UserCountMessage.class,true, false, 0L));
      return data;
  }

  @Override
  public void handlerMessage(Message message) {
      OnlineViewerCountView target = this.target.get();
      if (target == null) return;
     // Any other payload type is ignored.
     if (message.obj instanceof AuditoriumApiImpl.UserCountMessage) {
          target.onViewCount((AuditoriumApiImpl.UserCountMessage) message.obj); 
      }
  }
}
