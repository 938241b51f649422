/*
 * Holds the app's only SlyBridge and forwards each register, unregister and post to it; the many
 * method names are aliases that reach the same subscriber map.
 */
package tv.athena.core.sly

/**
 * The app's message bus: subscribers register here and get the messages posted here, through one
 * [SlyBridge].
 */
object SlyRegistry {
    /**
     * Built once with this object; the SlyRegistry objects in other packages all reach subscribers
     * through it.
     */
    private val bridge = SlyBridge()

    @JvmField
    val instance = this

    /**
     * Returns false when the object is already registered; unregister returns false when it was
     * not registered.
     */
    @JvmStatic
    fun register(subscriber: Any): Boolean = bridge.register(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any): Boolean = bridge.unregister(subscriber)

    @JvmStatic
    fun subscribe(subscriber: Any): Boolean = register(subscriber)

    @JvmStatic
    fun unsubscribe(subscriber: Any): Boolean = unregister(subscriber)

    @JvmStatic
    fun unSubscribe(subscriber: Any): Boolean = unregister(subscriber)

    @JvmStatic
    fun registerService(subscriber: Any): Boolean = register(subscriber)

    @JvmStatic
    fun unregisterService(subscriber: Any): Boolean = unregister(subscriber)

    /**
     * Usually returns before delivery, since receivers run later on the main thread or the worker
     * unless their entry is sync and the current thread fits.
     */
    @JvmStatic
    fun post(message: Any) = bridge.post(message)

    @JvmStatic
    fun postMessage(message: Any) = post(message)

    @JvmStatic
    fun sendMessage(message: Any) = post(message)

    @JvmStatic
    fun send(message: Any) = post(message)
}
