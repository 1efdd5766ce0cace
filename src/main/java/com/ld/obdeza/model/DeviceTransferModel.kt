/*
 * Wraps two API service calls in executeHttp with false: one reads the "CPH" system configuration
 * for the current user's id, the other transfers the given devices to a buyer.
 */
package com.ld.obdeza.model

import account.UserManager
import com.ld.lib_common.bean.GlobalData
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class DeviceTransferModel : BaseHomeModel() {
    suspend fun getGlobalData(): ApiResponse<GlobalData?> {
        return executeHttp(false) { getApiService().getSystemConfig("CPH", UserManager.getInstance().getUserId()) }
    }

    suspend fun transferDevice(
        uid: String?, token: String?, deviceIds: String, buyer: String, pwd2nd: String
    ): ApiResponse<Any?> {
        return executeHttp(false) {
            // Nullable uid and token are passed through unchanged.
            getApiService().deviceTranslate(
                uid,
                token, deviceIds, buyer, pwd2nd
            )
        }
    }
}
