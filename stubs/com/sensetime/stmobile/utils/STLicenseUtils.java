// Stand-in for the face-detection library's licence check. There is no licence here, so the check
// always refuses and face detection never starts.
package com.sensetime.stmobile.utils;

import android.content.Context;

public class STLicenseUtils {
    public static boolean checkLicense(Context context) {
        return false;
    }
}
