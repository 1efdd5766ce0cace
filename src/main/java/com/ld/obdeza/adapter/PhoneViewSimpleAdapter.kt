/*
 * Renders device records as tiles in three styles. Guide records show only the buy image. The tile
 * at mSelectedPosition gets an accent border and the current-device marker, and the others show a
 * formatted name on a gray background. setSelectedDevice moves the highlight and redraws every
 * row.
 */
package com.ld.obdeza.adapter

import android.graphics.Color
import androidx.core.view.isVisible
import app.device.util.DeviceNameFormatter
import com.ld.lib_base.ui.ViewBindingRecyclerAdapter
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.helper.resColor
import com.ld.obdeza.R
import com.ld.obdeza.databinding.AdapterPhoneSimpleBinding

class PhoneViewSimpleAdapter : ViewBindingRecyclerAdapter<AdapterPhoneSimpleBinding, PhoneRsp.RecordsBean>(AdapterPhoneSimpleBinding::inflate) {

    /**
     * Starts at 0, so the first tile is highlighted until setSelectedDevice is called.
     */
    private var mSelectedPosition = 0;
    override fun AdapterPhoneSimpleBinding.onBindViewBinding(data: PhoneRsp.RecordsBean, position: Int) {
        // Guide records ignore selection, so a guide at the selected index still shows as the buy
        // tile.
        if (data.isGuide) {
            root.helper.setBackgroundColorNormal(Color.TRANSPARENT)
            tvName.isVisible = false;
            ivIcon.isVisible = false;
            tvCurrentDevice.isVisible = false;
            ivBuy.isVisible = true;
        } else {
            // The selected tile hides the name and shows the current-device marker instead.
            if (position == mSelectedPosition) {
                root.helper.apply {
                    setBorderColorNormal(resColor(R.color.common_00D9C5))
                    setBackgroundColorNormal(Color.TRANSPARENT)
                }
                apply {
                    ivIcon.isVisible = true;
                    ivBuy.isVisible = false;
                    tvName.isVisible = false;
                    tvCurrentDevice.isVisible = true;
                    ivIcon.setIconByType(data.cardType)
                }
            } else {
                root.helper.apply {
                    setBorderColorNormal(resColor(R.color.common_divider_line))
                    setBackgroundColorNormal(Color.parseColor("#F5F7F7"))
                }
                apply {
                    tvName.isVisible = true;
                    ivIcon.isVisible = true;
                    ivBuy.isVisible = false;
                    tvCurrentDevice.isVisible = false;
                    tvName.text = (DeviceNameFormatter.formatName(data));
                    ivIcon.setIconByType(data.cardType)
                }
            }
        }
    }

    /**
     * There is no range check; all rows are redrawn through notifyDataSetChanged.
     */
    fun setSelectedDevice(position: Int) {
        mSelectedPosition = position;
        notifyDataSetChanged()
    }
}
