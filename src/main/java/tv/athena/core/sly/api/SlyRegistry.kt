package tv.athena.core.sly.api

/** The message bus under its api package name; same subscribers as [tv.athena.core.sly.SlyRegistry]. */
object SlyRegistry {
    @JvmStatic
    fun register(subscriber: Any): Boolean = tv.athena.core.sly.SlyRegistry.register(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any): Boolean = tv.athena.core.sly.SlyRegistry.unregister(subscriber)

    @JvmStatic
    fun post(message: Any) = tv.athena.core.sly.SlyRegistry.post(message)
}
