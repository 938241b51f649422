/*
 * Each call to buildAxisPoint creates a new PersonalCenterImpl as the IPersonalCenter
 * implementation, ignoring the requested class.
 */
package com.fentezo.hagotv.personalcenter.api;

import com.fentezo.hagotv.personalcenter.impl.PersonalCenterImpl;

import tv.athena.core.axis.AxisProvider;

public final class IPersonalCenter$$AxisBinder implements AxisProvider<IPersonalCenter> {
  @Override
  public IPersonalCenter buildAxisPoint(Class<IPersonalCenter> target_cls) {
    return new PersonalCenterImpl();
  }
}
