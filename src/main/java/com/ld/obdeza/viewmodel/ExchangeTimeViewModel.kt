/*
 * Backs a time-exchange screen: each request method starts a coroutine in viewModelScope, waits
 * for the model's suspend call and posts the result to its own StateLiveData. The three nullable
 * fields only hold values that callers set and read.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.ExchangeTimeResultBean
import com.ld.lib_common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.bean.ExchangeRecordBean
import com.ld.obdeza.bean.ExchangeSetMealBean
import com.ld.obdeza.bean.InviteInfoBean
import com.ld.obdeza.model.ExchangeTimeModel
import kotlinx.coroutines.launch

class ExchangeTimeViewModel : BaseViewModel<ExchangeTimeModel>() {

    val exchangeRecordLiveData = StateLiveData<List<ExchangeRecordBean>>()
    val inviteInfoLiveData = StateLiveData<InviteInfoBean>()
    val exchangeLiveData = StateLiveData<Any>()

    var phoneRecord: PhoneRsp.RecordsBean? = null

    var selectExchangeSetMealBean: ExchangeSetMealBean? = null

    var exchangeTimeResultBean: ExchangeTimeResultBean? = null


    fun obtainRecordList() {
        viewModelScope.launch {
            // Because of the safe call, a null mModel sets the value to null, so observers still
            // receive an update.
            exchangeRecordLiveData.value = mModel?.obtainRecordList()
        }
    }


    fun inviteInfo() {
        //  请求邀请页信息
        viewModelScope.launch {
            inviteInfoLiveData.value = mModel?.inviteInfo()
        }
    }


    /**
     * The deviceIds string and hours reach the model unchanged, and the result is published
     * untyped as Any.
     */
    fun exchange(deviceIds: String, hours: Int) {
        viewModelScope.launch {
            exchangeLiveData.value = mModel?.exchange(deviceIds, hours)
        }
    }

    /**
     * 生成套餐数据
     */
    fun generateExchangeSetMealList(): List<ExchangeSetMealBean> {
        // Each call builds a new list with nothing selected, so changing a selection never affects
        // an earlier list.
        return mutableListOf<ExchangeSetMealBean>().apply {
            add(ExchangeSetMealBean(hour = 8, isSelected = false))
            add(ExchangeSetMealBean(hour = 24, isSelected = false))
            add(ExchangeSetMealBean(hour = 72, isSelected = false))
            add(ExchangeSetMealBean(hour = 120, isSelected = false))
            add(ExchangeSetMealBean(hour = 720, isSelected = false))
            add(ExchangeSetMealBean(hour = 2160, isSelected = false))
        }
    }

}
