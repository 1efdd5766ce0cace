/*
 * Two TextView extensions: isBold swaps in the default bold or regular typeface, and setFontSize
 * reads its value as sp.
 */
package ext

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/** Bold or normal text. */
fun TextView.isBold(bold: Boolean) {
    typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}

/** Text size in sp. */
fun TextView.setFontSize(size: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
}
