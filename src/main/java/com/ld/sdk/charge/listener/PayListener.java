/*
 * Implemented by the host and passed to IPayApi.showPay to receive the charge's outcome.
 */
package com.ld.sdk.charge.listener;

/** Result of a payment: code 0 = paid, 1 = failed, 2/3 = cancelled, -4 = real-name needed, 1004 = bad request; uid, order id, data and message of the charge page. */
public interface PayListener {
    void callback(int code, String uid, String orderId, String data, String msg);
}
