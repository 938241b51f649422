package com.yy.cim.shared.log;

/**
 * The IM library's log. Lines go to the logger given with {@link #setLogger}, or to android.util.Log
 * under the tag "CIM" until one is set. Priorities are android.util.Log's (2 VERBOSE .. 6 ERROR).
 * A message is a String or a {@link com.yy.cim.shared.log.trace.Trace}, written as "tag | message".
 */
public final class Log {

    public interface Logger {
        void log(int priority, String message);
    }

    private static final Logger defaultLogger = new Logger() {
        @Override
        public void log(int priority, String message) {
            android.util.Log.println(priority, "CIM", message);
        }
    };

    private static volatile Logger logger = defaultLogger;

    private Log() {
    }

    /**
     * A null logger goes back to android.util.Log.
     */
    public static void setLogger(Logger newLogger) {
        logger = (newLogger != null) ? newLogger : defaultLogger;
    }

    public static void v(String tag, Object message) {
        log(android.util.Log.VERBOSE, tag, message);
    }

    public static void d(String tag, Object message) {
        log(android.util.Log.DEBUG, tag, message);
    }

    public static void i(String tag, Object message) {
        log(android.util.Log.INFO, tag, message);
    }

    public static void w(String tag, Object message) {
        log(android.util.Log.WARN, tag, message);
    }

    public static void e(String tag, Object message) {
        log(android.util.Log.ERROR, tag, message);
    }

    private static void log(int priority, String tag, Object message) {
        String text = String.valueOf(message);
        logger.log(priority, tag == null ? text : tag + " | " + text);
    }
}
