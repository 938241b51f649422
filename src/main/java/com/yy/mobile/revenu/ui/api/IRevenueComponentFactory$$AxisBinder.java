/*
 * Provider for the IRevenueComponentFactory axis point; each buildAxisPoint call constructs and
 * returns a new RevenueComponentFactory and ignores its class argument.
 */
package com.yy.mobile.revenu.ui.api;

import tv.athena.core.axis.AxisProvider;

public final class IRevenueComponentFactory$$AxisBinder implements AxisProvider<IRevenueComponentFactory> {
  @Override
public IRevenueComponentFactory buildAxisPoint(Class<IRevenueComponentFactory> point) {
    com.yy.mobile.revenu.ui.impl.RevenueComponentFactory  instance = new com.yy.mobile.revenu.ui.impl.RevenueComponentFactory();
    return instance;
  }

}
