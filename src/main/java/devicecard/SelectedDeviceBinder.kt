/*
 * Sets the visibility of three mutually exclusive parts of the card: the pick-a-phone text, the
 * multi-phone count, and the single phone's details. Each branch sets every part it does not show
 * to GONE, so a rebound card never keeps a part from an earlier state.
 */
package devicecard

import android.view.View
import com.ld.lib_common.bean.MealDeviceInfoBean
import com.ld.obdeza.databinding.ObdeZaSelectedItemBinding

/**
 * Fills the "selected phone" card of the plan page: the phone's name, id and end time, or the
 * number of phones when several are renewed; with no phone, only the "pick a phone" text.
 */
object SelectedDeviceBinder {

    @JvmStatic
    fun bind(binding: ObdeZaSelectedItemBinding, info: MealDeviceInfoBean?) {
        if (info == null) {
            binding.selectedGroup.visibility = View.GONE
            binding.multiDeviceText.visibility = View.GONE
            binding.leftSelectText.visibility = View.VISIBLE
            return
        }
        binding.leftSelectText.visibility = View.GONE
        // The icon follows the first phone's card type in both the single-phone and the
        // multi-phone case.
        binding.iconView.setIconByType(info.firstDeviceCardType)
        // Only a count above 1 shows the count text; a count of 1 or less shows the single phone's
        // details.
        if (info.number > 1) {
            binding.selectedGroup.visibility = View.GONE
            binding.multiDeviceText.visibility = View.VISIBLE
            binding.multiDeviceText.text = "已选${info.number}台设备"
        } else {
            binding.multiDeviceText.visibility = View.GONE
            binding.selectedGroup.visibility = View.VISIBLE
            // The note, when set and not empty, wins over the alias.
            binding.deviceNameText.text = if (!info.note.isNullOrEmpty()) info.note else info.alias
            binding.deviceIdText.text = "ID: ${info.deviceId}"
            // A null end time shows as empty text.
            binding.remainingDurationText.text = info.formatDeviceEndTime.orEmpty()
        }
    }
}
