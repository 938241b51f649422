package com.yy.mobile.framework.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion (tv.athena.util.DimensUtils under the framework's names) and the status
 * bar height.
 */
public class DimensUtils {

    /**
     * Converts with the application's display density, so no context is needed.
     */
    public static int dp2px(float dp) {
        return tv.athena.util.DimensUtils.dp2px(dp);
    }

    public static int dip2pixel(Context context, float dip) {
        return tv.athena.util.DimensUtils.dip2px(context, dip);
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
