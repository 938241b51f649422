package com.fentezo.hagotv.startbroadcast.manager

import android.os.Handler
import com.yy.yylivesdk4cloud.ThunderAPI

/**
 * Registers the broadcast screen's handlers for the media engine's publish notifications (run-time
 * rates, RTMP status, room status, loss results). Each notification reaches a handler as a Message
 * whose what is the notification number and whose obj is its payload.
 */
object ThunderHandlerRegistry {
    private val handlers = LinkedHashSet<Handler>()

    @Synchronized
    fun registerHandler(handler: Handler) {
        if (handlers.add(handler)) {
            ThunderAPI.sharedInstance().registerNotificationHandler(handler)
        }
    }

    @Synchronized
    fun unregisterHandler(handler: Handler) {
        if (handlers.remove(handler)) {
            ThunderAPI.sharedInstance().unregisterNotificationHandler(handler)
        }
    }

    @Synchronized
    fun isRegistered(handler: Handler): Boolean = handlers.contains(handler)
}
