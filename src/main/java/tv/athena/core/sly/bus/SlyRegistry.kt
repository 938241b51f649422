package tv.athena.core.sly.bus

/** The message bus under its bus package name; same subscribers as [tv.athena.core.sly.SlyRegistry]. */
object SlyRegistry {
    @JvmStatic
    fun post(message: Any) = tv.athena.core.sly.SlyRegistry.post(message)

    @JvmStatic
    fun postMessage(message: Any) = post(message)
}
