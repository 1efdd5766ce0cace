/*
 * Each of the three suspend calls passes one cloudApi request to the inherited executeHttp and
 * returns its ApiResponse. The calls fetch device details by id, send a JSON array of apps to
 * install, and restart phones.
 */
package com.ld.obdeza.model

import com.google.gson.JsonArray
import com.ld.lib_common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class ObdeZaDDYModel : BaseHomeModel() {
    suspend fun getPhoneInfo(
        uid: String?,
        token: String?,
        deviceId: Int
    ): ApiResponse<PhoneRsp.RecordsBean?> {
        return executeHttp {
            cloudApi.getDeviceInfo(uid, token, deviceId)
        }
    }

    /**
     * The array goes unchanged to installAppsInGroup; the result is typed Any?, so callers get no
     * typed payload.
     */
    suspend fun getYunInstall(joa: JsonArray): ApiResponse<Any?> {
        return executeHttp {
            cloudApi.installAppsInGroup(joa)
        }
    }

    /**
     * All device ids arrive as one string.
     */
    suspend fun restart(uid: String?, token: String?, deviceIds: String): ApiResponse<Any?> {
        return executeHttp {
            cloudApi.restartPhones(uid, token, deviceIds)
        }
    }
}
