package tv.athena.platform

import android.app.Application
import android.content.Context
import tv.athena.crash.api.ICrashService
import tv.athena.klog.api.ILogService
import tv.athena.klog.api.KLog
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.util.ContextHolder

/**
 * The framework's application: records the application context for the framework
 * ([ContextHolder], the log file) as soon as it has one, and on create installs the handler of
 * uncaught exceptions (when [isUncaughtHandled] or [isCrashReportEnabled]) before the app's own
 * set-up ([onAppInit]).
 */
abstract class BaseApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        ContextHolder.init(this)
    }

    override fun onCreate() {
        super.onCreate()
        ContextHolder.init(this)
        if (isUncaughtHandled() || isCrashReportEnabled()) {
            installUncaughtHandler()
        }
        onAppInit()
    }

    /** The app's own set-up, after the framework's. */
    protected open fun onAppInit() {}

    /** The app's name in crash reports and logs. */
    protected open fun getAppName(): String = packageName

    /** Whether crashes are reported to the crash service. */
    protected open fun isCrashReportEnabled(): Boolean = false

    /** Whether uncaught exceptions are logged (and the log written out) before the app dies. */
    protected open fun isUncaughtHandled(): Boolean = false

    private fun installUncaughtHandler() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            KLog.error(getAppName(), "uncaught exception in ${thread.name}", error)
            if (isCrashReportEnabled()) {
                AxisServiceLocator.getService(ICrashService::class.java)?.report(error)
            }
            AxisServiceLocator.getService(ILogService::class.java)?.flush()
            previous?.uncaughtException(thread, error)
        }
    }
}
