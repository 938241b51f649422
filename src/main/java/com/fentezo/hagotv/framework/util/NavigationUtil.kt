/*
 * Opens the home screen, first through an implicit intent with a custom action and, if no activity
 * handles that action, through an ARouter path; every failure is logged, not thrown.
 */
package com.fentezo.hagotv.framework.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import tv.athena.klog.api.KLog

object NavigationUtil {

    fun jumpToHome(activity: Activity?) {
        try {
            val intent = Intent()
            intent.action = "com.fentezo.hagotv.ACTION_HOME"
            // When activity is null nothing is started and no exception is thrown, so the ARouter
            // fallback does not run.
            activity?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                // Runs only when the intent had no handler.
                ARouter.getInstance().build("/home/activity")
                        .navigation()
                KLog.error("NavigationUtil", "jumpMain fail", e)
            } catch (e2: Exception) {
                KLog.error("NavigationUtil", "jump Main fail again", e2)
            }
        } catch (se: SecurityException) {
            KLog.error("NavigationUtil", "jumpMain fail", se)
        }
    }
}
