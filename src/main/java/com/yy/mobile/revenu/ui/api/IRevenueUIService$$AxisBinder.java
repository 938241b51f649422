/*
 * AxisProvider for IRevenueUIService that builds a fresh RevenueUIService on every buildAxisPoint
 * call without consulting the requested class.
 */
package com.yy.mobile.revenu.ui.api;

import tv.athena.core.axis.AxisProvider;

public final class IRevenueUIService$$AxisBinder implements AxisProvider<IRevenueUIService> {
  @Override
public IRevenueUIService buildAxisPoint(Class<IRevenueUIService> point) {
    com.yy.mobile.revenu.ui.impl.RevenueUIService  instance = new com.yy.mobile.revenu.ui.impl.RevenueUIService();
    return instance;
  }

}
