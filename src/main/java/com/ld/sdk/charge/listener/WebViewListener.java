/*
 * Implemented by the screen that hosts the pay page; each method is one bridge call, from the
 * loader to starting WeChat, Fuiou or Alipay.
 */
package com.ld.sdk.charge.listener;

/** Calls of the pay page's script bridge (PayWebViewJs) to the hosting screen. */
public interface WebViewListener {
    void showLoading(boolean show, String message);

    void payCancel();

    void payFail(String message);

    void paySuccess(String orderId);

    void jumpUserCenter(String url);

    void wxPay(String url, String referer);

    void fuiouPay(String url);

    void aliPay(String data);
}
