package com.yy.mobile.framework.util;

import android.content.Context;

/**
 * dip to pixel conversion with the given context's display metrics (tv.athena.util.DimensUtils).
 */
public class DimenConverter {

    public static int dip2px(Context context, float dip) {
        return tv.athena.util.DimensUtils.dip2px(context, dip);
    }
}
