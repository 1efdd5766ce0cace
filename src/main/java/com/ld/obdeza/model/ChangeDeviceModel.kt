package com.ld.obdeza.model

import com.ld.lib_common.bean.CardTypeBean
import com.ld.lib_common.bean.ChangeDeviceRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel

/**
 * Both requests run through executeHttp from BaseHomeModel, and each returns the ApiResponse it
 * produces.
 */
class ChangeDeviceModel : BaseHomeModel() {
    suspend fun requestCardTypes(): ApiResponse<CardTypeBean> {
        return executeHttp { cloudApi().getCardCtons() }
    }

    /**
     * 更换云机
     * @param uid String           用户id
     * @param token String         用户token
     * @param deviceIds String     更换的设备id
     * @param newCardType Int      云机类型
     * @param gamePoolId Int       情景模式id
     */
    suspend fun requestChangeDevice(
        uid: String, token: String, deviceIds: String,
        newCardType: Int, gamePoolId: Int
    ): ApiResponse<ChangeDeviceRsp?> {
        // Passes false to executeHttp, unlike requestCardTypes, which uses the default. All five
        // arguments go to replaceDevices unchanged, with deviceIds sent as a single string.
        return executeHttp(false) { cloudApi().changeDeviceMany(uid, token, deviceIds, newCardType, gamePoolId) }
    }
}
