/*
 * For example, setTextSizeDp(14f) keeps 14 dp at any system font scale.
 */
package util

import android.util.TypedValue
import android.widget.TextView

/** Text size in dp, so it does not follow the user's font scale. */
fun TextView.setTextSizeDp(size: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
}
