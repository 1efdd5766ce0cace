/*
 * Binds each phone a device change left unchanged into one row of icon, label, name and formatted
 * end time; the end time shows empty when missing.
 */
package com.ld.obdeza.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ld.lib_common.bean.PhoneRsp
import com.ld.obdeza.R
import com.ld.obdeza.databinding.AdapterChangeDeviceResultItemBinding

/** The phones a device change could not change (below the result header): type, name, end time. */
class ChangeDeviceResultAdapter :
    BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder>(R.layout.adapter_change_device_result_item) {

    override fun convert(holder: BaseViewHolder, item: PhoneRsp.RecordsBean) {
        val binding = AdapterChangeDeviceResultItemBinding.bind(holder.itemView)
        // the edition icon and name of the card type (3 the gaming edition GVIP, else VIP)
        binding.ivType.setImageResource(if (item.cardType == 3) R.mipmap.ic_yun_gvip else R.mipmap.ic_yun_normal)
        binding.ipType.text = if (item.cardType == 3) "GVIP" else "VIP"
        // An empty or null note falls back to the alias, and a null alias to the device id. For
        // example, no note, no alias and id 42 shows 42.
        binding.name.text = if (item.note.isNullOrEmpty()) (item.alias ?: item.deviceId.toString()) else item.note
        binding.time.text = item.formatDeviceEndTime.orEmpty()
    }
}
