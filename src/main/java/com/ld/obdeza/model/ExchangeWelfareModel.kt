/*
 * Redeems a welfare code at a fixed external activity URL. Any exception is turned into an error
 * bean and returned instead of being thrown to the caller.
 */
package com.ld.obdeza.model

import com.ld.obdeza.base.BaseHomeModel
import com.ld.obdeza.bean.ExchangeWelfareBean

class ExchangeWelfareModel :BaseHomeModel(){

    /**
     * 兑换福利
     */
    suspend fun exchangeWelfare(redemptionCode: String?, uid: String?, timestamp: String?, sign: String?): ExchangeWelfareBean {
        // runCatching wraps the whole request, so network and parsing failures both end up in
        // result.
        val result = runCatching {
            api.redeemWelfareCode("https://activity.service.example/api/external/exchange/coupon",redemptionCode, uid, timestamp, sign)
        }
        if (result.isSuccess) {
            return result.getOrThrow()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // A failure becomes code -1 with the exception's message, which can itself be null.
            return ExchangeWelfareBean(-1, error.message)
        }
        return ExchangeWelfareBean(-1, "出错啦")
    }
}
