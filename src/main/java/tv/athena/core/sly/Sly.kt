/*
 * Forwards every call to tv.athena.core.sly.SlyRegistry, so subscribers added through Sly,
 * SlyHelper or any SlyRegistry object share one SlyBridge and get the same messages.
 */
package tv.athena.core.sly

/**
 * The message bus under the name `Sly` (also `Sly.SlyRegistry`); same subscribers as
 * [tv.athena.core.sly.SlyRegistry].
 */
class Sly private constructor() {

    companion object SlyRegistry {
        @JvmStatic
        fun subscribe(subscriber: Any): Boolean = tv.athena.core.sly.SlyRegistry.register(subscriber)

        @JvmStatic
        fun unSubscribe(subscriber: Any): Boolean = tv.athena.core.sly.SlyRegistry.unregister(subscriber)

        /**
         * Same call as subscribe; registering an object a second time returns false and keeps its
         * first receivers.
         */
        @JvmStatic
        fun register(subscriber: Any): Boolean = subscribe(subscriber)

        @JvmStatic
        fun unregister(subscriber: Any): Boolean = unSubscribe(subscriber)

        @JvmStatic
        fun postMessage(message: Any) = tv.athena.core.sly.SlyRegistry.post(message)

        /**
         * sendMessage, send and postMessage all post alike; the thread each receiver runs on comes
         * from its entry, not from the name called.
         */
        @JvmStatic
        fun sendMessage(message: Any) = postMessage(message)

        @JvmStatic
        fun send(message: Any) = postMessage(message)
    }
}
