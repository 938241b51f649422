package com.yy.mobile.framework.revenuesdk.baseapi.log;

/**
 * Where the revenue SDK's log lines go. msg may hold String.format placeholders for args.
 */
public interface IRLogDelegate {
    void verbose(Object tag, String msg, Object... args);

    void verbose(Object tag, String msg);

    void debug(Object tag, String msg, Object... args);

    void debug(Object tag, String msg);

    void debug(Object tag, String msg, Throwable tr);

    void info(Object tag, String msg, Object... args);

    void info(Object tag, String msg);

    void warn(Object tag, String msg, Object... args);

    void warn(Object tag, String msg);

    void error(Object tag, String msg, Object... args);

    void error(Object tag, String msg, Throwable tr);
}
