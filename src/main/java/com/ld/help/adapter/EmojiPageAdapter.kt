/*
 * Splits a flat emoji list into pager pages. Each page is a RecyclerView grid, built in
 * instantiateItem and removed in destroyItem. Each page gets its own CellAdapter over that page's
 * emoji plus a trailing delete key. Every cell reports taps through the shared
 * onEmojiClickListener, so one listener set on the pager serves all pages.
 */
package com.ld.help.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.ld.help.databinding.ItemEmojiBinding

/**
 * The pages of the emoji panel: [PAGE_SIZE] emoji a page in a grid of [COLUMNS], the last cell of
 * each page a delete key. A tap reports the emoji with type [TYPE_EMOJI], the delete key an empty
 * text with [TYPE_DELETE].
 */
class EmojiPageAdapter(private val emojis: List<String>) : PagerAdapter() {

    var onEmojiClickListener: ((emoji: String, type: Int) -> Unit)? = null

    /**
     * Ceiling division: with PAGE_SIZE 20, 41 emoji give (41 + 19) / 20 = 3 pages, and an empty
     * list gives 0 pages.
     */
    override fun getCount(): Int = (emojis.size + PAGE_SIZE - 1) / PAGE_SIZE

    /**
     * The page view itself is the key object that instantiateItem returns.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = RecyclerView(container.context)
        page.layoutManager = GridLayoutManager(container.context, COLUMNS)
        val from = position * PAGE_SIZE
        // The last page may be short. For 41 emoji, page 2 holds emoji 40 alone plus the delete
        // key, so the key is always the last cell, not a fixed grid position.
        val cells = emojis.subList(from, minOf(emojis.size, from + PAGE_SIZE)) + DELETE_KEY
        page.adapter = CellAdapter(cells)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private inner class CellAdapter(private val cells: List<String>) : RecyclerView.Adapter<CellHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CellHolder(ItemEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = cells.size

        override fun onBindViewHolder(holder: CellHolder, position: Int) {
            val cell = cells[position]
            // The delete key is found by its position, not its text, so an emoji equal to the
            // key's symbol still reports as an emoji.
            val isDelete = position == cells.size - 1
            holder.binding.emojiText.text = cell
            holder.binding.root.setOnClickListener {
                if (isDelete) onEmojiClickListener?.invoke("", TYPE_DELETE)
                else onEmojiClickListener?.invoke(cell, TYPE_EMOJI)
            }
        }
    }

    private class CellHolder(val binding: ItemEmojiBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val COLUMNS = 7
        /**
         * Three rows of seven cells, less one, leaves the twenty-first cell of a full page for the
         * delete key.
         */
        const val PAGE_SIZE = COLUMNS * 3 - 1
        const val TYPE_EMOJI = 1
        const val TYPE_DELETE = 2
        const val DELETE_KEY = "⌫"
    }
}
