/*
 * Exposes device-authorization requests as suspend functions, each running one cloudApi() call
 * through executeHttp and returning its ApiResponse; no state is held between calls.
 */
package com.ld.obdeza.model

import com.ld.lib_common.bean.AuthorizeRecord
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class AuthorizePhoneListModel : BaseHomeModel() {
    /**
     * The endpoint comes from the caller's url, not from this class.
     */
    suspend fun authorizePhoneList(url: String,
                                   map: Map<String, String>): ApiResponse<List<AuthorizeRecord>> =
        executeHttp {
            cloudApi().getDeviceAuthorizeTxList(url, map)
        }

    suspend fun cancelAuthorize(map: Map<String, String>): ApiResponse<Any> = executeHttp {
        cloudApi().cancelLend(map)
    }

    suspend fun authorizeAddTime(uid: String?, token: String?,
                                 deviceIds: String, hours: Int): ApiResponse<Any> =
        executeHttp {
            cloudApi().devicelendAddtime(uid, token, deviceIds, hours)
        }

}
