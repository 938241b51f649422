/*
 * Each call to buildAxisPoint creates a new NavigatePersonalEditService as the
 * INavigatePersonalEditService implementation, whatever class is requested.
 */
package com.fentezo.hagotv.personalcenter.api;

import com.fentezo.hagotv.personalcenter.impl.NavigatePersonalEditService;

import tv.athena.core.axis.AxisProvider;

public final class INavigatePersonalEditService$$AxisBinder implements AxisProvider<INavigatePersonalEditService> {
  @Override
  public INavigatePersonalEditService buildAxisPoint(Class<INavigatePersonalEditService> target_cls) {
    return new NavigatePersonalEditService();
  }
}
