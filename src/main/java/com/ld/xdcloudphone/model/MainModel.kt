/*
 * Wraps the home screen's backend requests on the service from getApiService. The requests cover
 * an update check, system config, content cards, custom global data and a paged device list. The
 * update check catches every Throwable itself and returns a placeholder. The other four go through
 * executeHttp, and three of them pass false for the toast flag.
 */
package com.ld.xdcloudphone.model

import client.ClientInfo
import com.ld.lib_base.bean.CustomGlobal
import com.ld.lib_common.bean.CardRsp
import com.ld.lib_common.bean.GlobalData
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.bean.UpdateRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class MainModel : BaseHomeModel() {
    /**
     * Placeholder result for a failed update check, with app_update_mode 0 and version_code 1.
     */
    private fun generateEmptyUpdateData(): UpdateRsp {
        val updateRsp = UpdateRsp()
        updateRsp.app_update_mode = 0
        updateRsp.version_code = 1
        return updateRsp
    }

    /**
     * 检查更新
     */
    suspend fun checkUpdate(system: Int): UpdateRsp? {
        return try {
            getApiService().appUpdateVersion(system)
        } catch (e: Throwable) {
            // Callers get the placeholder instead of an exception when the request fails.
            generateEmptyUpdateData()
        }
    }

    suspend fun getGlobalData(page: String?, uid: String?): ApiResponse<GlobalData?> {
        return executeHttp(false) { getApiService().getSystemConfig(page, uid) }
    }

    suspend fun getCardList(page: String, type: String): ApiResponse<MutableList<CardRsp>> {
        // Client type and version from ClientInfo are sent along with the page and type arguments.
        return executeHttp(false) { getApiService().contentCardList(page, type, ClientInfo.clientType(), ClientInfo.clientVersion()) }
    }

    suspend fun getCustomGlobalData(): ApiResponse<CustomGlobal?> {
        // The bound reference evaluates getApiService() here, before executeHttp runs, whereas the
        // lambdas in the other calls defer it.
        return executeHttp(isShowToast = false,getApiService()::getCustomGlobal)
    }

    suspend fun getObdeZaList(
        url: String,
        uid: String?,
        token: String?,
        size: Int,
        current: Int,
        cardType: Int,
        groupId: Int
    ): ApiResponse<PhoneRsp?> {
        // No toast flag is passed here, so executeHttp's default applies. The argument current is
        // sent as page and size as pageSize.
        return executeHttp { getApiService().getDeviceList2(
            url = url,
            uid = uid,
            uToken = token,
            pageSize = size,
            page = current,
            cardType = cardType,
            groupId = groupId) }
    }
}
