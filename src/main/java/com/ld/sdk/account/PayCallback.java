/*
 * Receives one of three outcomes: success with order, product and amount, failure with a message,
 * or cancel.
 */
package com.ld.sdk.account;


/** Result of a payment started through CZLoginPayMgr. */
public interface PayCallback {
    void paySuccess(String orderId, String productId, String amount);

    void payFail(String msg);

    void payCancel();
}
