package com.ld.lib_common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a vertical grid: [horizontalSpacing] between columns, [verticalSpacing] between
 * rows, [edgeSpacing] at the left and right edge (px).
 */
class GridItemMarginDecoration(
    private val verticalSpacing: Int = 0,
    private val horizontalSpacing: Int = 0,
    private val edgeSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // Each item gets the same total width of gaps, so the columns stay equally wide.
        val total = edgeSpacing * 2 + horizontalSpacing * (spanCount - 1)
        val perItem = total / spanCount
        // Left gap of column c: the edge, then each column boundary shifts by (gap - perItem).
        val left = edgeSpacing + column * (horizontalSpacing - perItem)
        outRect.left = left
        outRect.right = perItem - left
        outRect.top = if (position < spanCount) 0 else verticalSpacing
    }
}
