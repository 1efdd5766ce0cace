/*
 * Keeps its own row list in data and builds one BindingHolder per row with the inflate function.
 * Each bound row goes to onBindViewBinding with the binding as receiver. setList replaces the
 * whole list and redraws every row; code that edits data directly must send the notify call
 * itself.
 */
package com.ld.lib_base.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A RecyclerView adapter over a list of T whose rows are view bindings of VB; subclasses bind one
 * row in onBindViewBinding.
 */
abstract class ViewBindingRecyclerAdapter<VB : ViewBinding, T>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : RecyclerView.Adapter<ViewBindingRecyclerAdapter.BindingHolder<VB>>() {

    class BindingHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    val data: MutableList<T> = ArrayList()

    private var onItemClickListener: ((T, Int) -> Unit)? = null

    fun setOnItemClickListener(listener: (T, Int) -> Unit) {
        onItemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun setList(list: List<T>?) {
        data.clear()
        // A null list leaves the adapter empty. The elements are copied in, so later changes to
        // the caller's list are not seen.
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): T = data[position]

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingHolder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<VB>, position: Int) {
        val item = data[position]
        holder.itemView.setOnClickListener {
            // The position is read at click time, because rows can move without a rebind. It is
            // NO_POSITION while the row is being removed, and the click is then dropped.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClickListener?.invoke(data[pos], pos)
        }
        holder.binding.onBindViewBinding(item, position)
    }

    abstract fun VB.onBindViewBinding(data: T, position: Int)
}
