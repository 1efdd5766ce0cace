/*
 * Cancels a pay order with an enqueued Retrofit call instead of a coroutine. cancel reads the user
 * id and token from UserManager when it is called. OrderCancelCallback then reports to the
 * caller's lambda once, as a success flag and an optional message.
 */
package com.ld.pay

import account.UserManager
import app.network3.ApiClient
import app.pay.PayApi2
import com.ld.network.entity.ApiResponse
import logging.Logger2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PayOrderCancelHelper {
    private const val TAG = "PayOrderCancelHelper"

    /**
     * One service, created on the first cancel, is shared by all callers of this object.
     */
    private val mService: PayApi2 by lazy { ApiClient.getDefault().createService(PayApi2::class.java) }

    fun cancel(orderId: String, onResult: (Boolean, String?) -> Unit) {
        mService.cancelOrder(
            UserManager.getInstance().userId,
            UserManager.getInstance().token,
            orderId
        ).enqueue(OrderCancelCallback(orderId, onResult))
    }

    class OrderCancelCallback(
        private val orderId: String,
        private val onResult: (Boolean, String?) -> Unit
    ) : Callback<ApiResponse<Any>> {
        override fun onFailure(call: Call<ApiResponse<Any>>, t: Throwable) {
            Logger2.warn(TAG, "cancel order error: $orderId, ${t.message}")
            onResult.invoke(false, t.message)
        }

        override fun onResponse(call: Call<ApiResponse<Any>>, response: Response<ApiResponse<Any>>) {
            val body = response.body()
            // Success needs an HTTP 2xx, a non-null body and body.isSuccess, so a 200 with a
            // failed business code is a failure and reports body?.msg, which may be null.
            if (!response.isSuccessful || body == null || !body.isSuccess) {
                Logger2.warn(TAG, "cancel order failed: $orderId, http=${response.code()}, code=${body?.code}, msg=${body?.msg}")
                onResult.invoke(false, body?.msg)
                return
            }
            Logger2.i(TAG, "cancel order success: $orderId")
            onResult.invoke(true, null)
        }
    }
}
