/*
 * Sets horizontal and bottom offsets for items in a vertically scrolling GridLayoutManager, giving
 * the outer columns the left and right insets and equal gaps between columns. Each call finds the
 * column from the adapter position modulo the span count. It then gives every item the same total
 * horizontal offset, so all columns keep the same width.
 */
package com.ld.obdeza.decoration

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 描述 Grid布局item线性间距
 *
 */
class GridItemMarginDecoration(
    private val leftPx: Int = 0,
    private val rightPx: Int = 0,
    private val bottomPx: Int = 0,
    private val marginPx: Int = 0
) : RecyclerView.ItemDecoration() {

    private var mNextLeft = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as? GridLayoutManager
        // Any other layout manager, or a horizontal grid, returns before outRect is touched, so
        // those items get no offsets.
        val column = if (layoutManager?.canScrollVertically() == true) {
            layoutManager.spanCount
        } else {
            Log.w("GridDecoration", "only support vertical scroll")
            return
        }
        val blankPixel = getItemHorizontalBlank(column)
        if (blankPixel < leftPx || blankPixel < rightPx || blankPixel < marginPx) Log.w(
            "GridDecoration",
            "Incorrect gaps can affect calculations"
        )
        // The left offset moves by margin minus blank for each column. For example, with 2
        // columns, a 10 px margin and no edge insets, blank is 5: column 0 gets 0 left and 5
        // right, and column 1 gets 5 left and 0 right, leaving a 10 px gap.
        when (val index = parent.getChildAdapterPosition(view) % column) {
            // 第一列
            0 -> {
                outRect.left = leftPx
                outRect.right = blankPixel - outRect.left
            }
            column - 1 -> {
                // 最后一列
                outRect.left = leftPx + index * (marginPx - blankPixel)
                outRect.right = rightPx
            }
            else -> {
                // 中间列
                outRect.left = leftPx + index * (marginPx - blankPixel)
                outRect.right = blankPixel - outRect.left
            }
        }
        mNextLeft = marginPx - outRect.right
        outRect.bottom = bottomPx
    }

    // 计算每个item当列空白区域总和
    private fun getItemHorizontalBlank(spanCount: Int): Int {
        val spaceCount = leftPx + rightPx + marginPx * (spanCount - 1)
        // Integer truncation means the shared blank can come out up to a pixel short of the exact
        // share.
        return (spaceCount.toFloat() / spanCount).toInt()
    }
}
