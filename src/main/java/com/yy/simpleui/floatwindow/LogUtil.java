/*
 * Package-private helpers that write error and debug logs under one fixed "FloatWindow" tag.
 */
package com.yy.simpleui.floatwindow;

import android.util.Log;

class LogUtil {
    private static final String TAG = "FloatWindow";

    static void e(String content) {
        Log.e(TAG, content);
    }

    static void d(String content) {
        Log.d(TAG, content);
    }
}
