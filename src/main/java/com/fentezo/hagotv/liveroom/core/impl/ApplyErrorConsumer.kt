/*
 * Error callback for the five-second apply heartbeat interval in LineVoiceImpl; it discards every
 * throwable it receives.
 */
package com.fentezo.hagotv.liveroom.core.impl

import io.reactivex.functions.Consumer

internal object ApplyErrorConsumer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(e: Throwable) {
        // Heartbeat errors are ignored.
    }
}
