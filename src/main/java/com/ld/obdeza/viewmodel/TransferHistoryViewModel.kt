/*
 * Fetches the user's transfer history in one request and posts the result to
 * transferHistoryLiveData for the view.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import com.ld.lib_base.ui.BaseViewModel
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.bean.TransferHistoryBean
import com.ld.obdeza.model.TransferHistoryModel
import kotlinx.coroutines.launch

class TransferHistoryViewModel : BaseViewModel<TransferHistoryModel>() {
    val transferHistoryLiveData = StateLiveData<TransferHistoryBean>()

    fun transferHistory() {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["uid"] = UserManager.getInstance().userId
        params["token"] = UserManager.getInstance().token
        // Only page 1 of up to 1000 records is fetched, and no later pages are requested.
        params["current"] = "1"
        params["size"] = "1000"
        viewModelScope.launch { transferHistoryLiveData.value = mModel?.transferHistory(params) }
    }
}
