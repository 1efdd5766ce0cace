/*
 * Sends a request to lend the given devices to a borrower for a number of hours through the base
 * model's executeHttp wrapper.
 */
package com.ld.obdeza.model

import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class ObdeZaAuthorizeModel : BaseHomeModel() {
    suspend fun lendDevice(
        uid: String?,
        token: String?,
        deviceIds: String,
        borrower: String,
        hours: String
    ): ApiResponse<Any?> {
        // Unlike the other models' calls, this one passes false to executeHttp.
        return executeHttp(false) {
            cloudApi.lendDevices(uid, token, deviceIds, borrower, hours)
        }
    }
}
