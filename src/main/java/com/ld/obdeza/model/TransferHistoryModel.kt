/*
 * Loads a device transfer history from the cloud API, forwarding the caller's query map unchanged
 * and returning the typed response.
 */
package com.ld.obdeza.model

import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel
import com.ld.obdeza.bean.TransferHistoryBean

class TransferHistoryModel : BaseHomeModel() {
    suspend fun transferHistory(map: Map<String, String>): ApiResponse<TransferHistoryBean> {
        return executeHttp {
            cloudApi.deviceTranslateRecord(map)
        }
    }
}
