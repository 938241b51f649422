package com.fentezo.hagotv.startbroadcast.util

/**
 * Decides when the anchor of a quiet broadcast ("draft" state) gets the next guide tip in the
 * public screen. The time count grows; at each threshold the next tip state is reported once, in
 * order. An anchor action reports 32 and starts the sequence again from the current count. Once
 * the broadcast is marked started, nothing more is reported.
 */
class PublicScreenDraftStateCalculator {

    interface DraftCallback {
        fun onStateCallback(state: Int)
    }

    private var started = false
    private var base = 0L
    private var lastCount = 0L
    private var next = 0

    fun onPlayTimeChanged(count: Long, callback: DraftCallback) {
        if (started) {
            return
        }
        lastCount = count
        while (next < STEPS.size && count - base >= STEPS[next].first) {
            callback.onStateCallback(STEPS[next].second)
            next++
        }
    }

    fun onActionPerformed(callback: DraftCallback) {
        if (started) {
            return
        }
        callback.onStateCallback(STATE_ACTION)
        base = lastCount
        next = 0
    }

    fun markStarted(callback: DraftCallback) {
        started = true
    }

    companion object {
        const val STATE_ACTION = 32

        /** count threshold (ticks of 50 ms) to the tip state reported there. */
        private val STEPS = listOf(
                600L to 2,
                1800L to 4,
                3600L to 8,
                6000L to 16,
                12000L to 64,
                24000L to 128
        )
    }
}
