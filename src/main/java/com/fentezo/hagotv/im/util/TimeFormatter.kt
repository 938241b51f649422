package com.fentezo.hagotv.im.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Message times of the chat and the conversation list: "HH:mm" for today, "MM-dd HH:mm" for an
 * earlier day of this year and "yyyy-MM-dd" for earlier years. A time of 0 or less is "".
 */
object TimeFormatter {

    @JvmStatic
    fun format(timestamp: Long): String {
        if (timestamp <= 0) {
            return ""
        }
        val now = Calendar.getInstance()
        val time = Calendar.getInstance()
        time.timeInMillis = timestamp
        val pattern = when {
            now.get(Calendar.YEAR) != time.get(Calendar.YEAR) -> "yyyy-MM-dd"
            now.get(Calendar.DAY_OF_YEAR) != time.get(Calendar.DAY_OF_YEAR) -> "MM-dd HH:mm"
            else -> "HH:mm"
        }
        // A new formatter per call: SimpleDateFormat is not thread-safe.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))
    }
}
