/*
 * Reports whether the default locale lays out text right-to-left, using the support library's
 * locale direction lookup.
 */
package com.yy.simpleui.tablayout.utils;

import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;

import java.util.Locale;

public class RtlUtil {

    public static boolean isRtl() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
