package com.fentezo.hagotv.settings.utils;

import android.content.Context;

import tv.athena.util.DimensUtils;

/**
 * Screen size in pixels for the settings' picture handling; the framework's
 * {@link DimensUtils} under the name these callers use.
 */
public final class ScreenUtils2 {

    private ScreenUtils2() {
    }

    public static int getScreenWidth(Context context) {
        return DimensUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DimensUtils.getScreenHeight(context);
    }
}
