package tv.athena.core.sly

/**
 * Short name of the message bus: `a.a.a(subscriber)` registers, `a.a.b(subscriber)` unregisters
 * and `a.a.a(message)` posts a [SlyMessage].
 */
class a private constructor() {

    companion object a {
        @JvmStatic
        fun a(subscriber: Any): Boolean = SlyRegistry.register(subscriber)

        @JvmStatic
        fun a(message: SlyMessage) = SlyRegistry.post(message)

        @JvmStatic
        fun b(subscriber: Any): Boolean = SlyRegistry.unregister(subscriber)
    }
}
