/*
 * Builds the IHomeService implementation for axis service lookup, creating a new HomeServiceImpl
 * on each call; pointCls is ignored.
 */
package com.fentezo.hagotv.home.api;

import com.fentezo.hagotv.home.impl.HomeServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class IHomeService$$AxisBinder implements AxisProvider<IHomeService> {
    @Override
    public IHomeService buildAxisPoint(Class<IHomeService> pointCls) {
        return new HomeServiceImpl();
    }
}
