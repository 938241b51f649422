/*
 * Routes unicast events from a SlyBridge to a FeedbackLogService's registerUnicast method.
 * messages() declares a single subscription, for UnicastEvent. handlerMessage looks up the weakly
 * held service and forwards a message only when its obj is a UnicastEvent.
 */
package com.fentezo.hagotv.settings.impl;

import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.athena.core.sly.SlyBridge;
import tv.athena.service.api.event.UnicastEvent;

public class FeedbackLogService$$SlyBinder
  implements SlyBridge.IMessageHandler
{
  /**
   * Held weakly so the binder never keeps the service alive; once the service is collected,
   * incoming messages are dropped.
   */
  private WeakReference<FeedbackLogService> target;
  private SlyBridge messageDispatcher;
  
  FeedbackLogService$$SlyBinder(FeedbackLogService paramFeedbackLogService, SlyBridge paramSlyBridge)
  {
    target = new WeakReference(paramFeedbackLogService);
    messageDispatcher = paramSlyBridge;
  }
  
  @Override
  public ArrayList<SlyBridge.MessageEntry> messages()
  {
    ArrayList localArrayList = new ArrayList();
    
    localArrayList.add(new SlyBridge.MessageEntry(UnicastEvent.class, true, false, 0L));
    
    return localArrayList;
  }
  
  @Override
  public void handlerMessage(Message paramMessage)
  {
    FeedbackLogService localFeedbackLogService = (FeedbackLogService)target.get();
    // The service has been garbage collected, so the event is ignored rather than failing.
    if (localFeedbackLogService == null) {
      return;
    }
    if ((paramMessage.obj instanceof UnicastEvent)) {
      localFeedbackLogService.registerUnicast((UnicastEvent)paramMessage.obj);
    }
  }
}
