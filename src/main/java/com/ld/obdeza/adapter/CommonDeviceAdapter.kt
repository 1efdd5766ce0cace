/*
 * Binds a device picker's phone rows and keeps the selection on the beans themselves: each bean's
 * isSelected drives its check box, getSelectedCount counts it and selectAll sets it everywhere.
 * The transfer picker is recognised by comparing the page title with the transfer-picker string.
 * On that picker, TransferEligibility decides which rows are dimmed.
 */
package com.ld.obdeza.adapter

import android.view.View
import app.device.util.DateUtils
import app.device.util.DeviceNameFormatter
import app.device.util.TransferEligibility
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ItemSelectDeviceBinding

/**
 * The phone rows of a device picker (SelectDeviceActivity): name, id, remaining time and a check
 * box showing the row's isSelected. On the transfer picker (its page title is the transfer title)
 * a phone that cannot be transferred is dimmed.
 */
class CommonDeviceAdapter(
    private val showCheckBox: Boolean,
    private val pageTitle: String
) : BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder>(R.layout.item_select_device) {

    /**
     * Read on every bind; an empty title is never the transfer picker.
     */
    private val isTransfer: Boolean
        get() = pageTitle.isNotEmpty() && pageTitle == context.getString(R.string.common_choose_transfer_device)

    override fun convert(holder: BaseViewHolder, item: PhoneRsp.RecordsBean) {
        val binding = ItemSelectDeviceBinding.bind(holder.itemView)
        binding.name.text = DeviceNameFormatter.getDisplayName(item.note, item.alias, item.deviceId)
        binding.ipType.text = "ID ${item.deviceId}"
        binding.time.text = DateUtils.formatRemainingDays(item.remainTime, context)
        binding.checkBox.visibility = if (showCheckBox) View.VISIBLE else View.GONE
        // The row's click selects; the box only shows the state.
        binding.checkBox.isClickable = false
        binding.checkBox.isChecked = item.isSelected
        // Dimming only marks the row; this adapter does not block its selection.
        binding.root.alpha = if (isTransfer && !TransferEligibility.canTransfer(item, false)) 0.5f else 1f
    }

    /** How many rows are selected. */
    fun getSelectedCount(): Int = data.count { it.isSelected }

    /** Selects or clears every row. */
    fun selectAll(selected: Boolean) {
        for (item in data) {
            item.isSelected = selected
        }
        // Any row's box may change, so the whole list is redrawn.
        notifyDataSetChanged()
    }
}
