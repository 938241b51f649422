/*
 * Supplies a new SplashScreenModel as the ISplashModel implementation on every buildAxisPoint
 * call, ignoring the class argument.
 */
package com.yy.simpleui.splash.api;

import com.dorvarex.hamo.splash.SplashScreenModel;

import tv.athena.core.axis.AxisProvider;

public final class ISplashModel$$AxisBinder implements AxisProvider<ISplashModel> {
  
  @Override
  public ISplashModel buildAxisPoint(final Class<ISplashModel> clz) {
      return new SplashScreenModel();
  }
}
