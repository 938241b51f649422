/*
 * Forwards install and watch requests to an ILeakCanaryService obtained from the Axis service
 * locator. Any Throwable, including a failure to obtain the service, is caught and only logged, so
 * callers never see an error.
 */
package com.yy.mobile.framework.util;

import android.app.Application;

import com.mivozo.leakcanary.api.ILeakCanaryService;

import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;

public class LeakCanaryUtils {
    static String TAG = "LeakCanaryUtils";

    public static void install(Application application) {
        try {
            ILeakCanaryService canaryService = Axis.AxisServiceLocator.getService(ILeakCanaryService.class);
            canaryService.install(application);
        } catch (Throwable throwable) {
            KLog.info(TAG, "error ");
        }
    }

    public static void watch(Object referWatch) {
        try {
            ILeakCanaryService canaryService = Axis.AxisServiceLocator.getService(ILeakCanaryService.class);
            canaryService.watch(referWatch);
        } catch (Throwable throwable) {
            KLog.info(TAG, "error    33 ");
        }
    }

}
