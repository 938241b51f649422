package tv.athena.core.sly.message

/** The message bus under its message package name; same subscribers as [tv.athena.core.sly.SlyRegistry]. */
object SlyRegistry {
    @JvmStatic
    fun sendMessage(message: Any) = tv.athena.core.sly.SlyRegistry.post(message)
}
