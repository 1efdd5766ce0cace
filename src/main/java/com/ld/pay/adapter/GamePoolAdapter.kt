/*
 * Binds each PriceDataSet.GamePool in the list to an item row and keeps a single selected
 * position, which starts at 0. toggleSelect moves the selection and asks the list to redraw only
 * the old and new rows. Each bind then shows the check image on the selected row only.
 * getSelectedGamePoolId reads the id at the stored position and falls back to 0 when that position
 * has no item.
 */
package com.ld.pay.adapter

import android.util.TypedValue
import android.view.View
import image.loadWithFallbacks
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.bean.PriceDataSet
import com.ld.pay.databinding.PayOrderGamePoolItemBinding

class GamePoolAdapter: ViewBindingRecyclerAdapter<
        PayOrderGamePoolItemBinding, PriceDataSet.GamePool>(
    PayOrderGamePoolItemBinding::inflate
) {

    /**
     * Starts at 0, so the first item counts as selected before any toggleSelect call; nothing here
     * checks it against the list size.
     */
    private var selectedPosition = 0

    fun getSelectedGamePoolId(): Int {
        // Returns 0 for an empty list or a stale position, e.g. selectedPosition 3 with only two
        // items.
        return data.getOrNull(selectedPosition)?.id ?: 0
    }

    fun toggleSelect(position: Int) {
        // Choosing the row that is already selected returns early, so no row is rebound.
        if (selectedPosition == position) return
        val lastSelectedIndex = selectedPosition
        selectedPosition = position
        // The old row must be rebound too, otherwise its check image would stay visible next to
        // the new one.
        notifyItemChanged(lastSelectedIndex)
        notifyItemChanged(selectedPosition)
    }

    override fun PayOrderGamePoolItemBinding.onBindViewBinding(
        data: PriceDataSet.GamePool,
        position: Int
    ) {
        // The selected row gets a disabled background and a visible check image, and every other
        // row gets the reverse.
        backgroundView.isEnabled = selectedPosition != position
        selectedImage.visibility = if (selectedPosition == position) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // 12dp corner radius, rounded to whole pixels
        iconImage.loadWithFallbacks(
            data.icon,
            cornerRadius = (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                BaseApplication.getInstance().resources.displayMetrics
            ) + 0.5f).toInt()
        )
        nameText.text = data.gameName
    }
}
