package tv.athena.util;

import android.content.Context;

/**
 * Short name of {@link ContextHolder}: {@code q.a()} and {@code q.c} are the application context,
 * {@code q.d} whether the app is debuggable. Set by {@link ContextHolder#init(Context)}.
 */
public final class q {
    public static Context c;
    public static boolean d;

    private q() {
    }

    public static Context a() {
        return ContextHolder.getContext();
    }
}
