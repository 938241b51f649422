package tv.athena.util.text

import java.util.IllegalFormatException
import java.util.Locale

/**
 * String.format that never throws: with no values the format comes back as it is, and a format
 * that does not fit its values gives the format followed by the values.
 */
object StringFormatter {
    @JvmStatic
    fun format(format: String?, vararg values: Any?): String {
        val text = format ?: "null"
        if (values.isEmpty()) {
            return text
        }
        return try {
            String.format(Locale.US, text, *values)
        } catch (e: IllegalFormatException) {
            text + " " + values.joinToString(", ")
        }
    }
}
