/*
 * Plain RecyclerView adapter for hour packages. setList replaces its own list, and cells are
 * centred text views built in code. A tap selects that cell's package alone, redraws the list and
 * hands the package to the listener. Selection lives on the beans' isSelected flags, so packages
 * passed in already selected show as selected.
 */
package com.ld.obdeza.adapter

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ld.obdeza.bean.ExchangeSetMealBean

/**
 * The packages of hours on the exchange-hours screen (ExchangeSetMealBean, made by
 * ExchangeTimeViewModel.generateExchangeSetMealList): one cell per package; tapping a cell makes it
 * the only selected one. No item layout of this list is in the code, so a cell is a plain text view.
 */
class ExchangeSetMealAdapter : RecyclerView.Adapter<ExchangeSetMealAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    val data: MutableList<ExchangeSetMealBean> = ArrayList()

    private var onSelected: ((ExchangeSetMealBean) -> Unit)? = null

    fun setOnSelectedListener(listener: (ExchangeSetMealBean) -> Unit) {
        onSelected = listener
    }

    fun setList(list: List<ExchangeSetMealBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // 12 dp converted to pixels for this screen; for example, at density 3 it is 36 px.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, parent.resources.displayMetrics).toInt()
        val text = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.text.text = "${item.hour}小时"
        holder.text.isSelected = item.isSelected
        holder.text.setTextColor(if (item.isSelected) Color.parseColor("#00D9C5") else Color.parseColor("#333333"))
        holder.text.setOnClickListener {
            // Read at tap time because the bound position may have moved since binding.
            // NO_POSITION means the cell no longer maps to an item, so the tap is dropped.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            for (i in data.indices) {
                data[i].isSelected = i == pos
            }
            notifyDataSetChanged()
            // With no listener set, taps only select.
            onSelected?.invoke(data[pos])
        }
    }
}
