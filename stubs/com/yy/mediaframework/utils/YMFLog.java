// Stand-in for the media framework's logger (com.yy.mediaframework.utils.YMFLog): formats the
// message and hands it to the registered logger, or to android.util.Log when none is registered.
package com.yy.mediaframework.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class YMFLog {
    /** Receives every formatted line; the SDK registers its own log callback here. */
    public interface IYMFLogger {
        void log(int level, String tag, String message);
    }

    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;

    private static volatile IYMFLogger sLogger;

    public static void registerLogger(IYMFLogger logger) {
        sLogger = logger;
    }

    public static void debug(Object tag, String format, Object... args) {
        write(LEVEL_DEBUG, tag, format, args);
    }

    public static void info(Object tag, String format, Object... args) {
        write(LEVEL_INFO, tag, format, args);
    }

    public static void warn(Object tag, String format, Object... args) {
        write(LEVEL_WARN, tag, format, args);
    }

    public static void error(Object tag, String format, Object... args) {
        write(LEVEL_ERROR, tag, format, args);
    }

    public static String stackTraceOf(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    static String tagOf(Object tag) {
        if (tag == null) return "YMFLog";
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }

    private static void write(int level, Object tag, String format, Object... args) {
        String message = format;
        if (format != null && args != null && args.length > 0) {
            try {
                message = String.format(format, args);
            } catch (RuntimeException e) {
                message = format;
            }
        }
        String t = tagOf(tag);
        IYMFLogger logger = sLogger;
        if (logger != null) {
            logger.log(level, t, message);
        } else {
            Log.println(level == LEVEL_ERROR ? Log.ERROR : level == LEVEL_WARN ? Log.WARN : Log.INFO, t, String.valueOf(message));
        }
    }
}
