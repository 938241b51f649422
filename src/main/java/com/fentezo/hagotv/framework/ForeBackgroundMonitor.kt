/*
 * Tracks whether the app has moved between foreground and background using activity lifecycle
 * callbacks, and announces each change through Sly. Two flags are shared across the callbacks.
 * background is refreshed on start and stop from a live ActivityManager and KeyguardManager check,
 * and it drives the FlagMessage posts. notified pairs each BackgroundMessage(false) sent on resume
 * with at most one BackgroundMessage(true) sent by backgroundRunnable. The callbacks act only once
 * the lazily built activityCallback is registered with an Application.
 */
package com.fentezo.hagotv.framework

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import com.fentezo.hagotv.framework.api.BackgroundMessage
import com.fentezo.hagotv.framework.api.FlagMessage
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog

object ForeBackgroundMonitor {
    /**
     * Starts true, so the first resumed activity posts BackgroundMessage(false); it flips on each
     * post, so false and true messages alternate and neither is sent twice in a row.
     */
    private var notified = true
    /**
     * Assumed background until an activity starts in a visible process; only onActivityStarted
     * sets it false, and onActivityStopped overwrites it with the fresh check.
     */
    private var background: Boolean = true
        private set
    private var tag: String = "ForeBackground"
    /**
     * Posts BackgroundMessage(true) only while a foreground message is outstanding, so running it
     * repeatedly sends one message until the next resume.
     */
    private val backgroundRunnable = Runnable {
        if(!notified){
            Sly.postMessage(BackgroundMessage(true))
            notified = true
        }
    }
    fun getBackgroundRunnable() = backgroundRunnable
    val activityCallback by lazy {
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity?) {

                activity?.run {
                    // FlagMessage(true) is sent only on the transition; nothing is posted when the
                    // app is already foreground or when the live check still reports background,
                    // for example while the lock screen restricts input.
                    if (background && !isBackgroundRunning(activity)
                        ) {
                        background = false
                        KLog.info(tag,
                            "on ActivityStarted, App background -> foreground ${activity::class.java.simpleName}")
                        Sly.postMessage(FlagMessage(true))
                    }
                }
            }

            override fun onActivityResumed(activity: Activity?) {
                if (notified) {
                    Sly.postMessage(BackgroundMessage(false))
                    notified = false
                }
            }

            override fun onActivityPaused(activity: Activity?) {
            }

            override fun onActivityStopped(activity: Activity?) {
                activity?.run {
                    // This local shadows the field, which is why the field is named in full on the
                    // next lines.
                    val background = isBackgroundRunning(activity)
                    // Stopping one activity while another of the app stays visible makes the check
                    // return false, so nothing is sent; only a foreground-to-background change
                    // posts FlagMessage(false) and then, through backgroundRunnable,
                    // BackgroundMessage(true).
                    if (!ForeBackgroundMonitor.background && background) {
                        KLog.info(tag,
                            "onActivityStopped App foreground -> background ${activity::class.java.simpleName}")
                        Sly.postMessage(FlagMessage(false))
                        backgroundRunnable.run()
                    }
                    // Written on every stop, so a stop seen while in background keeps the flag
                    // true for the next onActivityStarted.
                    ForeBackgroundMonitor.background = background
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
            }

            override fun onActivityDestroyed(activity: Activity?) {
            }
        }
    }
    /**
     * Returns true when this app's process entry is neither IMPORTANCE_FOREGROUND nor
     * IMPORTANCE_VISIBLE, or when the keyguard restricts input; it returns false when no entry
     * matches or any call throws, so failures count as foreground.
     */
    fun isBackgroundRunning(curActivity: Activity): Boolean {
        try {
            val packageName = curActivity.packageName
            val activityManager =
                curActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val km = curActivity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // get running application processes
            val processInfos = (activityManager ?: return false).runningAppProcesses ?: return false
            for (process in processInfos) {
                // Only the entry whose process name equals the package name, ignoring case, is
                // considered, and the first match decides.
                if (process.processName.equals(packageName, ignoreCase = true)) {
                    val notForeground =
                        !(process.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
                                process.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE)
                    val lockScreen = km.inKeyguardRestrictedInputMode()
                    return notForeground || lockScreen
                }
            }
        } catch (e: Exception) {
            KLog.error(tag,
                "isBackgroundRunning error", e)
        }
        return false
    }

}
