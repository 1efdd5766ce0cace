/*
 * Wraps device-management endpoints on cloudApi as suspend functions for callers running in a
 * coroutine. Each call passes uid and token through to the endpoint and routes it through the
 * inherited executeHttp, which returns an ApiResponse.
 */
package com.ld.obdeza.model

import com.ld.lib_common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

class PreViewModel : BaseHomeModel() {

    suspend fun setPhoneRemark(
        uid: String,
        token: String,
        deviceId: Int,
        alias: String?,
        note: String
    ): ApiResponse<Any?> {
        // alias may be null while note may not; both go to modifyDeviceInfo unchanged.
        return executeHttp { cloudApi.modifyDeviceInfo(uid, token, deviceId, alias, note) }
    }

    /**
     *重启设备
     */
    suspend fun restart(uid: String, token: String, deviceIds: String): ApiResponse<Any?> {
        // deviceIds is one string passed unchanged, so the caller builds whatever form the
        // endpoint expects.
        return executeHttp { cloudApi.restartPhones(uid, token, deviceIds) }
    }

    /**
     *重置设备
     */
    suspend fun reset(uid: String, token: String, deviceIds: String): ApiResponse<Any?> {
        return executeHttp { cloudApi.restoreFactorySettings(uid, token, deviceIds) }
    }

    /**
     * Unlike restart and reset, this takes a single Int deviceId and yields a nullable device
     * record.
     */
    suspend fun getReplace(uid: String, token: String, deviceId: Int): ApiResponse<PhoneRsp.RecordsBean?> {
        return executeHttp { cloudApi.changeDeviceSingle(uid, token, deviceId) }
    }

    /**
     * 获取device详情
     */
    suspend fun getPhoneInfo(
        uid: String,
        token: String,
        deviceId: Int
    ): ApiResponse<PhoneRsp.RecordsBean?> {
        return executeHttp { cloudApi.getDeviceInfo(uid, token, deviceId) }
    }
}
