/*
 * Wraps the PayApi2 payment calls so callers get an ApiResponse from suspend functions. Every call
 * goes through BaseModel's executeHttp. The game pool query sends a request body; the others pass
 * their arguments straight to the service.
 */
package com.ld.pay

import app.network3.ApiClient
import app.pay.PayApi2
import com.ld.lib_common.bean.PriceDataSet
import com.ld.lib_common.bean.RechargeRsp
import com.ld.lib_common.bean.ObdeZaPayBean
import com.ld.network.entity.ApiResponse
import com.ld.lib_base.ui.BaseModel
import app.ui3.toJsonBody

class PayModel : BaseModel() {
    /**
     * Built from the default ApiClient on first use, so a PayModel that never makes a request
     * never creates the service.
     */
    private val mService: PayApi2 by lazy { ApiClient.getDefault().createService(PayApi2::class.java) }
    suspend fun queryGamePoolList(cardType: Int): ApiResponse<List<PriceDataSet.GamePool>> {
        val params = mapOf(
            "cardType" to cardType
        )
        // The single cardType entry is sent as a request body, unlike the other calls.
        val body = params.toJsonBody()
        return executeHttp {
            this.mService.gamePoolList(body)
        }
    }

    suspend fun getPhoneBuy(
        uid: String?,
        token: String?,
        priceId: Int,
        num: Int,
        gamePoolId: Int
    ): ApiResponse<ObdeZaPayBean> =
        executeHttp {
            this.mService.buyDevice(uid, token, priceId, num, gamePoolId)
        }

    suspend fun renewDevices(
        uid: String?,
        token: String?,
        priceId: Int,
        deviceIds: String
    ): ApiResponse<ObdeZaPayBean> =
        executeHttp {
            this.mService.renewDevice(uid, token, priceId, deviceIds)
        }
        /**
         * current and size are passed on as given, with no range check at this layer.
         */
        suspend fun queryOrderRecords(
            uid: String?,
            token: String?,
            current: Int,
            size: Int
        ): ApiResponse<RechargeRsp> =
            executeHttp {
                this.mService.listOrders(uid, token, current, size)
            }
}
