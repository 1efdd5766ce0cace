/*
 * Binds the exchange-hours phone picker and keeps single selection on the beans. selectOnly marks
 * the tapped position and clears every other phone, and selected returns the marked phones.
 */
package com.ld.obdeza.adapter

import android.view.View
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.databinding.ObdeZaSelectDeviceItemBinding
import app.device.util.DeviceNameFormatter

/** The phones of the exchange-hours phone picker: name, id and a check box per phone. */
class ExchangeTimeDeviceAdapter :
    ViewBindingRecyclerAdapter<ObdeZaSelectDeviceItemBinding, PhoneRsp.RecordsBean>(ObdeZaSelectDeviceItemBinding::inflate) {

    override fun ObdeZaSelectDeviceItemBinding.onBindViewBinding(data: PhoneRsp.RecordsBean, position: Int) {
        nameText.text = DeviceNameFormatter.formatName(data)
        deviceIdText.text = "ID: ${data.deviceId}"
        androidVersionText.visibility = View.GONE
        checkBox.isChecked = data.isSelected
        // The row's click (the adapter's item click) selects; the box only shows the state.
        checkBox.isClickable = false
    }

    /** Makes [position] the only selected phone. */
    fun selectOnly(position: Int) {
        // A position outside the data clears every phone.
        for (i in data.indices) {
            data[i].isSelected = i == position
        }
        notifyDataSetChanged()
    }

    /**
     * Reads the beans' flags, so phones selected before the list was set count too.
     */
    fun selected(): List<PhoneRsp.RecordsBean> = data.filter { it.isSelected }
}
