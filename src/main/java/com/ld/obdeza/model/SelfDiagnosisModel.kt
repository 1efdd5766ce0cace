/*
 * Fetches IP address details from a fixed URL and asks the cloud API to restart the given devices,
 * each through executeHttp.
 */
package com.ld.obdeza.model

import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel
import com.ld.obdeza.bean.IpAddressBean

class SelfDiagnosisModel : BaseHomeModel() {

    /**
     * Passed whole to getIpAddress as its request URL.
     */
    private val ipBaseUrl = "https://www.cloudphone.example/nodeapi/other/getIp"
    suspend fun getIpAddress(): ApiResponse<IpAddressBean> {
        return executeHttp {
            cloudApi.getIpAddress(ipBaseUrl)
        }
    }

    suspend fun restart(uid: String?, token: String?, deviceIds: String): ApiResponse<Any?> {
        return executeHttp { cloudApi.restartPhones(uid, token, deviceIds) }
    }
}
