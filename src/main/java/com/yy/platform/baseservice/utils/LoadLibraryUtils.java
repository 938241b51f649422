package com.yy.platform.baseservice.utils;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads the SDKs' native libraries once each. A library that cannot be loaded is logged and
 * reported as false; callers then go on without it.
 */
public final class LoadLibraryUtils {
    private static final String TAG = "LoadLibraryUtils";
    private static final Set<String> loaded = new HashSet<>();

    private LoadLibraryUtils() {
    }

    public static synchronized boolean loadLibrary(Context context, String name) {
        if (loaded.contains(name)) {
            return true;
        }
        try {
            System.loadLibrary(name);
            loaded.add(name);
            return true;
        } catch (Throwable e) {
            Log.w(TAG, "load library " + name + " failed: " + e.getMessage());
            return false;
        }
    }
}
