/*
 * Positions are relative: start and end swap sides in right-to-left layouts, and each drawable
 * gets bounds of its intrinsic width and height.
 */
package view

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Sets the compound drawables at the start, top, end and bottom (null = none), at their own sizes. */
fun TextView.setDrawables(start: Drawable? = null, top: Drawable? = null, end: Drawable? = null, bottom: Drawable? = null) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}
