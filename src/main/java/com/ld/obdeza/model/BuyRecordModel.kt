/*
 * Each call runs one cloud order request inside executeHttp, either fetching a page of order
 * records or cancelling one order by its id.
 */
package com.ld.obdeza.model

import com.ld.obdeza.base.BaseHomeModel

/**
 * 消费记录
 */
class BuyRecordModel : BaseHomeModel() {
    /**
     * 获取消费记录
     */
    suspend fun getConsumeRecords(uid: String?, token: String?, page: Int, size: Int) =
        executeHttp {
            // The page and size values go to getOrderList unchanged, and uid and token may be
            // null.
            cloudApi().getOrderList(
                uid, token, page, size
            )
        }


    /**
     * 取消未支付订单
     */
    suspend fun cancelPayOrder(uid: String?, token: String?, id: String) =
        executeHttp {
            // The id goes to cancelOrder as a String.
            cloudApi().cancelOrder(
                uid, token, id
            )
        }
}
