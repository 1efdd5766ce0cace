/*
 * Each public method launches a coroutine in viewModelScope and calls the matching mModel method
 * with the user id and token read from UserManager at that moment. It then stores the result in
 * the method's own LiveData for observers to read. No state is shared beyond the model and the
 * user session.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.model.PreViewModel
import kotlinx.coroutines.launch

class PreViewViewModel : BaseViewModel<PreViewModel>() {
    /**
     * When mModel is null, the safe call yields null, so observers get null here rather than a
     * record.
     */
    val phoneInfoLiveData = StateLiveData2<PhoneRsp.RecordsBean?>()

    val replaceLiveData = StateLiveData2<PhoneRsp.RecordsBean?>()


    /**
     * These three carry untyped Any? results.
     */
    val phoneRemarkLiveData = StateLiveData2<Any?>()
    val resetLiveData = StateLiveData2<Any?>()
    val restartLiveData = StateLiveData2<Any?>()

    fun getPhoneInfo(deviceId: Int) {
        viewModelScope.launch { phoneInfoLiveData.value = mModel?.getPhoneInfo(UserManager.getInstance().userId, UserManager.getInstance().token, deviceId) }
    }

    fun getReplace(deviceId: Int) {
        viewModelScope.launch { replaceLiveData.value = mModel?.getReplace(UserManager.getInstance().userId, UserManager.getInstance().token, deviceId) }
    }

    /**
     * deviceIds is one String passed to the model unchanged, unlike the Int deviceId used by the
     * other calls.
     */
    fun reset(deviceIds: String) {
        viewModelScope.launch { resetLiveData.value = mModel?.reset(UserManager.getInstance().userId, UserManager.getInstance().token, deviceIds) }
    }

    fun restart(deviceIds: String) {
        viewModelScope.launch { restartLiveData.value = mModel?.restart(UserManager.getInstance().userId, UserManager.getInstance().token, deviceIds) }
    }

    /**
     * alias may be null but note may not; both go to the model unchanged.
     */
    fun setPhoneRemark(deviceId: Int, alias: String?, note: String) {
        viewModelScope.launch { phoneRemarkLiveData.value = mModel?.setPhoneRemark(UserManager.getInstance().userId, UserManager.getInstance().token, deviceId, alias, note) }
    }
}
