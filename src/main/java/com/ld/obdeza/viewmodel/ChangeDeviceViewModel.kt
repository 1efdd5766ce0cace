/*
 * Loads card types and submits device-change requests through the model inside viewModelScope
 * coroutines, publishing results as LiveData. queryCardTypes publishes non-null success data and
 * toasts the message for any other response. requestChangeDevice publishes success and empty
 * responses, passes failed and error responses to the caller's callback, and then signals dialog
 * dismissal.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.CardTypeBean
import com.ld.lib_common.bean.WrapMsgChangeDeviceRsp
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiSuccessResponse
import com.ld.obdeza.model.ChangeDeviceModel
import kotlinx.coroutines.launch
import util.ToastUtil

class ChangeDeviceViewModel:BaseViewModel<ChangeDeviceModel>() {

    /**
     * Receives the message, code and data of success or empty change responses.
     */
    val requestChangeDeviceLd = MutableLiveData<WrapMsgChangeDeviceRsp>()

    /**
     * Set to true after each change response is handled, whatever its kind.
     */
    val dismissDialogLd = MutableLiveData<Boolean>()

   private val _cardTypeData = MutableLiveData<CardTypeBean>()
    val cardTypeData: LiveData<CardTypeBean>
        get() = _cardTypeData

    fun queryCardTypes() {
        viewModelScope.launch {
            // A success whose data is null changes nothing and shows no toast.
            when (val response = mModel.requestCardTypes()) {
                is ApiSuccessResponse -> {
                    response.data?.let {
                        _cardTypeData.value = it
                    }
                }
                else -> {
                    ToastUtil.showToast(response.msg)
                }
            }
        }
    }


    /**
     * 换设备请求
     */
    fun requestChangeDevice(
        deviceIds: String, newCardType: Int, gamePoolId:Int,onFailure:(code:Int?,msg:String?)->Unit
    ) {
        viewModelScope.launch {
            val response = mModel.requestChangeDevice(
                UserManager.getInstance().userId,
                UserManager.getInstance().token,
                deviceIds,
                newCardType,
                gamePoolId
            )

            when (response){
                is ApiSuccessResponse,is ApiEmptyResponse ->{
                    // Empty responses also land here, so observers must handle a null data field.
                    requestChangeDeviceLd.value = WrapMsgChangeDeviceRsp(response.msg,response.code,response.data)
                }
                is ApiFailedResponse->{
                    onFailure.invoke(response.code,response.msg)
                }
                is ApiErrorResponse->{
                    onFailure.invoke(response.code,response.msg)
                }
            }
            // Reached after both the success and failure branches.
            dismissDialogLd.value = true

        }
    }
}
