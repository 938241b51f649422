/*
 * Each buildAxisPoint call returns a new UserService as the IUserService implementation, whatever
 * class is passed.
 */
package com.fentezo.hagotv.personalcenter.api;

import com.fentezo.hagotv.personalcenter.impl.UserService;

import tv.athena.core.axis.AxisProvider;

public final class IUserService$$AxisBinder implements AxisProvider<IUserService> {
  @Override
  public IUserService buildAxisPoint(Class<IUserService> target_cls) {
    return new UserService();
  }
}
