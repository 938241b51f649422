/*
 * Gives the Axis framework a new StartBroadcastServiceImpl for every IStartBroadcastService
 * request, without using the class argument.
 */
package com.fentezo.hagotv.startbroadcast.api;

import com.fentezo.hagotv.startbroadcast.service.StartBroadcastServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class IStartBroadcastService$$AxisBinder implements AxisProvider<IStartBroadcastService> {
  @Override
  public IStartBroadcastService buildAxisPoint(Class<IStartBroadcastService> cls) {
    return new StartBroadcastServiceImpl();
  }
}
