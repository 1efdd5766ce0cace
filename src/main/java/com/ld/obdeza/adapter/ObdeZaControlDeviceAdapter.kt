/*
 * Binds the control panel's phones: setIconByType chooses the icon from the card type and
 * DeviceNameFormatter the shown name. The current-device label appears only on the row whose
 * device id equals the id given at construction. That id is fixed for the adapter's life, so
 * marking another phone needs a new adapter.
 */
package com.ld.obdeza.adapter

import android.view.View
import app.device.util.DeviceNameFormatter
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.databinding.AdapterObdeZaControlDeviceBinding

/**
 * The phones of the remote screen's control panel (ObdeZaControlPopup): icon by card type, name
 * and id; the phone on screen ([currentDeviceId]) is marked as the current one.
 */
class ObdeZaControlDeviceAdapter(private val currentDeviceId: Int) :
    ViewBindingRecyclerAdapter<AdapterObdeZaControlDeviceBinding, PhoneRsp.RecordsBean>(
        AdapterObdeZaControlDeviceBinding::inflate
    ) {

    override fun AdapterObdeZaControlDeviceBinding.onBindViewBinding(data: PhoneRsp.RecordsBean, position: Int) {
        ivIcon.setIconByType(data.cardType)
        tvName.text = DeviceNameFormatter.getDisplayName(data.note, data.alias, data.deviceId)
        tvDeviceId.text = data.deviceId.toString()
        tvCurrentDevice.visibility = if (data.deviceId == currentDeviceId) View.VISIBLE else View.GONE
    }
}
