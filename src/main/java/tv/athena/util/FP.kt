/*
 * Gathers null-safe emptiness checks under several alias names, all of which resolve to the empty
 * overloads. It also has a null-safe equality check and a byte-size formatter.
 */
package tv.athena.util

import java.util.Locale

/**
 * Empty checks and small helpers over strings, collections, maps and arrays; null counts as empty.
 */
object FP {
    @JvmStatic
    fun empty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    @JvmStatic
    fun empty(c: Collection<*>?): Boolean = c == null || c.isEmpty()

    @JvmStatic
    fun empty(m: Map<*, *>?): Boolean = m == null || m.isEmpty()

    @JvmStatic
    fun empty(a: Array<*>?): Boolean = a == null || a.isEmpty()

    @JvmStatic
    fun empty(a: IntArray?): Boolean = a == null || a.isEmpty()

    @JvmStatic
    fun empty(a: LongArray?): Boolean = a == null || a.isEmpty()

    @JvmStatic
    fun empty(a: ByteArray?): Boolean = a == null || a.isEmpty()

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = empty(s)

    @JvmStatic
    fun isEmpty(c: Collection<*>?): Boolean = empty(c)

    @JvmStatic
    fun isEmpty(m: Map<*, *>?): Boolean = empty(m)

    @JvmStatic
    fun isEmpty(a: Array<*>?): Boolean = empty(a)

    @JvmStatic
    fun isEmptyText(s: CharSequence?): Boolean = empty(s)

    @JvmStatic
    fun emptyText(s: CharSequence?): Boolean = empty(s)

    @JvmStatic
    fun isEmptyList(c: Collection<*>?): Boolean = empty(c)

    @JvmStatic
    fun isEmptyArray(a: Array<*>?): Boolean = empty(a)

    @JvmStatic
    fun isEmptyArray(a: IntArray?): Boolean = empty(a)

    @JvmStatic
    fun isEmptyArray(a: LongArray?): Boolean = empty(a)

    /**
     * Uses Kotlin ==, so two nulls are equal, and null against a non-null value is false without
     * calling equals.
     */
    @JvmStatic
    fun isEqual(o1: Any?, o2: Any?): Boolean = o1 == o2

    /** A byte count for people: "512B", "1.5KB", "3.2MB", "1.1GB". */
    @JvmStatic
    fun formatSize(size: Long): String {
        // Anything below 1024 comes back as raw bytes, including negative sizes: 512 gives "512B".
        if (size < 1024) {
            return "${size}B"
        }
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        // Divides until the value is under 1024 or the unit is TB. So 2^50 bytes stops at TB with
        // a value of 1024 and gives "1024TB".
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024.0
            unit++
        }
        // Locale.US keeps a dot as the separator, which the ".0" trim relies on. 1536 gives
        // "1.5KB", and 2048 gives "2.0", trimmed to "2KB". Rounding happens after the loop, so
        // 1048575 bytes gives "1024KB".
        val text = String.format(Locale.US, "%.1f", value)
        return (if (text.endsWith(".0")) text.substring(0, text.length - 2) else text) + units[unit]
    }
}
