// Stand-in for the audio/video SDK's logger: formats the line and hands it to the callback that
// ThunderAPI.enableLog registered, or to android.util.Log.
package com.yy.yylivesdk4cloud.helper;

import android.util.Log;

import com.yy.yylivesdk4cloud.IThunderLogCallback;

public class ThunderLog {
    public static final int DEBUG = 0;
    public static final int INFO = 1;
    public static final int RELEASE = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;

    private static volatile IThunderLogCallback sCallback;
    private static volatile int sLevel = DEBUG;
    private static volatile boolean sEnabled = true;

    public static void setCallback(boolean enabled, int level, IThunderLogCallback callback) {
        sEnabled = enabled;
        sLevel = level;
        sCallback = callback;
    }

    public static void debug(String tag, String format, Object... args) {
        write(DEBUG, tag, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        write(INFO, tag, format, args);
    }

    public static void release(String tag, String format, Object... args) {
        write(RELEASE, tag, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        write(WARN, tag, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        write(ERROR, tag, format, args);
    }

    public static void log(int level, String tag, String message) {
        write(level, tag, message);
    }

    private static void write(int level, String tag, String format, Object... args) {
        if (!sEnabled || level < sLevel) return;
        String message = format;
        if (format != null && args != null && args.length > 0) {
            try {
                message = String.format(format, args);
            } catch (RuntimeException e) {
                message = format;
            }
        }
        IThunderLogCallback callback = sCallback;
        if (callback != null) {
            callback.onThunderLogWithLevel(level, tag, String.valueOf(message));
        } else {
            Log.println(level >= ERROR ? Log.ERROR : level == WARN ? Log.WARN : Log.INFO, String.valueOf(tag), String.valueOf(message));
        }
    }
}
