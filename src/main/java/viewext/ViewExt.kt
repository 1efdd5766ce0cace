/*
 * Looks up the platform's status_bar_height dimension; when it is missing, the id is 0 and nothing
 * is added. Each call adds the height again.
 */
package viewext

import android.view.View

/**
 * Moves the view's content below the status bar (for screens drawn under it): the status bar's
 * height is added to the top padding.
 */
fun View.adaptStatusBar() {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val height = if (id > 0) resources.getDimensionPixelSize(id) else 0
    setPadding(paddingLeft, paddingTop + height, paddingRight, paddingBottom)
}
