/*
 * Runs phone and phone-group requests for the signed-in user in the view model's coroutine scope
 * and puts each result in its own StateLiveData2 field for observers. Each of the four public
 * methods launches one coroutine, awaits the matching BathPhoneModel call through mModel, and
 * assigns what it returns. If mModel is null, no request is made and null is assigned. The group
 * calls take the user id and token from UserManager; the phone list instead takes a URL from
 * AppConfig and query parameters built by HomeViewModel.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import appconfig.AppConfig
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.BathPhoneModel
import kotlinx.coroutines.launch

class BathPhoneViewModel: BaseViewModel<BathPhoneModel>() {
    /**
     * Each LiveData keeps only the latest result of its request, so a quick repeat call replaces
     * the earlier value.
     */
    val getObdeZaLivaData: StateLiveData2<PhoneRsp> = StateLiveData2()
    val groupSaveLivaData: StateLiveData2<Any> = StateLiveData2()
    val groupDeleteLivaData: StateLiveData2<Any> = StateLiveData2()
    val groupYunDevicesLivaData: StateLiveData2<Any> = StateLiveData2()

    /**
     * The phones of group "groupId" (-1: all of the user's phones), first page, as the phones tab
     * asks for them; posted to getObdeZaLivaData.
     */
    fun getObdeZa(groupId: Int) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so the value is assigned directly once
            // the suspended call returns.
            getObdeZaLivaData.value = mModel?.getObdeZa(
                AppConfig.NEW_YUN_PHONE_LIST_URL,
                HomeViewModel.buildQueryParams(1, groupId, 0, null, null)
            )
        }
    }

    /**
     * Deletes group groupId for the current user and assigns the result to groupDeleteLivaData.
     */
    fun groupDelete(groupId: Int) {
        viewModelScope.launch {
            val result = mModel?.groupDelete(
                UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken(),
                groupId
            )
            groupDeleteLivaData.value = result
        }
    }

    /**
     * 创建分组
     */
    fun groupSave(groupName: String, id: Int) {
        viewModelScope.launch {
            val result = mModel?.groupSave(
                UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken(),
                groupName,
                id
            )
            groupSaveLivaData.value = result
        }
    }

    /**
     * 分组绑定实例
     */
    fun groupYunDevices(deviceIds: String,groupId:Int) {
        // deviceIds goes to the model as one unchanged string, so any list format is the model's
        // to read.
        viewModelScope.launch {
            val result = mModel?.groupYunDevices(
                UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken(),
                deviceIds,
                groupId
            )
            groupYunDevicesLivaData.value = result
        }
    }

}
