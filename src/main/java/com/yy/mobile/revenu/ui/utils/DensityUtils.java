package com.yy.mobile.revenu.ui.utils;

/**
 * dp to pixels for the revenue screens (tv.athena.util.DimensUtils under this package's name).
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        return tv.athena.util.DimensUtils.dp2px(dp);
    }

    /**
     * dp to pixels without rounding.
     */
    public static float dp2pxFloat(float dp) {
        return tv.athena.util.DimensUtils.dp2pxFloat(null, dp);
    }
}
