/*
 * Asks AppOpsManager, through reflection, whether the app may post notifications by calling
 * checkOpNoThrow with the OP_POST_NOTIFICATION code, the app uid and the package name.
 * isNotificationEnabled caches its answer in two volatile flags until resetHasTestFlag clears
 * them. getNotificationStatus queries on every call and maps the result onto three status codes.
 */
package com.yy.mobile.framework.util;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import tv.athena.klog.api.KLog;

public class NotificationsUtils {
    private static final String TAG = "NotificationsUtils";

    private static volatile boolean sSsNotificationEnabled;
    private static volatile boolean sHasTest;
    /**
     * These codes belong to this class: AppOpsManager itself uses 0 for allowed, which
     * getNotificationStatus translates to MODE_ALLOWED (1).
     */
    public static final int MODE_FORBID = 0;
    public static final int MODE_ALLOWED = 1;
    public static final int MODE_NO_PERMISSION = 2;

    @SuppressLint("NewApi")
    public static boolean isNotificationEnabled(Context context) {
        KLog.info(TAG, "start!");
        // AppOpsManager exists only from KitKat on, so earlier versions report enabled without
        // caching anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (sHasTest) {
            return sSsNotificationEnabled;
        }
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE
                    , Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the argument passed to get is ignored and the op code is
            // read from the class.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            KLog.info(TAG, "end!");
            sSsNotificationEnabled = ((Integer) checkOpNoThrowMethod.invoke(context.getSystemService(Context
                    .APP_OPS_SERVICE), value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            // sHasTest is written after the result, so a thread that reads it as true through the
            // volatile read also sees the matching sSsNotificationEnabled.
            sHasTest = true;
            return sSsNotificationEnabled;
        } catch (Exception e) {
            KLog.error(TAG, null, e);
            // A failed lookup is cached as disabled as well, so it is not retried until
            // resetHasTestFlag is called.
            sSsNotificationEnabled = false;
            sHasTest = true;
            return sSsNotificationEnabled;
        }
    }

    public static void resetHasTestFlag() {
        sHasTest = false;
    }

    /**
     * @return 1.Notification authorized: allowed, 0.Notification authorized: forbid
     */
    public static int getNotificationStatus(Context context) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE
                    , Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            int value = (Integer) opPostNotificationValue.get(Integer.class);

            int flag = (Integer) checkOpNoThrowMethod.invoke(context.getSystemService(Context
                    .APP_OPS_SERVICE), value, uid, pkg);
            // Here 0 is AppOpsManager.MODE_ALLOWED; any other mode, such as ignored or errored,
            // becomes MODE_FORBID.
            return flag == 0 ? MODE_ALLOWED : MODE_FORBID;
        } catch (ClassNotFoundException e) {
            Log.e("NotificationsUtils", "printStackTrace", e);
        } catch (NoSuchMethodException e) {
            Log.e("NotificationsUtils", "printStackTrace", e);
        } catch (NoSuchFieldException e) {
            Log.e("NotificationsUtils", "printStackTrace", e);
        } catch (InvocationTargetException e) {
            Log.e("NotificationsUtils", "printStackTrace", e);
        } catch (IllegalAccessException e) {
            Log.e("NotificationsUtils", "printStackTrace", e);
        } catch (Throwable e) {
            Log.e("NotificationsUtils", "printStackTrace", e);
        }
        // Reached only after one of the catch blocks ran, for example when the reflected field or
        // method is absent on this platform version.
        return MODE_NO_PERMISSION;
    }

    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
}
