/*
 * Returns true only when a non-null context's resources report configuration orientation 2; a null
 * context gives false.
 */
package com.dorvarex.hamo.livingroom.convert;

import android.content.Context;

public class OrientationUtils {
    public static boolean isLandscape(Context context) {
        boolean z = false;
        if (context != null) {
            if (2 == context.getResources().getConfiguration().orientation) {
                z = true;
            }
            return z;
        }
        return false;
    }
}
