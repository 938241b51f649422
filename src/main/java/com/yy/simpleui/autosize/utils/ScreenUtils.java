package com.yy.simpleui.autosize.utils;

import android.content.res.Resources;

/**
 * Screen sizes read from the system resources.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The status bar's height in pixels, 0 when the system does not say.
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

}
