package com.yy.pushsvc.util;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Which vendor's push channel the device can use.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Huawei and Honor devices. */
    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** True when the system reports a MIUI version. */
    public static boolean isMiUi() {
        String version = systemProperty("ro.miui.ui.version.name");
        return version != null && !version.isEmpty();
    }

    private static String systemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
