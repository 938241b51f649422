/*
 * Supplies IHiido through Axis, returning a new HiidoServiceImpl on each buildAxisPoint call
 * whatever class is passed.
 */
package com.fentezo.hagotv.hiido.api;

import com.fentezo.hagotv.hiido.impl.HiidoServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class IHiido$$AxisBinder implements AxisProvider<IHiido> {
    @Override
    public IHiido buildAxisPoint(Class<IHiido> serviceType) {
        return new HiidoServiceImpl();
    }
}
