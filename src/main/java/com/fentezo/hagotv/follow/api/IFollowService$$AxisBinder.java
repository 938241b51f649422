/*
 * Provider for IFollowService that ignores the requested class and builds a new FollowServiceImpl
 * on every call.
 */
package com.fentezo.hagotv.follow.api;

import tv.athena.core.axis.AxisProvider;

public final class IFollowService$$AxisBinder implements AxisProvider<IFollowService> {
  @Override
  public IFollowService buildAxisPoint(Class<IFollowService> axisPointClass) {
    return new com.fentezo.hagotv.follow.service.FollowServiceImpl();
  }
}
