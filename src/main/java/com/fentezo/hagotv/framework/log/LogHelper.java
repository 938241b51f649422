package com.fentezo.hagotv.framework.log;

/**
 * Short name for {@link AppLog}: writes the local log and uploads it.
 */
public class LogHelper {

    public static void log(String tag, String format, Object... args) {
        AppLog.log(tag, format, args);
    }
}
