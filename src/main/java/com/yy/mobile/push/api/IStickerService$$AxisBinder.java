/*
 * Supplies the IStickerService implementation to the Axis lookup: each buildAxisPoint call ignores
 * its class argument and returns a new StickerServiceImpl.
 */
package com.yy.mobile.push.api;

import com.yy.mobile.push.whatsapp.StickerServiceImpl;

import tv.athena.core.axis.AxisProvider;

public final class IStickerService$$AxisBinder implements AxisProvider<IStickerService> {
    @Override
    public IStickerService buildAxisPoint(Class<IStickerService> clazz) {
        return new StickerServiceImpl();
    }
}
