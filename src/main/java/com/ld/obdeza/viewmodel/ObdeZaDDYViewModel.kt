/*
 * Loads the info of one device, asks the model for a yun install and restarts devices. Each
 * request runs in viewModelScope, so it is cancelled when the view model is cleared. The info and
 * restart results go to their StateLiveData2 fields, which get null if mModel is null.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonArray
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.ObdeZaDDYModel
import kotlinx.coroutines.launch

class ObdeZaDDYViewModel : BaseViewModel<ObdeZaDDYModel>() {

    val phoneInfoLivaData = StateLiveData2<PhoneRsp.RecordsBean>()
    val restartLivaData = StateLiveData2<Any>()
    /**
     * No method in this class writes to phoneListLivaData.
     */
    val phoneListLivaData = StateLiveData2<PhoneRsp>()
    fun getPhoneInfo(deviceId: Int) {
        viewModelScope.launch {
            phoneInfoLivaData.value =
                mModel?.getPhoneInfo(
                    UserManager.getInstance().getUserId(),
                    UserManager.getInstance().getToken(),
                    deviceId
                )
        }
    }

    fun getYunInstall(joa: JsonArray) {
        viewModelScope.launch {
            // The result of this call is discarded, and no LiveData is updated.
            mModel?.getYunInstall(joa)

        }
    }

    fun restart(deviceIds: String) {
        viewModelScope.launch {
            // deviceIds is passed through exactly as the caller formats it.
            restartLivaData.value = mModel?.restart(
                UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken(),
                deviceIds
            )
        }
    }
}
