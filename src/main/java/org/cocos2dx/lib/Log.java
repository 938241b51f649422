/*
 * Routes log output either to the host's callback or to android.util.Log, through v, d, i, w and e
 * methods that each take a tag, a message and optionally a Throwable. Every call resolves the
 * callback through the launcher set by setCocos2dxLauncher; when one is found the message goes to
 * onLogMessage with the matching android.util.Log priority, otherwise to the same-level
 * android.util.Log method. The lookup runs per message, so setting or clearing the launcher takes
 * effect on the next call.
 */
package org.cocos2dx.lib;

import java.lang.ref.WeakReference;

public final class Log {
    /**
     * Held weakly so logging doesn't keep the launcher alive; null means none was set or it was
     * cleared.
     */
    private static WeakReference<ICocos2dxLauncher> sCocos2dxLauncher;

    /**
     * Private so the class is used only through its static methods.
     */
    private Log() {

    }

    /**
     * Passing null clears the reference, so later messages go to android.util.Log.
     */
    public static void setCocos2dxLauncher(ICocos2dxLauncher cocos2dxLauncher) {
        if (cocos2dxLauncher != null) {
            sCocos2dxLauncher = new WeakReference<>(cocos2dxLauncher);
        } else {
            sCocos2dxLauncher = null;
        }
    }

    private static ICocos2dxLauncherCallback getCocos2dxLauncherCallback() {
        // Yields null both when no launcher was set and when the weakly held one has been garbage
        // collected.
        ICocos2dxLauncher launcher = sCocos2dxLauncher != null ? sCocos2dxLauncher.get() : null;
        // A live launcher whose callback is null also gives null, which again selects the system
        // log.
        return launcher != null ? launcher.getCocos2dxLauncherCallback() : null;
    }

    /**
     * For example, v("Game", "start") with a callback set becomes onLogMessage(VERBOSE, "Game",
     * "start"); with none it becomes android.util.Log.v("Game", "start").
     */
    public static void v(String tag, String message) {
        ICocos2dxLauncherCallback callback = getCocos2dxLauncherCallback();
        if (callback != null) {
            callback.onLogMessage(android.util.Log.VERBOSE, tag, message);
        } else {
            android.util.Log.v(tag, message);
        }
    }

    /**
     * The Throwable overloads pass e through to the four-argument onLogMessage or to the Throwable
     * form of android.util.Log.
     */
    public static void v(String tag, String message, Throwable e) {
        ICocos2dxLauncherCallback callback = getCocos2dxLauncherCallback();
        if (callback != null) {
            callback.onLogMessage(android.util.Log.VERBOSE, tag, message, e);
        } else {
            android.util.Log.v(tag, message, e);
        }
    }

    public static void d(String tag, String message) {
        ICocos2dxLauncherCallback callback = getCocos2dxLauncherCallback();
        if (callback != null) {
            callback.onLogMessage(android.util.Log.DEBUG, tag, message);
        } else {
            android.util.Log.d(tag, message);
        }
    }

    public static void d(String tag, String message, Throwable e) {
        ICocos2dxLauncherCallback callback = getCocos2dxLauncherCallback();
        if (callback != null) {
            callback.onLogMessage(android.util.Log.DEBUG, tag, message, e);
        } else {
            android.util.Log.d(tag, message, e);
        }
    }

    public static void i(String tag, String message) {
        ICocos2dxLauncherCallback callback = getCocos2dxLauncherCallback();
        if (callback != null) {
            callback.onLogMessage(android.util.Log.INFO, tag, message);
        } else {
            android.util.Log.i(tag, message);
        }
    }

    public static void i(String tag, String message, Throwable e) {
        ICocos2dxLauncherCallback callback = getCocos2dxLauncherCallback();
        if (callback != null) {
            callback.onLogMessage(android.util.Log.INFO, tag, message, e);
        } else {
            android.util.Log.i(tag, message, e);
        }
    }

    public static void w(String tag, String message) {
        ICocos2dxLauncherCallback callback = getCocos2dxLauncherCallback();
        if (callback != null) {
            callback.onLogMessage(android.util.Log.WARN, tag, message);
        } else {
            android.util.Log.w(tag, message);
        }
    }

    public static void w(String tag, String message, Throwable e) {
        ICocos2dxLauncherCallback callback = getCocos2dxLauncherCallback();
        if (callback != null) {
            callback.onLogMessage(android.util.Log.WARN, tag, message, e);
        } else {
            android.util.Log.w(tag, message, e);
        }
    }

    public static void e(String tag, String message) {
        ICocos2dxLauncherCallback callback = getCocos2dxLauncherCallback();
        if (callback != null) {
            callback.onLogMessage(android.util.Log.ERROR, tag, message);
        } else {
            android.util.Log.e(tag, message);
        }
    }

    public static void e(String tag, String message, Throwable e) {
        ICocos2dxLauncherCallback callback = getCocos2dxLauncherCallback();
        if (callback != null) {
            callback.onLogMessage(android.util.Log.ERROR, tag, message, e);
        } else {
            android.util.Log.e(tag, message, e);
        }
    }
}
