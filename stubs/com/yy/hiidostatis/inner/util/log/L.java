// Stand-in for the analytics SDK's log: to android.util.Log under the caller's class name.
package com.yy.hiidostatis.inner.util.log;

import android.util.Log;

public class L {
    public static void warn(Object caller, String format, Object... args) {
        Log.w(tag(caller), String.format(format, args));
    }

    public static void error(Object caller, String format, Object... args) {
        Log.e(tag(caller), String.format(format, args));
    }

    private static String tag(Object caller) {
        return caller == null ? "hiido" : caller.getClass().getSimpleName();
    }
}
