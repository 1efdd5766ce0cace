/*
 * Loads cloud price packages and renews devices, with both requests run inside executeHttp. The
 * price query builds a JSON body from a map, while renewal passes its fields directly as separate
 * arguments.
 */
package com.ld.obdeza.model

import com.ld.obdeza.base.BaseHomeModel
import app.ui3.ChannelUtils
import app.ui3.toJsonBody

class MealModel : BaseHomeModel() {

    /**
     * 获取云套餐
     */

    suspend fun getYunPP(priceType: Int) = executeHttp {
        // The price type and both channel ids go into one map, which toJsonBody turns into the
        // request body.
        val params = mutableMapOf<String, Any>().apply {
            put("priceType", priceType)
            put("channelId", ChannelUtils.getChannelId())
            put("pchannelId", ChannelUtils.getSunChannelId())
        }
        api.getPriceData(params.toJsonBody())
    }

    /**
     * 续费
     * @param uid 用户ID
     * @param token 用户token
     * @param priceId 套餐id
     * @param deviceIds 设备id
     */
    suspend fun renewDevices(
        uid: String, token: String, priceId: String?, deviceIds: String
    ) = executeHttp(false) {
        // Unlike the price query, this call passes false to executeHttp and takes uid and token
        // from the caller instead of UserManager.
        api.renewDevices(uid, token, priceId, deviceIds)
    }
}
