package com.yy.pushsvc.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;

import com.yy.pushsvc.simplify.AppPushInfo;

/**
 * Facts about the app package and process that the push SDK needs.
 */
public final class AppPackageUtil {
    private static final String GT_SERVICE_PROCESS_SUFFIX = ":pushservice";
    private static final String JPUSH_APPKEY = "JPUSH_APPKEY";

    private AppPackageUtil() {
    }

    /**
     * True inside the third-party push service's own process (name ending in ":pushservice"),
     * where the SDK must not start.
     */
    public static boolean isGtServiceProcess(Context context) {
        String name = processName(context);
        return name != null && name.endsWith(GT_SERVICE_PROCESS_SUFFIX);
    }

    private static String processName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /** The Wi-Fi MAC address as the push server expects it. */
    public static String getMac(Context context) {
        return AppPushInfo.getMac(context);
    }

    /** The JPush app key from the manifest's meta-data, or null when the app has none. */
    public static String getJiGuangAppKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta == null) {
                return null;
            }
            Object key = meta.get(JPUSH_APPKEY);
            return key == null || key.toString().isEmpty() ? null : key.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
