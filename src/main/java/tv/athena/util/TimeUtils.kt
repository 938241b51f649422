package tv.athena.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Time-stamp helpers: currentTimeStamp() is the current time for file names
 * ("20190813153000123"); formatTime(millis, pattern) writes a time with the words year, mon,
 * day, hour, min and sec in [pattern] replaced by its parts, e.g. "year-mon-day hour:min:sec"
 * gives "2019-08-13 15:30:00".
 */
object TimeUtils {
    @JvmStatic
    fun currentTimeStamp(): String = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(Date())

    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        fun two(value: Int) = String.format(Locale.US, "%02d", value)
        return pattern
            .replace("year", calendar.get(Calendar.YEAR).toString())
            .replace("mon", two(calendar.get(Calendar.MONTH) + 1))
            .replace("day", two(calendar.get(Calendar.DAY_OF_MONTH)))
            .replace("hour", two(calendar.get(Calendar.HOUR_OF_DAY)))
            .replace("min", two(calendar.get(Calendar.MINUTE)))
            .replace("sec", two(calendar.get(Calendar.SECOND)))
    }
}
