/*
 * Supplies the ILeakCanaryService implementation to the axis lookup, building a new
 * LeakCanaryServiceImpl on every call regardless of the class passed.
 */
package com.mivozo.leakcanary.api;

import com.mivozo.leakcanary.impl.LeakCanaryServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class ILeakCanaryService$$AxisBinder implements AxisProvider<ILeakCanaryService> {

    @Override
    public ILeakCanaryService buildAxisPoint(Class<ILeakCanaryService> force) {
        return new LeakCanaryServiceImpl();
    }
}
