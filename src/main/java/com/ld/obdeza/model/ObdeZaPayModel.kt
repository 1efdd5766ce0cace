/*
 * Each request builds its arguments, calls the cloud API and lets BaseHomeModel's executeHttp wrap
 * the call into an ApiResponse, from which callers read the result. Only fetchPriceDataSet sends a
 * JSON body; the others pass their values to the API as separate arguments.
 */
package com.ld.obdeza.model

import app.ui3.toJsonBody
import com.ld.lib_common.bean.ObdeZaPayBean
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.bean.PriceDataSet
import com.ld.lib_common.bean.RecommendAppBean
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.base.BaseHomeModel
import app.ui3.ChannelUtils

/**
 * Model of the buy screen (/module_yun_phone/yun_phone_pay): the price list, the apps recommended
 * for a phone type, the user's phones and buying phones.
 */
class ObdeZaPayModel : BaseHomeModel() {

    /** The price list of a price type (editions, phone types, plans), for this client's channels. */
    suspend fun fetchPriceDataSet(priceType: Int): ApiResponse<PriceDataSet> = executeHttp {
        // The price list is asked for with the ids ChannelUtils.getChannelId and getSunChannelId
        // give, read again at each request.
        val params = mutableMapOf<String, Any>(
            "priceType" to priceType,
            "channelId" to ChannelUtils.getChannelId(),
            "pchannelId" to ChannelUtils.getSunChannelId(),
        )
        cloudApi().getPriceData(params.toJsonBody())
    }

    /** Buys [num] phones of plan [priceId]: the server answers with the unpaid order. */
    suspend fun buyPhone(uid: String?, token: String?, priceId: Int, num: Int): ApiResponse<ObdeZaPayBean> =
        executeHttp { cloudApi().purchaseDevice(uid, token, priceId, num) }

    /** Apps recommended for phones of [cardType]. */
    suspend fun fetchRecommendApps(cardType: Int): ApiResponse<List<RecommendAppBean>> =
        executeHttp(false) { cloudApi().getApkList(cardType) }

    /** One page of the user's phones from the list at [url], with the query [map] (uid, token, size, current, cardType, groupId). */
    suspend fun getObdeZaList(url: String, map: Map<String, String>): ApiResponse<PhoneRsp> = executeHttp(false) {
        // Missing or non-numeric values fall back to size 1000, page 1, cardType 0 and groupId 0.
        // For example, a map with size "abc" and no current asks for page 1 with 1000 rows. uid
        // and token are passed as found, possibly null.
        cloudApi().getDeviceList2(
            url,
            map["uid"],
            map["token"],
            map["size"]?.toIntOrNull() ?: 1000,
            map["current"]?.toIntOrNull() ?: 1,
            map["cardType"]?.toIntOrNull() ?: 0,
            map["groupId"]?.toIntOrNull() ?: 0,
        ) as ApiResponse<PhoneRsp>
    }
}
