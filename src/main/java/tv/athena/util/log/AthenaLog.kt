/*
 * Sends log calls to the installed UILog when there is one. Otherwise it falls back to
 * android.util.Log. On the fallback path, verbose, info and debug format their values with
 * StringFormatter first. The error variants add the throwable's stack trace to the text.
 */
package tv.athena.util.log

import android.util.Log
import tv.athena.util.text.StringFormatter

object AthenaLog {
    /**
     * Process-wide and mutable, so setLogger(null) turns every call back to the android.util.Log
     * fallback.
     */
    private var logger: UILog? = null

    fun setLogger(logger: UILog?) {
        AthenaLog.logger = logger
    }

    @JvmStatic
    fun verbose(tag: String, format: String, vararg valuesAny: Any?) {
        logger?.v(tag, format, *valuesAny) ?: Log.v(tag, StringFormatter.format(format, *valuesAny))
    }

    @JvmStatic
    fun info(tag: String, format: String, vararg valuesAny: Any?) {
        logger?.i(tag, format, *valuesAny) ?: Log.i(tag, StringFormatter.format(format, *valuesAny))
    }

    @JvmStatic
    fun debug(tag: String, format: String, vararg valuesAny: Any?) {
        logger?.d(tag, format, *valuesAny) ?: Log.d(tag, StringFormatter.format(format, *valuesAny))
    }

    /**
     * @param tag Tag used to tell the msg from other infos
     * @param message Message to log
     * @param tr Exception raised
     */
    @JvmStatic
    fun error(tag: String, message: () -> Any?, tr: Throwable?) {
        // The message is a lambda and is evaluated only when the fallback builds its text. With a
        // throwable, the stack trace follows the message on a new line.
        logger?.e(tag, message, tr) ?: Log.e(
            tag,
            if (tr != null) {
                "${message()} \nException occurs at ${Log.getStackTraceString(tr)} \n"
            } else {
                "${message()}"
            }
        )
    }

    @JvmStatic
    fun errorFormatted(tag: String, format: String, tr: Throwable? = null, vararg valuesAny: Any?) {
        // Because tr comes before the vararg, a third positional argument binds to tr, as in
        // canDisplayDialog's call. The stack trace is joined into the format string before the
        // values are applied.
        logger?.e(tag, format, tr, *valuesAny) ?: Log.e(
            tag,
            StringFormatter.format("$format${if (tr != null) {
                " \nException occurs at ${Log.getStackTraceString(tr)}"
            } else ""}", *valuesAny)
        )
    }
}
