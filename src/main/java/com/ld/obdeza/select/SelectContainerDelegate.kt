/*
 * Holds the selected items in a set and reads the adapter's current data for every count or
 * lookup, so counts refer to the list now shown. The adapter and selector may be unset, and every
 * call then does what it can without them.
 */
package com.ld.obdeza.select

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * The selection of a list page ([ListSelectFragment]): which rows of the adapter are selected
 * (by item, so a filtered or reloaded list keeps the rows still in it), told to the adapter's rows
 * and to the screen's [IListSelector].
 */
class SelectContainerDelegate<T> {
    private var adapter: BaseQuickAdapter<T, *>? = null
    private var listSelector: IListSelector? = null
    private val selected = LinkedHashSet<T>()

    fun bindAdapter(adapter: BaseQuickAdapter<T, *>): SelectContainerDelegate<T> {
        this.adapter = adapter
        @Suppress("UNCHECKED_CAST")
        (adapter as? ISelectableAdapter<T>)?.selectionCheck = { selected.contains(it) }
        return this
    }

    fun setListSelector(selector: IListSelector?): SelectContainerDelegate<T> {
        listSelector = selector
        return this
    }

    private fun items(): List<T> = adapter?.data ?: emptyList()

    fun toggleSelect(position: Int) {
        val item = items().getOrNull(position) ?: return
        // remove returns false when the item was not selected, so this one line flips the state.
        if (!selected.remove(item)) selected.add(item)
        // Adapter positions count header rows first: with one header, data position 2 is adapter
        // row 3.
        adapter?.notifyItemChanged(position + (adapter?.headerLayoutCount ?: 0))
        notifyCount()
    }

    fun selectAll() {
        selected.addAll(items())
        adapter?.notifyDataSetChanged()
        notifyCount()
    }

    fun unselectAll() {
        selected.clear()
        adapter?.notifyDataSetChanged()
        notifyCount()
    }

    /** The adapter's list was replaced: rows no longer in it are no longer selected. */
    fun notifyDataChanged() {
        selected.retainAll(items().toSet())
        notifyCount()
    }

    /**
     * The result follows adapter order, and equal items are all counted: the list [a, a] with a
     * selected gives two.
     */
    fun getSelected(): List<T> = items().filter { selected.contains(it) }

    fun notifyCount() {
        listSelector?.onSelectCountChanged(getSelected().size, items().size)
    }
}
