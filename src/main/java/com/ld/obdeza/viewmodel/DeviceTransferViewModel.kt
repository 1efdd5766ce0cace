/*
 * Validates and confirms a device transfer, sends it through the model and loads whether a trade
 * password exists. transferDevice needs selectTransferDevice set first. It checks the selection,
 * recipient and security password, joins the device ids with commas and shows a warning popup
 * whose confirmation passes the values to the caller's listener. requestTransferDevice sends ids,
 * buyer and password with the current user's id and token and posts the result to
 * transferDeviceLiveData.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.manager.SafetyVerifier
import app.navigation.ActivityRouter
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.bean.TransferResultBean
import com.ld.lib_common.ui.popup.TransferWarnPopup
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.R
import com.ld.obdeza.model.DeviceTransferModel
import kotlinx.coroutines.launch
import util.ResourceUtil
import util.ToastUtil

class DeviceTransferViewModel : BaseViewModel<DeviceTransferModel>() {

    /**
     * If this is null or empty, transferDevice stops with a toast.
     */
    var selectTransferDevice: List<PhoneRsp.RecordsBean>? = null

    fun dealTransferDeviceResult(code: Int, msg: String?) {
        ActivityRouter.navigator.openTransferResult(TransferResultBean(code, msg))
    }

    val transferDeviceLiveData = StateLiveData<Any?>()

    fun getGlobalData() {
        viewModelScope.launch {
            // Nothing is posted if the model, response data or hasPwd2nd is null; otherwise the
            // raw flag goes to SafetyVerifier and its boolean form to hasTradePwdLiveData.
            mModel?.getGlobalData()
                ?.data
                ?.let {
                    it.hasPwd2nd?.let {
                        SafetyVerifier.getInstance().setHasTradePassword(it)
                        // 1 means a trade password has been set
                        hasTradePwdLiveData.value = it == 1
                    }
                }
        }
    }


    fun requestTransferDevice(deviceIds: String, buyer: String, pwd2nd: String) {
        viewModelScope.launch {
            // Set after the suspending call returns; with no model the value posted is null.
            transferDeviceLiveData.value = mModel?.transferDevice(
                UserManager.getInstance().userId,
                UserManager.getInstance().token,
                deviceIds, buyer, pwd2nd
            )
        }
    }

    fun transferDevice(
        context: Context, recipientAccount: String, securityPwd: String,
        transferListener: (String, String, String) -> Unit
    ) {
        if (selectTransferDevice == null || selectTransferDevice!!.isEmpty()) {
            ToastUtil.show(ResourceUtil.getString(R.string.common_trans_select_device_to_transfer))
            return
        }
        if (recipientAccount.isEmpty()) {
            ToastUtil.show(ResourceUtil.getString(R.string.yun_phone_please_input_recipient_account))
            return
        }
        if (securityPwd.isEmpty()) {
            ToastUtil.show(ResourceUtil.getString(R.string.common_security_not_empty))
            return
        }
        // Runs after the empty check, so an empty password gets its own message and any shorter
        // than 6 characters is a format error.
        if (securityPwd.length < 6) {
            ToastUtil.show(ResourceUtil.getString(R.string.common_security_wrong_format))
            return
        }
        val sb = StringBuilder()
        selectTransferDevice?.apply {
            for (bean in this) {
                sb.append(bean.deviceId).append(",")
            }
        }
        // drop the trailing comma
        val phones = sb.substring(0, sb.length - 1)
        // The popup is given the device count, and the listener runs only from onConfirm.
        TransferWarnPopup(
            context, selectTransferDevice!!.size, recipientAccount,
            object : TransferWarnPopup.TransferWarnCallBack {
                override fun onConfirm() {
                    transferListener(phones, recipientAccount, securityPwd)
                }
            }
        )
            .showPopupWindow()
    }

    val hasTradePwdLiveData = MutableLiveData<Boolean>()

}
