/*
 * AliPayHandler calls exactly one of these per payment, on the main thread.
 */
package com.ld.sdk.charge.callback;

/** Outcome of an Alipay payment. */
public interface AliPayCallback {
    void onSuccess(String content);

    void onFail(String error);

    void onCancel();
}
