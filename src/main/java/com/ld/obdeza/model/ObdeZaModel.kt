/*
 * Each suspend call wraps one cloudApi request in the inherited executeHttp and returns its
 * ApiResponse. The calls save a mode from a string map, restart phones, and run a command on
 * devices.
 */
package com.ld.obdeza.model

import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class ObdeZaModel : BaseHomeModel() {
    suspend fun saveMode(map: Map<String, String>): ApiResponse<Any?> {
        return executeHttp { cloudApi.setModelPhone(map) }
    }
    /**
     * This sends the same restartPhones request as restart in ObdeZaDDYModel.
     */
    suspend fun restart(uid: String?, token: String?, deviceIds: String): ApiResponse<Any?> {
        return executeHttp { cloudApi.restartPhones(uid, token, deviceIds) }
    }

    /**
     * The arguments go to instructExecute in the same order; unlike the other calls, this one
     * yields a typed list of strings.
     */
    suspend fun startIPService(
        uid: String?,
        token: String?,
        command: String,
        content: String,
        deviceIds: String
    ): ApiResponse<List<String>> {

        return executeHttp {
            cloudApi.instructExecute(
                uid,
                token,
                command,
                content,
                deviceIds
            )
        }

    }
}
