/*
 * Shows list-style choices as image tiles, whose selected state comes from each bean's isSelect
 * flag.
 */
package com.ld.obdeza.adapter

import android.annotation.SuppressLint
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.obdeza.bean.ListStyleBean
import com.ld.obdeza.databinding.ItemListStyleBinding

class HomeListStyleAdapter : ViewBindingRecyclerAdapter<ItemListStyleBinding, ListStyleBean>(ItemListStyleBinding::inflate) {

  /**
   * Clears isSelect on every item, marks the given one and redraws all rows, so at most one tile
   * shows as selected.
   */
  @SuppressLint("NotifyDataSetChanged")
  fun setSelectItem(data:ListStyleBean){
    this.data.forEach { it.isSelect = false }
    data.isSelect = true
    notifyDataSetChanged()
  }

  override fun ItemListStyleBinding.onBindViewBinding(data: ListStyleBean, position: Int) {
    ivCover.setImageResource(data.resId)
    ivCover.setSelected(data.isSelect)

  }
}
