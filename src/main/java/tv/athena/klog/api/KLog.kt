package tv.athena.klog.api

import android.util.Log
import tv.athena.klog.impl.LogFileWriter
import java.util.IllegalFormatException

/**
 * The app's log: each line goes to android.util.Log and to the log file that feedback uploads
 * ([ILogService]). Messages with arguments are formatted with String.format; a Throwable given as
 * the last argument (or as `tr`) is appended with its stack trace.
 *
 * A tag may be any object; its text is used. Besides the full names (verbose, debug, info, warn, error) the callers use Log's letters (v, d,
 * i, w, e).
 */
object KLog {

    @JvmStatic
    fun verbose(tag: Any?, msg: String?, vararg args: Any?) = print(Log.VERBOSE, tag, msg, null, args)

    @JvmStatic
    fun debug(tag: Any?, msg: String?, vararg args: Any?) = print(Log.DEBUG, tag, msg, null, args)

    @JvmStatic
    fun info(tag: Any?, msg: String?, vararg args: Any?) = print(Log.INFO, tag, msg, null, args)

    @JvmStatic
    fun warn(tag: Any?, msg: String?, vararg args: Any?) = print(Log.WARN, tag, msg, null, args)

    @JvmStatic
    fun error(tag: Any?, msg: String?) = print(Log.ERROR, tag, msg, null, NO_ARGS)

    @JvmStatic
    fun error(tag: Any?, msg: String?, tr: Throwable?) = print(Log.ERROR, tag, msg, tr, NO_ARGS)

    @JvmStatic
    fun error(tag: Any?, msg: String?, tr: Throwable?, vararg args: Any?) = print(Log.ERROR, tag, msg, tr, args)

    @JvmStatic
    fun exception(tag: Any?, msg: String?, tr: Throwable?) = print(Log.ERROR, tag, msg, tr, NO_ARGS)

    @JvmStatic
    fun log(tag: Any?, msg: String?, vararg args: Any?) = print(Log.INFO, tag, msg, null, args)

    @JvmStatic
    fun logFormat(tag: Any?, format: String?, vararg args: Any?) = print(Log.INFO, tag, format, null, args)

    @JvmStatic
    fun logError(tag: Any?, format: String?, tr: Throwable?, vararg args: Any?) = print(Log.ERROR, tag, format, tr, args)

    @JvmStatic
    fun v(tag: Any?, msg: String?, vararg args: Any?) = print(Log.VERBOSE, tag, msg, null, args)

    @JvmStatic
    fun d(tag: Any?, msg: String?, vararg args: Any?) = print(Log.DEBUG, tag, msg, null, args)

    @JvmStatic
    fun i(tag: Any?, msg: String?, vararg args: Any?) = print(Log.INFO, tag, msg, null, args)

    @JvmStatic
    fun w(tag: Any?, msg: String?, vararg args: Any?) = print(Log.WARN, tag, msg, null, args)

    @JvmStatic
    fun e(tag: Any?, msg: String?) = print(Log.ERROR, tag, msg, null, NO_ARGS)

    @JvmStatic
    fun e(tag: Any?, msg: String?, tr: Throwable?) = print(Log.ERROR, tag, msg, tr, NO_ARGS)

    private val NO_ARGS = arrayOf<Any?>()

    internal fun print(priority: Int, tag: Any?, msg: String?, tr: Throwable?, args: Array<out Any?>) {
        val safeTag = tag?.toString() ?: "KLog"
        var throwable = tr
        var formatArgs: Array<out Any?> = args
        if (throwable == null && args.isNotEmpty() && args[args.size - 1] is Throwable) {
            throwable = args[args.size - 1] as Throwable
            formatArgs = args.sliceArray(0 until args.size - 1)
        }
        var text = format(msg ?: "null", formatArgs)
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable)
        }
        Log.println(priority, safeTag, text)
        LogFileWriter.write(priority, safeTag, text)
    }

    private fun format(msg: String, args: Array<out Any?>): String {
        if (args.isEmpty()) {
            return msg
        }
        return try {
            String.format(msg, *args)
        } catch (e: IllegalFormatException) {
            msg + " " + args.joinToString(", ")
        }
    }
}
