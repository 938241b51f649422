/*
 * Acts as an RxJava error Consumer, handing each Throwable it receives to logError.
 */
package com.fentezo.hagotv.liveroom.core.impl

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        logError(throwable)
    }

    fun logError(throwable: Throwable) {}
}
