/*
 * Supplies the IPushService implementation to the Axis lookup: buildAxisPoint ignores its class
 * argument and returns a new PushServiceImpl.
 */
package com.yy.mobile.push.api;

import com.yy.mobile.push.PushServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class IPushService$$AxisBinder implements AxisProvider<IPushService> {
    @Override
    public IPushService buildAxisPoint(Class<IPushService> clazz) {
        return new PushServiceImpl();
    }
}
