/*
 * Runs the payment calls for the UI. Each public method launches a coroutine in viewModelScope,
 * calls the model (most with the current user id and token from UserManager), and puts the result
 * into a LiveData. Purchase and renewal both write to getPhoneBuyLiveData, so observers see
 * whichever call finished last. Order status and game pools each have their own LiveData.
 */
package com.ld.pay

import account.UserManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.PriceDataSet
import com.ld.lib_common.bean.ObdeZaPayBean
import com.ld.network.observer.StateLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2
import app.pay.model.OrderMatcher
import app.pay.model.PayState

/**
 * 支付相关ViewModel
 */
class PayViewModel : BaseViewModel<PayModel>() {

    companion object {
        const val TAG = "PayViewModel"
    }

    val getPhoneBuyLiveData = StateLiveData<ObdeZaPayBean>()
    val orderStatusLiveData = MutableLiveData<PayState>()
    private val _gamePoolList = MutableLiveData<List<PriceDataSet.GamePool>?>()
    val gamePoolList: LiveData<List<PriceDataSet.GamePool>?>
        get() = _gamePoolList

    /**
     * Requests order records with the fixed arguments 1 and 1000, then lets OrderMatcher pick the
     * record for orderId from that batch.
     */
    fun checkOrderStatus(orderId: String?): Job = viewModelScope.launch {
        val response = mModel.queryOrderRecords(
            UserManager.getInstance().userId,
            UserManager.getInstance().token,
            1,
            1000,

        )

        val data = response.data
        // Setting value directly works because viewModelScope runs on the main dispatcher. A
        // failed response gives PayState.Empty.INSTANCE instead of a match.
        orderStatusLiveData.value = if (response.isSuccess) {
            OrderMatcher.INSTANCE.findOrder(orderId, data?.records)
        } else {
            PayState.Empty.INSTANCE
        }
    }

    /**
     * Callers that leave out gamePoolId send 0.
     */
    fun getPhoneBuy(
        priceId: Int, num: Int, gamePoolId: Int = 0
    ) = viewModelScope.launch {
        getPhoneBuyLiveData.value =
            mModel.getPhoneBuy(
                UserManager.getInstance().userId,
                UserManager.getInstance().token,
                priceId, num, gamePoolId
            )
    }


    fun queryGamePoolList(cardType: Int) = viewModelScope.launch {
        val result = mModel.queryGamePoolList(cardType)

        if (result.isSuccess) {
            val poolList = result.data
            Logger2.info(TAG, "queryGamePoolList: success size=${poolList?.size}")
        } else {
            Logger2.warn(TAG, "queryGamePoolList: failure ${result.code}, ${result.msg}")
        }
        // Set whether or not the call succeeded, so on failure observers get result.data as
        // returned, which may be null.
        _gamePoolList.value = result.data
    }

    /**
     * 续费设备
     * @param priceId 价格id
     * @param deviceIds 续费设备
     */
    fun renewDevices(priceId: Int, deviceIds: String) = viewModelScope.launch {
        // Uses the same LiveData as getPhoneBuy.
        getPhoneBuyLiveData.value =
            mModel.renewDevices(
                UserManager.getInstance().userId,
                UserManager.getInstance().token,
                priceId, deviceIds
            )
    }

}
