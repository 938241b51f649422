package com.fentezo.hagotv.startbroadcast.util

import java.util.Locale

/**
 * Formats a broadcast's duration.
 */
object TimeFormatter {
    /** Seconds as HH:mm:ss, e.g. 3725 gives "01:02:05"; negative values count as 0. */
    @JvmStatic
    fun formatTime(seconds: Int): String {
        val total = if (seconds < 0) 0 else seconds
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
    }
}
