/*
 * Supplies ILivingRoomService through AxisProvider: each buildAxisPoint call creates a new
 * LivingRoomServiceImpl.
 */
package com.dorvarex.hamo.livingroom;

import tv.athena.core.axis.AxisProvider;

public final class ILivingRoomService$$AxisBinder implements AxisProvider<ILivingRoomService> {

  @Override
  public ILivingRoomService buildAxisPoint(final Class<ILivingRoomService> clz) {
      return new LivingRoomServiceImpl();
  }
}
