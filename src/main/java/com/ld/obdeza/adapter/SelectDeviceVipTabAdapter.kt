/*
 * Shows each type's cardName as a tab and highlights the selected position with an indicator and
 * darker text. setSelectPosition redraws all rows so the highlight moves.
 */
package com.ld.obdeza.adapter

import androidx.core.view.isVisible
import com.ld.lib_base.bean.VipListBean
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.helper.getColor
import com.ld.obdeza.R
import com.ld.obdeza.databinding.MealVipTabItemBinding

class SelectDeviceVipTabAdapter : ViewBindingRecyclerAdapter<MealVipTabItemBinding, VipListBean.TypesBean>(
    MealVipTabItemBinding::inflate
)  {

    /**
     * Starts at 0, so the first tab looks selected before any call.
     */
    private var selectPosition:Int=0

    fun setSelectPosition(p: Int){
        this.selectPosition=p
        notifyDataSetChanged()
    }

    override fun MealVipTabItemBinding.onBindViewBinding(
        data: VipListBean.TypesBean,
        position: Int
    ) {
        vIndicator.isVisible=position==selectPosition
        tvCardName.text=data.cardName
        // Both branches set a colour because a recycled row would otherwise keep its earlier
        // colour.
        if (position==selectPosition){
            tvCardName.setTextColor(getColor(R.color.common_333))
        }else{
            tvCardName.setTextColor(getColor(R.color.common_999999))
        }
    }


}
