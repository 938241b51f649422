/*
 * Posts, delays and cancels work on the main thread through one Handler bound to the main Looper
 * and shared by all callers; the booleans returned are those of Handler.post and postDelayed.
 */
package com.fentezo.hagotv.framework.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadHelper {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static boolean post(Runnable runnable) {
        return MAIN_HANDLER.post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN_HANDLER.removeCallbacks(runnable);
    }
}
