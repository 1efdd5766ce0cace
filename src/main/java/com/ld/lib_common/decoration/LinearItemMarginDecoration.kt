/*
 * Gives every row of a vertical list the same side insets and spacing, with its own space only
 * above the first row and below the last.
 */
package com.ld.lib_common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a vertical list (all values in px): [top] goes above the first row, [left] and
 * [end] inset every row at the sides, [verticalMargin] (or [itemVerticalDpPx]) between rows and
 * [bottom] below the last row.
 */
class LinearItemMarginDecoration @JvmOverloads constructor(
    private val top: Int = 0,
    private val left: Int = 0,
    private val end: Int = left,
    private val verticalMargin: Int = top,
    private val bottom: Int = 0,
    private val itemVerticalDpPx: Int = verticalMargin
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // With no adapter the count is 0, so count - 1 is -1 and no row gets the bottom space; a
        // single row is both first and last and gets both top and bottom.
        val count = parent.adapter?.itemCount ?: 0
        outRect.left = left
        outRect.right = end
        outRect.top = if (position == 0) top else itemVerticalDpPx
        outRect.bottom = if (position == count - 1) bottom else 0
    }
}
