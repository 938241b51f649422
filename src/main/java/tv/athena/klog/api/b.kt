package tv.athena.klog.api

import android.util.Log

/**
 * Short name of [KLog]: a = error with a throwable, b = info, c = debug, d = warn, e = error.
 */
object b {
    @JvmStatic
    fun a(tag: Any?, msg: String?, tr: Throwable?, vararg args: Any?) = KLog.print(Log.ERROR, tag, msg, tr, args)

    @JvmStatic
    fun a(tag: Any?, msg: String?, vararg args: Any?) = KLog.print(Log.ERROR, tag, msg, null, args)

    @JvmStatic
    fun b(tag: Any?, msg: String?, vararg args: Any?) = KLog.print(Log.INFO, tag, msg, null, args)

    @JvmStatic
    fun c(tag: Any?, msg: String?, vararg args: Any?) = KLog.print(Log.DEBUG, tag, msg, null, args)

    @JvmStatic
    fun d(tag: Any?, msg: String?, vararg args: Any?) = KLog.print(Log.WARN, tag, msg, null, args)

    @JvmStatic
    fun e(tag: Any?, msg: String?, vararg args: Any?) = KLog.print(Log.ERROR, tag, msg, null, args)
}
