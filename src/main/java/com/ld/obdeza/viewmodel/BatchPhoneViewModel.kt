/*
 * Sends batch clear-cache, reboot and reset requests for a string of device ids through the model,
 * using the user id and token from UserManager. Each method launches a coroutine in
 * viewModelScope, sorts the returned ApiResponse by its subtype, shows a toast on failure and then
 * calls the caller's onEnd callback. A successful reboot or reset also posts an RxBus event
 * carrying the same id string.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import app.event.RxBus
import com.ld.lib_base.ui.BaseViewModel
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.R
import com.ld.obdeza.model.BatchPhoneModel
import kotlinx.coroutines.launch
import util.ToastUtil

class BatchPhoneViewModel : BaseViewModel<BatchPhoneModel>() {


    val switchRootLiveData = StateLiveData2<Any>()

    var currentPage = 1


    /**
     * onEnd is a suspend callback run inside the coroutine; it gets the response's isSuccess, or
     * null when mModel is null and no request was made.
     */
    fun batchClearCache(deviceIds: String, onEnd: suspend (success: Boolean?) -> Unit) {
        viewModelScope.launch {
            val clearCacheSuc: ApiResponse<*>? = mModel?.batchClearCache(
                UserManager.getInstance().userId,
                UserManager.getInstance().token,
                deviceIds
            )
            // Success and empty responses both count as done and show nothing; a failed response
            // shows the server's msg, while an error response shows a fixed string resource.
            when (clearCacheSuc) {
                is ApiSuccessResponse<*>, is ApiEmptyResponse<*> -> {

                }
                is ApiFailedResponse<*> -> {
                    ToastUtil.showToast(clearCacheSuc.msg)
                }
                is ApiErrorResponse<*> -> {
                    ToastUtil.showToast(R.string.common_yun_clear_cache_failed)
                }
                else -> {}
            }
            // Reached on every branch, including a null response, so the caller is always told the
            // request has ended.
            onEnd(clearCacheSuc?.isSuccess)
        }
    }

    fun batchReboot(joa: String, onEnd: () -> Unit) {
        viewModelScope.launch {
            val rebootPhoneSuc: ApiResponse<*>? = mModel?.batchReboot(
                UserManager.getInstance().userId,
                UserManager.getInstance().token,
                joa
            )
            when (rebootPhoneSuc) {
                is ApiSuccessResponse<*>, is ApiEmptyResponse<*> -> {
                    // Event code 30 is sent with the same joa string passed to the model, so
                    // listeners receive the ids that were rebooted.
                    RxBus.getInstance().send(30, joa)
                }
                is ApiFailedResponse<*> -> {
                    ToastUtil.showToast(rebootPhoneSuc.msg)
                }
                is ApiErrorResponse<*> -> {
                    ToastUtil.showToast(R.string.common_reset_phone_failed)
                }
                else -> {}
            }
            // Runs whatever the outcome and passes no result, so the caller cannot tell success
            // from failure here.
            onEnd()
        }
    }

    fun batchReset(joa: String, onEnd: () -> Unit) {
        viewModelScope.launch {
            val resetPhoneSuc: ApiResponse<*>? = mModel?.batchReset(
                UserManager.getInstance().userId,
                UserManager.getInstance().token,
                joa
            )
            when (resetPhoneSuc) {
                is ApiSuccessResponse<*>, is ApiEmptyResponse<*> -> {
                    // Same pattern as batchReboot, but posts event code 31.
                    RxBus.getInstance().send(31, joa)
                }
                is ApiFailedResponse<*> -> {
                    ToastUtil.showToast(resetPhoneSuc.msg)
                }
                is ApiErrorResponse<*> -> {
                    ToastUtil.showToast(R.string.common_reset_phone_failed)
                }
                else -> {}
            }
            onEnd()
        }
    }

}
