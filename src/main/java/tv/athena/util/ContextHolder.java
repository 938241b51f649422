package tv.athena.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import tv.athena.klog.impl.LogFileWriter;

/**
 * Holds the application context and the app's debug flag for the framework, set once by
 * {@link #init(Context)} when the application starts. {@link RuntimeInfo} gives the
 * same values under its names.
 */
public final class ContextHolder {
    /** The application context (null before {@link #init(Context)}). */
    public static Context context;
    /** The application context, under the name some callers use. */
    public static Context appContext;
    /** Whether the app is a debuggable build. */
    public static boolean isDebug;
    public static boolean debug;
    public static boolean isDebuggable;
    /** Whether a package type stored in preferences may override the configured one. */
    public static boolean packageTypeEnabled;
    /** Whether shaking the phone opens the feedback screen. */
    public static boolean shakeFeedbackEnabled;

    private ContextHolder() {
    }

    /**
     * Records the application context of {@code context} and whether the app is debuggable, and
     * points the framework's log file at the app's storage.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ApplicationInfo info = app.getApplicationInfo();
        boolean debuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ContextHolder.context = app;
        ContextHolder.appContext = app;
        ContextHolder.isDebug = debuggable;
        ContextHolder.debug = debuggable;
        ContextHolder.isDebuggable = debuggable;
        RuntimeInfo.sAppContext = app;
        RuntimeInfo.sIsDebuggable = debuggable;
        LogFileWriter.INSTANCE.setDirectory(app);
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Context context() {
        return context;
    }
}
