package tv.athena.util;

import android.content.Context;

/**
 * The application context and debug flag under the names some callers use; set by
 * {@link ContextHolder#init(Context)}.
 */
public final class RuntimeInfo {
    public static Context sAppContext;
    public static boolean sIsDebuggable;

    private RuntimeInfo() {
    }
}
