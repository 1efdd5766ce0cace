/*
 * Gives any view a rounded, flat grey background.
 */
package app.device.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View

/** The default look of a filter/group button: a light grey pill. */
fun View.applyDefaultStyle() {
    // 16 dp converted to pixels with the screen density, for example 32 px at density 2.0.
    val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
    background = GradientDrawable().apply {
        cornerRadius = radius
        setColor(Color.parseColor("#F5F7F7"))
    }
}
