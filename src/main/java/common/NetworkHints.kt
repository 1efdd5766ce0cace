/*
 * Writes and compares timestamps so a hint can be limited to once a day. isToday compares only the
 * first ten characters, the yyyy-MM-dd part, of a stored time with those of the current time.
 */
package common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates of the once-a-day mobile-data hint, as "yyyy-MM-dd HH:mm:ss". */
object NetworkHints {
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    @JvmStatic
    fun getNowString(): String = SimpleDateFormat(PATTERN, Locale.getDefault()).format(Date())

    /** Whether the time (as getNowString writes it) is on today's date. */
    @JvmStatic
    fun isToday(time: String?): Boolean {
        // Null, empty or shorter strings count as not today, which also keeps substring from
        // throwing.
        if (time.isNullOrEmpty() || time.length < 10) return false
        return time.substring(0, 10) == getNowString().substring(0, 10)
    }
}
