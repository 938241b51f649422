/*
 * Supplies IIMService by building a new ImServiceImpl on each call.
 */
package com.fentezo.hagotv.im.api;

import com.fentezo.hagotv.im.service.ImServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class IIMService$$AxisBinder implements AxisProvider<IIMService> {
    @Override
    public IIMService buildAxisPoint(java.lang.Class<IIMService> elementClass) {
        return new ImServiceImpl();
    }
}
