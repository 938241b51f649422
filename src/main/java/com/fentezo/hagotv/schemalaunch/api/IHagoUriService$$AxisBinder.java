/*
 * Supplies IHagoUriService implementations to the axis framework: each buildAxisPoint call ignores
 * its argument and returns a new SchemaLaunchUriService.
 */
package com.fentezo.hagotv.schemalaunch.api;

import com.fentezo.hagotv.schemalaunch.SchemaLaunchUriService;

import tv.athena.core.axis.AxisProvider;

public final class IHagoUriService$$AxisBinder implements AxisProvider<IHagoUriService> {
    @Override
    public IHagoUriService buildAxisPoint(Class<IHagoUriService> point) {
        return new SchemaLaunchUriService();
    }
}
