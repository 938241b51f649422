package tv.athena.core.sly

/** Posts messages through [SlyRegistry]. */
object SlyMessageManager {
    @JvmStatic
    fun postMessage(message: Any) = SlyRegistry.post(message)
}
