/*
 * Logs any Throwable it receives at info level under RaceGameImpl's tag; RaceGameImpl uses its
 * single shared instance as the error handler of the delayed anchor-tips timer.
 */
package com.fentezo.hagotv.liveroom.core.impl

import io.reactivex.functions.Consumer
import tv.athena.klog.api.KLog

internal class AnchorTipsErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }

    private fun logError(throwable: Throwable) {
        KLog.info(RaceGameImpl.logTag,"just show Anchor tips error"+ throwable)
    }

    companion object {
        val instance: AnchorTipsErrorConsumer = AnchorTipsErrorConsumer()
    }
}
