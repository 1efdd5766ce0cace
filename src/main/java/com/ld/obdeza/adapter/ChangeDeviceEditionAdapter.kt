/*
 * Renders edition tabs where only the row at selectedIndex is drawn as selected, with dark bold
 * text on a white background. Other rows get translucent grey text on a transparent background.
 */
package com.ld.obdeza.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.bean.CardTypeBean
import com.ld.lib_common.helper.getResColor
import com.ld.obdeza.R
import com.ld.obdeza.databinding.AdapterChangeDeviceEditionTabBinding
import app.device.util.EditTextUtils
import widget.EditionNames

class ChangeDeviceEditionAdapter : ViewBindingRecyclerAdapter<AdapterChangeDeviceEditionTabBinding, CardTypeBean.EditionType>(AdapterChangeDeviceEditionTabBinding::inflate) {

    /**
     * Assigning this rebinds every row, so both the previous and the new tab repaint. No bounds
     * check is made: an index outside the list simply leaves no row selected.
     */
    var selectedIndex: Int = 0
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        } // 选中索引


    override fun AdapterChangeDeviceEditionTabBinding.onBindViewBinding(
        data: CardTypeBean.EditionType,
        position: Int
    ) {
        name.apply {
            // A blank editionName falls back to EditionNames.nameOf(editionType).
            text = data.editionName.ifEmpty {
                EditionNames.nameOf(data.editionType)
            }
            val isSelected = selectedIndex == position
            // The unselected colour is a translucent grey.
            setTextColor(if (isSelected) getResColor(R.color.common_333) else Color.parseColor("#4D333333"))
            EditTextUtils.setTextBold(this, isSelected)
            this@onBindViewBinding.root.helper.setBackgroundColorNormal(if (isSelected) Color.WHITE else Color.TRANSPARENT)
        }
    }

}
