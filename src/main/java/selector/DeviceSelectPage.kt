/*
 * Contract each pager page implements, so the pager can notify it and select, clear or read its
 * checked phones.
 */
package selector

import com.ld.lib_common.bean.PhoneRsp

/** One page of a device-selection pager (one edition's phones). */
interface DeviceSelectPage {
    /** The page became the pager's current one. */
    fun onSelected()

    fun selectAll()

    fun unselectAll()

    fun getSelectedDevices(): List<PhoneRsp.RecordsBean>
}
