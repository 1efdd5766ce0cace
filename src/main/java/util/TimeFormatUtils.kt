/*
 * Trims the text and splits it at the first space: everything before is the date, and the rest,
 * trimmed, is the time cut to hours and minutes.
 */
package util

/** Splits server times for display. */
object TimeFormatUtils {
    /**
     * "2026-12-10 18:30:00" → ("2026-12-10", "18:30"); a text without a time part comes back whole
     * as the date with a null time.
     */
    @JvmStatic
    fun splitDateTime(dateTime: String): Pair<String, String?> {
        val text = dateTime.trim()
        val space = text.indexOf(' ')
        if (space < 0) return text to null
        val date = text.substring(0, space)
        val time = text.substring(space + 1).trim()
        // Seconds are left out: hh:mm:ss → hh:mm.
        val parts = time.split(':')
        // With no colon the time stays whole: "18" gives "18".
        val shown = if (parts.size >= 2) parts[0] + ":" + parts[1] else time
        return date to shown.ifEmpty { null }
    }
}
