/*
 * Supplies IEnvUriService to the axis lookup by building a fresh EnvUriServiceImpl on every
 * buildAxisPoint call, ignoring the class argument.
 */
package com.fentezo.hagotv.settings.api;

import com.fentezo.hagotv.settings.impl.EnvUriServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class IEnvUriService$$AxisBinder implements AxisProvider<IEnvUriService> {

  public final IEnvUriService buildAxisPoint(Class<IEnvUriService> point) {
    IEnvUriService instance = new EnvUriServiceImpl();
    return instance;
  }
}
