/*
 * Runs MealModel requests in viewModelScope coroutines and publishes each result to LiveData:
 * price lists to yunAppPriceData, renewal outcomes to renewOrderResultLive.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.DimensionUtils
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.MealDeviceInfoBean
import com.ld.lib_common.bean.ObdeZaPayBean
import com.ld.lib_common.bean.ObdeZaPriceBean
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.model.MealModel
import kotlinx.coroutines.launch

class MealViewModel : BaseViewModel<MealModel>() {
    val yunAppPriceData = MutableLiveData<List<ObdeZaPriceBean>>()
    val borderWidth = DimensionUtils.dpToPx(1.5f)

    fun getYunPP(cardType: Int) {
        viewModelScope.launch {
            val result = mModel.getYunPP(1)
            // Flattens every edition's types, takes the first whose cardType equals the argument
            // and publishes its cphPriceList; null data, null editionTypes or no match publishes
            // an empty list.
            yunAppPriceData.value =
                result.data?.editionTypes?.asSequence()?.flatMap { it.types.asSequence() }
                    ?.find { it.cardType == cardType }?.cphPriceList ?: listOf()
        }
    }

    var mealDeviceInfo: MealDeviceInfoBean? = null
    var currentPriceBean: ObdeZaPriceBean? = null

    val renewOrderResultLive = StateLiveData<ObdeZaPayBean>()

    fun renewDevices(priceId: Int, deviceIds: String) {
        viewModelScope.launch {
            // User id and token are read from UserManager on every call, and priceId is sent as
            // its decimal string, e.g. 12 becomes "12".
            renewOrderResultLive.value = mModel.renewDevices(
                UserManager.getInstance().userId,
                UserManager.getInstance().token,
                priceId.toString(), deviceIds
            )
        }
    }
}
