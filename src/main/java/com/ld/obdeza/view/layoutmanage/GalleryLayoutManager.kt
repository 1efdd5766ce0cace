/*
 * Lays out items in a horizontal row. After every layout pass and every horizontal scroll, it
 * hands each attached child to itemTransformer with the child's offset from the centre, measured
 * in child widths. The same pass records the child closest to the centre as currentPosition. That
 * value is NO_POSITION until the first layout and again after clearState.
 */
package com.ld.obdeza.view.layoutmanage

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal gallery: cards in a row, each passed to the [ItemTransformer] with its distance from
 * the centre (-1 one card to the left, 0 centred, 1 one card to the right) after every scroll.
 */
class GalleryLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    interface ItemTransformer {
        fun transformItem(layoutManager: GalleryLayoutManager, item: View, fraction: Float)
    }

    var itemTransformer: ItemTransformer? = null
    private var curSelectedPosition = RecyclerView.NO_POSITION

    val currentPosition: Int
        get() = curSelectedPosition

    /** Forgets the selected position and the transformer (before the manager is replaced). */
    fun clearState() {
        curSelectedPosition = RecyclerView.NO_POSITION
        itemTransformer = null
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Runs after each layout pass, so cards are transformed before any scroll happens as well.
        transformChildren()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        // Transforms after the scroll has moved the children, so the fractions reflect their new
        // positions.
        transformChildren()
        return scrolled
    }

    private fun transformChildren() {
        val center = width / 2f
        var nearest = Float.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            // Kept at least 1 so that a zero-width child does not cause a division by zero.
            val childWidth = (getDecoratedRight(child) - getDecoratedLeft(child)).coerceAtLeast(1)
            // Example: a width of 1000 gives a centre of 500. A child spanning 600 to 900 has
            // centre 750 and width 300, so its fraction is (750 − 500) / 300 ≈ 0.83.
            val fraction = (childCenter - center) / childWidth
            if (Math.abs(fraction) < nearest) {
                nearest = Math.abs(fraction)
                // The test is strictly less-than, so of two equally close children the first in
                // child order wins.
                curSelectedPosition = getPosition(child)
            }
            itemTransformer?.transformItem(this, child, fraction)
        }
    }
}
