/*
 * Loads the user's device list page by page on the IO dispatcher, drops records whose
 * authorization has expired, stores the card types used for renewal in MmkvHelper, and posts the
 * merged response to getObdeZaLiveData. Most other public methods make one model call on
 * viewModelScope and hand the response to their own StateLiveData. confirmSysMsgPopup only logs
 * its response. deviceSearch works in memory on the last posted list, so it returns nothing until
 * a fetch has posted a response that carries records.
 */
package com.ld.obdeza.viewmodel

import account.UserManager
import androidx.lifecycle.viewModelScope
import appconfig.AppConfig
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.CardRsp
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_sdk.helper.DeviceController
import com.ld.network.entity.ApiResponse
import com.ld.network.observer.StateLiveData
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.bean.MsgPopupBean
import com.ld.obdeza.model.HomeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import app.storage.MmkvHelper
import app.device.util.DeviceAuthCheck
import app.device.util.DeviceNameFormatter

class HomeViewModel : BaseViewModel<HomeModel>() {
    /**
     * 云手机最后一次刷新的时间
     */
    private var phoneListLastCacheTime: Long = 0
    val getObdeZaLiveData = StateLiveData2<PhoneRsp>()
    val getCardLstLiveData = StateLiveData2<List<CardRsp>>()
    val onSysMsgLiveData = StateLiveData2<List<MsgPopupBean>>()
    val invalidUserLiveData = StateLiveData<Any>()
    val cancelAuthorizeLiveData = StateLiveData2<Any>()
    val phoneRemarkLiveData = StateLiveData2<Any>()
    val systemTimestampMillisData = StateLiveData<String>()

    /**
     * 获取我的设备列表
     */
    fun getAllObdeZaList(current: Int, cardType: Int) {
        viewModelScope.launch {
            var phoneRsp: PhoneRsp? = null
            var errorMsg: String? = null
            // The network work runs off the main thread, which is why the result is delivered with
            // postValue rather than setValue.
            launch(Dispatchers.IO) {
                var page = current
                var result: ApiResponse<PhoneRsp>? = null
                val allRecords = ArrayList<PhoneRsp.RecordsBean>()
                // Pages are requested one after another until a request fails, data or records is
                // null, or a page comes back short.
                while (true) {
                    val params = buildQueryParams(page, null, cardType, null, null)
                    val response = mModel.getObdeZaList(AppConfig.MY_DEVICE_URL, params)
                    if (!response.isSuccess) {
                        errorMsg = response.msg
                        // Only a failure on the first page becomes the posted result. If a later
                        // page fails, the first successful response is kept, with the records
                        // gathered so far. For example, if pages 1 and 2 return 1000 records each
                        // and page 3 fails, page 1's response is posted carrying 2000 records.
                        if (result == null) {
                            result = response
                        }
                        break
                    }
                    val data = response.data ?: break
                    // The first page's response object is what gets posted, and later pages only
                    // contribute records to it.
                    if (phoneRsp == null) {
                        phoneRsp = data
                        result = response
                    }
                    val records = data.records ?: break
                    allRecords.addAll(records)
                    // 条数不足一页，认为没有下一页了
                    if (records.size < 1000) {
                        break
                    }
                    page++
                }
                if (errorMsg != null) {
                    Logger2.w(TAG, "getAllObdeZaList failed msg=$errorMsg")
                }
                // phoneRsp is the same object as result.data, so replacing its records changes
                // what is posted.
                phoneRsp?.records = allRecords
                // Filtering runs before caching, so the card types of expired devices never reach
                // "renew_type".
                filterExpireAuthorizeDevice(phoneRsp)
                cacheRenewChangeType(phoneRsp)
                phoneListLastCacheTime = System.currentTimeMillis()
                getObdeZaLiveData.postValue(result)
            }
        }
    }

    fun getCardLst(page: String, type: String) {
        viewModelScope.launch {
            getCardLstLiveData.setValue(
                mModel.getCardLst(
                    page, type
                )
            )
        }
    }

    /**
     * 获取消息列表
     */
    fun getMySysMsg() {
        viewModelScope.launch {
            onSysMsgLiveData.setValue(
                mModel.getMySysMsg()
            )
        }
    }

    fun confirmSysMsgPopup(messageIds: List<Int>) {
        // An empty list returns without logging or making a request.
        if (messageIds.isEmpty()) return
        Logger2.i(TAG, "confirmSysMsgPopup messageIds=$messageIds")
        viewModelScope.launch {
            val response = mModel.confirmSysMsgPopup(messageIds)
            if (response.isSuccess) {
                Logger2.i(TAG, "confirmSysMsgPopup success messageIds=$messageIds")
            } else {
                Logger2.w(
                    TAG,
                    "confirmSysMsgPopup failed messageIds=$messageIds, code=${response.code}, msg=${response.msg}"
                )
            }
        }
    }

    /**
     * 获取服务器时间戳
     */
    fun querySystemTimestampMillis() {
        viewModelScope.launch {
            val model = systemTimestampMillisData
            model.setValue(
                mModel.querySystemTimestampMillis()
            )
        }
    }

