package com.ld.sdk.charge.alipay;

import android.app.Activity;

import com.ld.sdk.charge.callback.AliPayCallback;

/**
 * Runs an Alipay app payment for an order string. The Alipay SDK is not part of this build, so the
 * payment cannot be made: pay() answers onFail on the UI thread and the order stays unpaid.
 */
public class AliPayHandler {
    private final Activity activity;
    private final String orderInfo;
    private final AliPayCallback callback;

    public AliPayHandler(Activity activity, String orderInfo, AliPayCallback callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    public void pay() {
        if (callback == null) {
            return;
        }
        Runnable fail = new Runnable() {
            @Override
            public void run() {
                callback.onFail("支付宝支付不可用");
            }
        };
        if (activity != null) {
            activity.runOnUiThread(fail);
        } else {
            fail.run();
        }
    }
}
