/*
 * Supplies the service locator with an IAppsFlyer by building a new AppsFlyerImpl on every
 * request, ignoring the passed class.
 */
package com.fentezo.hagotv.appsflyer.api;

import com.fentezo.hagotv.appsflyer.impl.AppsFlyerImpl;

import tv.athena.core.axis.AxisProvider;

public final class IAppsFlyer$$AxisBinder implements AxisProvider<IAppsFlyer> {
    @Override
    public IAppsFlyer buildAxisPoint(Class<IAppsFlyer> clazz) {
        return new AppsFlyerImpl();
    }
}
