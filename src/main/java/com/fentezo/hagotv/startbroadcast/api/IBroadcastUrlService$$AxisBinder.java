/*
 * Builds a new BroadcastUrlServiceImpl each time the Axis framework asks for IBroadcastUrlService.
 * The class argument is not used.
 */
package com.fentezo.hagotv.startbroadcast.api;

import com.fentezo.hagotv.startbroadcast.service.BroadcastUrlServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class IBroadcastUrlService$$AxisBinder implements AxisProvider<IBroadcastUrlService> {
  @Override
  public IBroadcastUrlService buildAxisPoint(Class<IBroadcastUrlService> cls) {
    return new BroadcastUrlServiceImpl();
  }
}
