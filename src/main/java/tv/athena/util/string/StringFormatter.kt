package tv.athena.util.string

/** String.format that never throws; see [tv.athena.util.text.StringFormatter]. */
object StringFormatter {
    @JvmStatic
    fun format(format: String?, vararg values: Any?): String = tv.athena.util.text.StringFormatter.format(format, *values)
}
