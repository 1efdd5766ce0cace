/*
 * Binds the plan list and keeps the single selection as a data index, not on the beans. select
 * moves it and redraws only the old and new rows, setList resets it to the first plan, and
 * selectedItem reads the plan under it. Positions are shifted by headerLayoutCount between data
 * indices and adapter positions.
 */
package com.ld.obdeza.adapter

import android.graphics.Paint
import android.view.View
import app.pay.support.PriceFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.lib_common.bean.ObdeZaPriceBean
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ObdeZaPriceListAdapterBinding

/**
 * The plans of the plan page, one selected at a time (the first one at first): name, price,
 * price before discount and the price of one day.
 */
class PriceListAdapter :
    BaseQuickAdapter<ObdeZaPriceBean, BaseViewHolder>(R.layout.yun_phone_price_list_adapter) {

    private var selectedPosition = 0

    /** The plan selected now, null while the list is empty. */
    fun selectedItem(): ObdeZaPriceBean? = data.getOrNull(selectedPosition)

    /** Selects the plan at [position] of the data (headers not counted). */
    fun select(position: Int) {
        // Reselecting the current plan, or an index outside the data, changes nothing.
        if (position == selectedPosition || position !in data.indices) return
        val last = selectedPosition
        selectedPosition = position
        // Adapter positions count header rows; for example, with one header, data index 2 is
        // adapter position 3.
        notifyItemChanged(last + headerLayoutCount)
        notifyItemChanged(position + headerLayoutCount)
    }

    override fun setList(list: Collection<ObdeZaPriceBean>?) {
        selectedPosition = 0
        super.setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: ObdeZaPriceBean) {
        val binding = ObdeZaPriceListAdapterBinding.bind(holder.itemView)
        // Turns the adapter position back into a data index the same way.
        val position = holder.layoutPosition - headerLayoutCount
        binding.clColumn.isSelected = position == selectedPosition
        binding.tvType.text = item.name
        binding.tvPrice.text = PriceFormat.formatPrice(item.price)
        // The old price and the saving show only when the original price is higher. For example,
        // 30 before and 25 now shows a struck-through 30 and a saving of 5.
        val discounted = item.originalPrice > item.price
        binding.tvOriginalPrice.visibility = if (discounted) View.VISIBLE else View.GONE
        binding.tvOriginalPrice.text = "¥" + PriceFormat.formatPrice(item.originalPrice)
        binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvDiscountPriceLabel.visibility = if (discounted) View.VISIBLE else View.GONE
        binding.tvDiscountPriceLabel.text = "立省" + PriceFormat.formatPrice(item.originalPrice - item.price) + "元"
        binding.tvRecommendContent.visibility = if (item.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvRecommendContent.text = item.description
        binding.tvPriceOneDay.text = item.deviceInfo.orEmpty()
    }
}
