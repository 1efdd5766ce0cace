/*
 * Fetches the user's purchase records page by page and cancels a pay order by id, assigning each
 * result to a StateLiveData. The page and totalPages fields carry paging state across
 * getConsumeRecords calls.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.RechargeRsp
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.model.BuyRecordModel
import kotlinx.coroutines.launch

class BuyRecordViewModel: BaseViewModel<BuyRecordModel>() {
    val consumeRecordsLivaData: StateLiveData<RechargeRsp?> = StateLiveData()
    val cancelOrderLd: StateLiveData<Any> = StateLiveData()
    /**
     * page changes before the request starts, so it moves even if that request fails.
     */
    var page = 1
    var totalPages = 1

    fun cancelPayOrder(id: String) {
        viewModelScope.launch {
            val result = mModel?.cancelPayOrder(
                UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken(),
                id
            )
            cancelOrderLd.value = result
        }
    }

    fun getConsumeRecords(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        } else {
            // Two loads after a refresh leave page at 3; another refresh resets it to 1.
            page++
        }

        viewModelScope.launch {
            val result = mModel?.getConsumeRecords(
                UserManager.getInstance().getUserId(),
                UserManager.getInstance().getToken(),
                page,
                1000
            )
            // If data is null, totalPages keeps its previous value, but the result is still
            // assigned below.
            if (result?.data != null) {
                totalPages = result.data!!.pages
            }
            consumeRecordsLivaData.value = result
        }
    }

}
