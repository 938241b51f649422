/*
 * Supplies ISettingService to the axis lookup by building a fresh SettingServiceImpl on every
 * buildAxisPoint call, ignoring the class argument.
 */
package com.fentezo.hagotv.settings.api;

import com.fentezo.hagotv.settings.impl.SettingServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class ISettingService$$AxisBinder implements AxisProvider<ISettingService> {

  public final ISettingService buildAxisPoint(Class<ISettingService> point) {
    ISettingService instance = new SettingServiceImpl();
    return instance;
  }
}
