/*
 * Binds the edition tabs and marks one by position. setSelectedPosition stores the index and
 * redraws every tab, and a tab is selected when its position equals that index. The first tab is
 * selected until told otherwise.
 */
package com.ld.obdeza.adapter

import android.annotation.SuppressLint
import android.view.View
import com.ld.lib_base.bean.VipListBean
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.obdeza.databinding.MealVipTabItemBinding

/** The edition tabs above a device-selection pager: the edition's name, the selected one underlined. */
class PayVipTypeAdapter : ViewBindingRecyclerAdapter<MealVipTabItemBinding, VipListBean.EditionType>(
    MealVipTabItemBinding::inflate
) {
    private var selectedPosition = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun MealVipTabItemBinding.onBindViewBinding(data: VipListBean.EditionType, position: Int) {
        tvName.text = data.editionName
        tvName.isSelected = position == selectedPosition
        // INVISIBLE keeps the indicator's space, so tabs don't shift when the selection moves.
        vIndicator.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
    }
}
