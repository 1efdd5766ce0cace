package com.ld.lib_common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Margins of a linear list (px): [itemVerticalDpPx] between items (below each item of a vertical
 * list, after each item of a horizontal one) and [left] before the first item of a horizontal list
 * or at the start of every item of a vertical one.
 */
class LinearItemMarginDecoration(
    private val itemVerticalDpPx: Int = 0,
    private val left: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = if (position == 0) left else 0
            outRect.right = itemVerticalDpPx
        } else {
            outRect.left = left
            outRect.bottom = itemVerticalDpPx
        }
    }
}