    /**
     * 过滤掉授权已过期的设备
     */
    private fun filterExpireAuthorizeDevice(phoneRsp: PhoneRsp?) {
        // If phoneRsp exists but its records are null, records becomes an empty list, and
        // cacheRenewChangeType then stores an empty set rather than clearing the key.
        val newList = ArrayList<PhoneRsp.RecordsBean>()
        phoneRsp?.records?.forEach { bean ->
            if (DeviceNameFormatter.isAuthorizeExpired(bean)) {
                return@forEach
            } else {
                newList.add(bean)
            }
        }
        phoneRsp?.records = newList
    }

    fun cancelAuthorize(
        deviceIds: Int, isOwner: Boolean
    ) {
        // A missing uid or token is sent as an empty string rather than aborting the request.
        val uid = UserManager.getInstance().userId ?: ""
        val token = UserManager.getInstance().token ?: ""
        val cancelAuthorizeParams = HashMap<String, String>()
        cancelAuthorizeParams["uid"] = uid
        cancelAuthorizeParams["token"] = token
        cancelAuthorizeParams["deviceIds"] = deviceIds.toString()
        viewModelScope.launch {
            val response = mModel.cancelAuthorize(cancelAuthorizeParams)
            cancelAuthorizeLiveData.setValue(response)
            // Runs after the response has been delivered, and only when the request succeeded and
            // the caller passed isOwner.
            if (response.isSuccess && isOwner) {
                DeviceController.kickOutOther(deviceIds.toString())
            }
        }
    }

    /**
     * 注销账号
     */
    fun cancelAccount() {
        viewModelScope.launch {
            invalidUserLiveData.setValue(mModel.invalidUser())
        }
    }

    /**
     * 查询
     */
    fun deviceSearch(
        groupId: Int,
        keyword: String
    ): List<PhoneRsp.RecordsBean> {
        // Reads the last posted response, so this is empty when nothing has been fetched or when
        // the fetch failed on the first page.
        val responseList = getObdeZaLiveData.value?.data?.records ?: return emptyList()
        // An empty keyword matches every record; otherwise alias or note must contain it, ignoring
        // case.
        val inputMatched = { bean: PhoneRsp.RecordsBean ->
            keyword.isEmpty() ||
                bean.alias?.contains(keyword, true) == true ||
                bean.note?.contains(keyword, true) == true
        }
        // When groupId is -999, only devices in group -999 are returned. Any other value returns
        // every device outside group -999, so the groupId value itself is not compared.
        if (groupId == -999) {
            return responseList.filter {
                it.groupId == groupId && inputMatched(it)
            }
        }
        return responseList.filter {
            it.groupId != -999 && inputMatched(it)
        }
    }

    /**
     * 设置设备备注
     */
    fun setPhoneRemark(
        deviceId: Int,
        alias: String?,
        note: String
    ) {
        viewModelScope.launch {
            phoneRemarkLiveData.setValue(
                mModel.setPhoneRemark(
                    UserManager.getInstance().userId,
                    UserManager.getInstance().token,
                    deviceId, alias, note
                )
            )
        }
    }

    /**
     * 缓存设备的卡类型，用于续费
     */
    private fun cacheRenewChangeType(rspPhone: PhoneRsp?) {
        // Null entries and authorized-group devices are skipped, and the set removes duplicates:
        // card types 1, 1, 2 are stored as {"1","2"}. A null response or null records clears the
        // key.
        if (rspPhone?.records != null) {
            val temp = HashSet<String>()
            rspPhone.records.forEach {
                if (it != null && !DeviceAuthCheck.isAuthorizedGroup(it.groupId)) {
                    temp.add(it.cardType.toString())
                }
            }
            MmkvHelper.getInstance().putStringSet("renew_type", temp)
        } else {
            //清空
            MmkvHelper.getInstance().putStringSet("renew_type", null)
        }
    }

    companion object {
        const val TAG = "HomeViewModel"

        /**
         * 查询所有云手机的参数
         */
        fun buildQueryParams(
            current: Int,
            groupId: Int?,
            cardType: Int?,
            orderBy: String?,
            keyword: String?
        ): Map<String, String> {
            val params: MutableMap<String, String> = HashMap()
            params["uid"] = UserManager.getInstance().userId ?: ""
            params["token"] = UserManager.getInstance().token ?: ""
            // Page size; the short-page check in getAllObdeZaList relies on this same value of
            // 1000.
            params["size"] = "1000"
            params[AppConfig.QUERY_PAGE_CURRENT_KEY] = "$current"
            // 授权分组不按卡类型和分组筛选
            if (!(groupId != null && DeviceAuthCheck.isAuthorizedGroup(groupId))) {
                cardType?.let {
                    params.put("cardType", "$cardType")
                }
                if (null != groupId) {
                    params["groupId"] = "$groupId"
                }
            }
            orderBy?.let {
                params.put("orderby", it)
            }
            keyword?.let {
                params.put("search", it)
            }
            return params
        }
    }
}
