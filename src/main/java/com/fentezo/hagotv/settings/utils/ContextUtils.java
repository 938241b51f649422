package com.fentezo.hagotv.settings.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Finds the activity behind a context.
 */
public final class ContextUtils {

    private ContextUtils() {
    }

    /**
     * The activity that context is or wraps (through ContextWrapper layers, e.g. a themed
     * context), or null when there is none, as for the application context.
     */
    public static Activity getActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }
}
