/*
 * Loads, filters, extends and revokes phone authorizations through the model, and reports the
 * results through StateLiveData or callbacks. Each call reads uid and token from UserManager when
 * it runs and does its work in viewModelScope. getAuthorizePhoneList fills authorizePhoneLiveData,
 * and deviceSearch filters only that cached list, so it returns null until a load has stored data.
 * cancelAuthorize publishes its result and, for owners, also calls DeviceController for each
 * device.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import app.device.util.DeviceNameFormatter
import appconfig.AppConfig
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.AuthorizeRecord
import com.ld.lib_sdk.helper.DeviceController
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.adapter.AuthorizePhoneListAdapter
import com.ld.obdeza.model.AuthorizePhoneListModel
import kotlinx.coroutines.launch

class AuthorizePhoneListViewModel : BaseViewModel<AuthorizePhoneListModel>() {

    var refreshObdeZa: Boolean = false
    var requestUrl: String = AppConfig.AUTHORIZE_LEND_PHONE_DETAILS_REQUEST_URL

    /**
     * Adds authorization time to the given devices
     */
    fun authorizeAddTime(deviceIds: String, hours: Int, onSuccess: () -> Unit) {
        viewModelScope.launch {
            val uid = UserManager.getInstance().userId
            val token = UserManager.getInstance().token
            // mModel must be set before this runs, or the non-null assertion throws.
            val res = mModel!!.authorizeAddTime(uid, token, deviceIds, hours)
            // onSuccess runs only when the request succeeds; a failed result never reaches the
            // caller.
            if (res.isSuccess) {
                onSuccess()
            }
        }
    }

    /**
     * Authorize Phone List
     */
    val authorizePhoneLiveData = StateLiveData<List<AuthorizeRecord>>()

    fun getAuthorizePhoneList() {
        viewModelScope.launch {
            val params = HashMap<String, String>()
            params["uid"] = UserManager.getInstance().userId
            params["token"] = UserManager.getInstance().token
            params["lendId"] = "0"
            params["useStatus"] = "1"
            // If mModel is null, res is null and observers receive null.
            val res = mModel?.authorizePhoneList(requestUrl, params)
            authorizePhoneLiveData.value = res
        }
    }

    /**
     * Sends the same request as getAuthorizePhoneList, except that the caller supplies lendId and
     * the data goes to a callback, leaving authorizePhoneLiveData untouched.
     */
    fun getAuthorizeDetails(lendId: String, result: (List<AuthorizeRecord>?) -> Unit) {
        viewModelScope.launch {
            val params = HashMap<String, String>()
            params["uid"] = UserManager.getInstance().userId
            params["token"] = UserManager.getInstance().token
            params["lendId"] = lendId
            params["useStatus"] = "1"

            val res = mModel?.authorizePhoneList(requestUrl, params)
            // result receives null when mModel is null or the response has no data.
            result(res?.data)
        }
    }

    /**
     * Filters the loaded records by device id or display name
     */
    fun deviceSearch(keyword: String): List<AuthorizeRecord>? {
        // An empty keyword returns the whole cached list unchanged.
        if (keyword.isEmpty()) {
            return authorizePhoneLiveData.value?.data
        }
        return authorizePhoneLiveData.value?.data?.filter {
            // The match is a case-sensitive substring test, so keyword "12" matches device id
            // 3120.
            it.deviceId.toString().contains(keyword)
                    || DeviceNameFormatter.format(it.note, it.alias, it.deviceId ?: 0).contains(keyword)
        }
    }

    /**
     * Authorize Phone Item
     */
    val authPhoneLiAdapter: AuthorizePhoneListAdapter by lazy {
        // Created on first access, so it keeps the requestUrl value from that moment.
        AuthorizePhoneListAdapter(requestUrl)
    }


    /**
     * Revoke device authorization
     */
    val cancelAuthorizeLiveData = StateLiveData<Any>()
    fun cancelAuthorize(deviceIds: List<String>, isOwner: Boolean) {
        val uid = UserManager.getInstance().userId
        val token = UserManager.getInstance().token
        val params = HashMap<String, String>()
        params["uid"] = uid
        params["token"] = token
        // The default separator is ", ", so ["1","2"] becomes "1, 2".
        params["deviceIds"] = deviceIds.joinToString()
        viewModelScope.launch {
            val res = mModel!!.cancelAuthorize(params)
            cancelAuthorizeLiveData.value = res
            // Other sessions are kicked out only when the caller is the owner and revocation
            // succeeded.
            if (res.isSuccess && isOwner) {
                deviceIds.forEach { DeviceController.kickOutOther(it) }
            }
        }
    }


}
