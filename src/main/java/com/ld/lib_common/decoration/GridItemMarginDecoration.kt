/*
 * Computes per-item offsets for a grid so that all columns come out the same width while the outer
 * margins and the column gaps keep their given sizes.
 */
package com.ld.lib_common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Margins of a grid (px): [left]/[right] outside the first/last column, [top] above the first row,
 * [bottom] below every row, and the gaps between columns ([middleHorizontal]) and rows
 * ([middleVertical]).
 */
class GridItemMarginDecoration(
    private val left: Int,
    private val right: Int,
    private val top: Int,
    private val bottom: Int,
    private val middleHorizontal: Int,
    private val middleVertical: Int
) : RecyclerView.ItemDecoration() {

    /** Equal [edgeSpacing] at both sides, [horizontalSpacing] between columns, [verticalSpacing] between rows. */
    constructor(verticalSpacing: Int = 0, horizontalSpacing: Int = 0, edgeSpacing: Int = 0) :
        this(edgeSpacing, edgeSpacing, 0, 0, horizontalSpacing, verticalSpacing * 2)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // A layout other than GridLayoutManager counts as one column; the column comes from the
        // adapter position, so every item is taken to fill exactly one span.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        val row = position / spanCount
        // Each cell gives up the same width p: the first column's left is [left], and each gap
        // between columns is [middleHorizontal], so left(c) = left + c * (middleHorizontal - p).
        val p = (left + right + middleHorizontal * (spanCount - 1)) / spanCount
        outRect.left = left + column * (middleHorizontal - p)
        outRect.right = p - outRect.left
        // The secondary constructor passes verticalSpacing × 2, so rows after the first get
        // exactly verticalSpacing above them.
        outRect.top = if (row == 0) top else middleVertical / 2
        outRect.bottom = bottom
    }
}
