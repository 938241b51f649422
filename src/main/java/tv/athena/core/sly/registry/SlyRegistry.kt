/*
 * Forwards register, unregister and post under several names to tv.athena.core.sly.SlyRegistry, so
 * subscribers added here get messages posted through any other name.
 */
package tv.athena.core.sly.registry

/** The message bus under its registry package name; same subscribers as [tv.athena.core.sly.SlyRegistry]. */
object SlyRegistry {
    @JvmStatic
    fun register(subscriber: Any): Boolean = tv.athena.core.sly.SlyRegistry.register(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any): Boolean = tv.athena.core.sly.SlyRegistry.unregister(subscriber)

    @JvmStatic
    fun subscribe(subscriber: Any): Boolean = register(subscriber)

    @JvmStatic
    fun unsubscribe(subscriber: Any): Boolean = unregister(subscriber)

    @JvmStatic
    fun registerService(subscriber: Any): Boolean = register(subscriber)

    @JvmStatic
    fun unregisterService(subscriber: Any): Boolean = unregister(subscriber)

    /**
     * sendMessage and postMessage both post; the object reaches each registered receiver whose
     * message class it is an instance of.
     */
    @JvmStatic
    fun sendMessage(message: Any) = tv.athena.core.sly.SlyRegistry.post(message)

    @JvmStatic
    fun postMessage(message: Any) = sendMessage(message)
}
