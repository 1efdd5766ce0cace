package com.ld.sdk.charge.api;

/** Outcome of an Alipay payment (the charge page's name for callback.AliPayCallback). */
public interface AliPayCallback extends com.ld.sdk.charge.callback.AliPayCallback {
}
