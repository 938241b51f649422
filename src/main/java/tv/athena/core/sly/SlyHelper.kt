/*
 * Forwards to SlyRegistry, so subscribers registered here get messages posted through Sly.
 */
package tv.athena.core.sly

/** Registers subscribers with [SlyRegistry]. */
object SlyHelper {
    @JvmStatic
    fun register(subscriber: Any): Boolean = SlyRegistry.register(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any): Boolean = SlyRegistry.unregister(subscriber)
}
