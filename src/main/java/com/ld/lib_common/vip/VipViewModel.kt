/*
 * Exposes VipModel's edition types as read-only LiveData, filled by a coroutine launched with
 * showToast set to true.
 */
package com.ld.lib_common.vip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.lib_base.bean.VipListBean
import com.ld.lib_base.ui.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VipViewModel : BaseViewModel<VipModel>() {

    private val _vipList = MutableLiveData<List<VipListBean.EditionType>>()

    val vipList: LiveData<List<VipListBean.EditionType>>
        get() = _vipList

    fun queryVipList(): Job {
        return viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed. A
            // failed load still publishes an empty list.
            _vipList.value = mModel.queryAndCacheVipList(true)
        }
    }
}
