/*
 * Issues batch device commands (factory reset, restart and cache cleaning) as suspend functions
 * that each pass one cloudApi() call through executeHttp and return its ApiResponse.
 */
package com.ld.obdeza.model

import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class BatchPhoneModel : BaseHomeModel() {

    suspend fun batchReset(uid: String?, token: String?, joa: String): ApiResponse<Any?> =
        executeHttp {
            cloudApi().restoreFactorySettings(uid, token, joa)
        }

    suspend fun batchReboot(uid: String?, token: String?, joa: String): ApiResponse<Any?> =
        executeHttp {
            cloudApi().restartPhones(uid, token, joa)
        }

    /**
     * Unlike the other two, the target devices arrive as deviceIds rather than joa.
     */
    suspend fun batchClearCache(
        uid: String?,
        token: String?,
        deviceIds: String
    ): ApiResponse<Any?> =
        executeHttp {
            cloudApi().cleanDeviceCache(uid, token, deviceIds)
        }

}
