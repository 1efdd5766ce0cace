/*
 * Checks the user's device selection, recipient account and hour count, then lends the selected
 * devices to that account and publishes the result through lendDeviceLiveData. Callers must set
 * phoneRecordsSelect and recipientAccount before calling toLendDevices. The other methods build
 * display values from the same selection: the smallest remaining time and a short summary label.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.R
import com.ld.obdeza.model.ObdeZaAuthorizeModel
import kotlinx.coroutines.launch
import util.ResourceUtil
import util.ToastUtil

class ObdeZaAuthorizeViewModel : BaseViewModel<ObdeZaAuthorizeModel>() {

    val lendDeviceLiveData = StateLiveData<Any>()
    var phoneRecordsSelect: List<PhoneRsp.RecordsBean>? = null
    var isCurrentSendRefresh = false
    var recipientAccount: String? = null

    /**
     * 分享
     */
    fun toLendDevices(hours: Int, listener: () -> Unit) {
        // The checks run in order: selection, then account, then hours. The first one that fails
        // shows its toast and returns, so the listener and the request run only when all three
        // pass.
        if (null == this.phoneRecordsSelect || this.phoneRecordsSelect!!.isEmpty()) {
            ToastUtil.show(
                ResourceUtil.getString(R.string.common_auth_please_select_share_device)
            )
            return
        }

        if (recipientAccount.isNullOrEmpty()) {
            ToastUtil.show(ResourceUtil.getString(R.string.common_auth_please_input_friend_account))
            return
        }

        if (hours == 0) {
            ToastUtil.show(ResourceUtil.getString(R.string.common_check_authorize_time))
            return
        }
        viewModelScope.launch {
            val devices = getDevices(this@ObdeZaAuthorizeViewModel.phoneRecordsSelect!!)
            // The listener runs before the request is sent, so it fires whatever the lend result
            // turns out to be.
            listener()
            // If mModel is null, the LiveData receives null instead of a result.
            lendDeviceLiveData.setValue(mModel?.lendDevice(
                UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken(),
                devices,
                this@ObdeZaAuthorizeViewModel.recipientAccount!!,
                hours.toString()
            ))
        }

    }

    /**
     * Joins the device ids with commas and then drops the trailing comma, e.g. ids 3 and 7 give
     * "3,7", and an empty list gives "".
     */
    fun getDevices(phoneRecordsSelect: List<PhoneRsp.RecordsBean>): String {
        val sb = java.lang.StringBuilder()
        for (i in phoneRecordsSelect.indices) {
            sb.append(phoneRecordsSelect[i].deviceId).append(",")
        }
        val s = sb.toString()
        return if (s.isNotEmpty()) s.substring(0, s.length - 1) else ""
    }

    /**
     * 选中云手机的最小剩余时间
     */
    fun getSelectObdeZaMinHours(): Int {
        if (this.phoneRecordsSelect != null && this.phoneRecordsSelect!!.isNotEmpty()) {
            // Zero marks the value as not yet set, so a record whose remainTime is 0 gets replaced
            // by the next record's value: [0, 120] yields 120, not 0.
            var remainTime = 0L
            phoneRecordsSelect?.forEach { recordsBean ->
                if (remainTime == 0L) {
                    remainTime = recordsBean.remainTime
                } else {
                    if (remainTime > recordsBean.remainTime) {
                        remainTime = recordsBean.remainTime
                    }
                }
            }
            // Integer division rounds down, e.g. a minimum of 150 gives 2.
            return (remainTime / 60).toInt()
        }
        // With no selection the method returns 1, not 0.
        return 1
    }

    fun getTvSelectObdeZa(): String {
        if (this.phoneRecordsSelect != null && this.phoneRecordsSelect!!.isNotEmpty()) {
            val size = phoneRecordsSelect!!.size
            // One device shows its alias alone. Several show the first alias, the "etc" unit
            // string, the count and the "set" unit string.
            return if (size == 1) {
                phoneRecordsSelect!![0].alias
            } else {
                phoneRecordsSelect!![0].alias + ResourceUtil.getString(R.string.common_etc_unit) + size + ResourceUtil.getString(
                    R.string.common_set_unit
                )
            }
        }
        return ""
    }
}
