/*
 * Fans each log call out to the registered delegates. The static methods pass the tag, message and
 * arguments on unchanged, leaving formatting and filtering to each delegate.
 */
package com.yy.mobile.framework.revenuesdk.baseapi.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The revenue SDK's log. Each line goes to every added delegate; with none, lines are dropped.
 */
public class RLog {

    /**
     * Copy-on-write, so logging threads iterate a snapshot while delegates are added or removed on
     * other threads.
     */
    private static final List<IRLogDelegate> sDelegates = new CopyOnWriteArrayList<>();

    /**
     * A delegate added twice is kept once.
     */
    public static void addLogDelegate(IRLogDelegate delegate) {
        if (delegate != null && !sDelegates.contains(delegate)) {
            sDelegates.add(delegate);
        }
    }

    public static void removeLogDelegate(IRLogDelegate delegate) {
        sDelegates.remove(delegate);
    }

    /**
     * Arguments are forwarded unformatted; with no delegates registered, every call does nothing.
     */
    public static void verbose(Object tag, String msg, Object... args) {
        for (IRLogDelegate d : sDelegates) {
            d.verbose(tag, msg, args);
        }
    }

    public static void debug(Object tag, String msg, Object... args) {
        for (IRLogDelegate d : sDelegates) {
            d.debug(tag, msg, args);
        }
    }

    public static void info(Object tag, String msg, Object... args) {
        for (IRLogDelegate d : sDelegates) {
            d.info(tag, msg, args);
        }
    }

    public static void warn(Object tag, String msg, Object... args) {
        for (IRLogDelegate d : sDelegates) {
            d.warn(tag, msg, args);
        }
    }

    public static void error(Object tag, String msg, Object... args) {
        for (IRLogDelegate d : sDelegates) {
            d.error(tag, msg, args);
        }
    }

    /**
     * Java picks this overload when the third argument is a Throwable, as in error(TAG, "x", e);
     * any other arguments go to the varargs version.
     */
    public static void error(Object tag, String msg, Throwable tr) {
        for (IRLogDelegate d : sDelegates) {
            d.error(tag, msg, tr);
        }
    }
}
