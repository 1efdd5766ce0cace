/*
 * Builds the signature for a redemption request and posts the model's reply to exchangeLiveData.
 * exchange reads the user id and app key, signs them together with the code and the time, and
 * launches the request in viewModelScope, so the request is cancelled if the view model is
 * cleared.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.GsonBuilder
import com.ld.lib_base.ui.BaseViewModel
import com.ld.obdeza.bean.ExchangeWelfareBean
import com.ld.obdeza.model.ExchangeWelfareModel
import com.ld.sdk.account.api.AccountMgr
import com.ld.sdk.account.utils.Algorithms
import kotlinx.coroutines.launch
import java.util.SortedMap
import java.util.TreeMap

/**
 * Redeems a welfare code for the signed-in user on the activity service. The request is signed
 * as the account platform's requests are (the account SDK's signMap): the upper-case MD5 of the JSON of
 * the sorted parameters with the app key.
 */
class ExchangeWelfareViewModel : BaseViewModel<ExchangeWelfareModel>() {

    private val exchangeResult = MutableLiveData<ExchangeWelfareBean>()

    fun exchangeLiveData(): LiveData<ExchangeWelfareBean> = exchangeResult

    fun exchange(redemptionCode: String) {
        val uid = UserManager.getInstance().userId
        // Unix time in seconds. The same string goes into the signature and into the request.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // A TreeMap keeps its keys in alphabetical order, so Gson writes appkey, redemptionCode,
        // timestamp, uid whatever order they were put in.
        val params: SortedMap<String, String> = TreeMap()
        params["redemptionCode"] = redemptionCode
        // A missing user id is signed as an empty string, while the request itself receives the
        // raw uid.
        params["uid"] = uid.orEmpty()
        params["timestamp"] = timestamp
        params["appkey"] = AccountMgr.getInstance().mAppKey.orEmpty()
        val json = GsonBuilder().disableHtmlEscaping().create().toJson(params)
        // If md5 returns null, the sign is an empty string.
        val sign = Algorithms.md5(json.toByteArray())?.uppercase().orEmpty()
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting value directly is allowed here.
            exchangeResult.value = mModel.exchangeWelfare(redemptionCode, uid, timestamp, sign)
        }
    }
}
