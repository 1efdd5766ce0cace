/*
 * Lists sub-card tabs and tracks one selected index, which setList resets and setSelectPosition
 * moves. Binding styles the row at that index differently, and getSelectSubCard reads the item
 * there.
 */
package com.ld.obdeza.adapter

import android.graphics.Color
import androidx.core.view.isVisible
import app.device.util.EditTextUtils
import com.ld.lib_base.bean.SubCardTabBean
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.obdeza.databinding.AdapterPhoneSubSysBinding

class PhoneSubSysAdapter<T : SubCardTabBean>(private val fromChangeDevice: Boolean = false) :
    ViewBindingRecyclerAdapter<AdapterPhoneSubSysBinding, T>(AdapterPhoneSubSysBinding::inflate) {


  /**
   * Index into data; it stays 0 when no entry is flagged as selected.
   */
  private var selectPosition = 0

  override fun setList(list: List<T>?) {
    selectPosition = 0
    // start on the first entry flagged as selected
    if (list != null) {
      for (i in list.indices) {
        if (list[i].selected == 1) {
          selectPosition = i
          break
        }
      }
    }
    super.setList(list)
  }

  /**
   * Returns null when the list is empty or the index is past its end.
   */
  fun getSelectSubCard() = this.data.getOrNull(selectPosition)

  override fun AdapterPhoneSubSysBinding.onBindViewBinding(
      data: T,
      position: Int
  ) {
    tvName.text = data.model
    noRootLabel.showByCardType(data.cardType)
    var isSelect = position == selectPosition
    apply {
      ivSelectCorner.isVisible = isSelect
      root.isEnabled = !isSelect
      tvName.setTextColor(Color.parseColor(if (isSelect) "#333333" else "#B8333333"))
      EditTextUtils.setBold(tvName, isSelect)
      // When opened from device switching, only the selected row gets the gradient label and the
      // others go gray; otherwise every row uses the gradient style.
      if (fromChangeDevice) {
        if (isSelect) {
          noRootLabel.setGradientStyle()
        } else {
          noRootLabel.setGrayStyle()
        }
      } else {
        noRootLabel.setGradientStyle()
      }
    }
  }

  /**
   * The index is not range-checked here; an out-of-range value leaves no row drawn as selected and
   * makes getSelectSubCard return null.
   */
  fun setSelectPosition(position: Int) {
    selectPosition = position
    notifyDataSetChanged()
  }
}
