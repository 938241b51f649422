/*
 * Supplies INavigateSettingsService to the axis lookup by building a fresh
 * NavigateSettingsServiceImpl on every buildAxisPoint call, ignoring the class argument it
 * receives.
 */
package com.fentezo.hagotv.settings.api;

import com.fentezo.hagotv.settings.impl.NavigateSettingsServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class INavigateSettingsService$$AxisBinder implements AxisProvider<INavigateSettingsService> {

  public final INavigateSettingsService buildAxisPoint(Class<INavigateSettingsService> point) {
    INavigateSettingsService instance = new NavigateSettingsServiceImpl();
    return instance;
  }
}
