package tv.athena.util.log

/**
 * Where [AthenaLog] sends its lines when one is set.
 */
interface UILog {
    fun v(tag: String, format: String, vararg args: Any?)
    fun d(tag: String, format: String, vararg args: Any?)
    fun i(tag: String, format: String, vararg args: Any?)
    fun e(tag: String, message: () -> Any?, tr: Throwable?)
    fun e(tag: String, format: String, tr: Throwable?, vararg args: Any?)
}
