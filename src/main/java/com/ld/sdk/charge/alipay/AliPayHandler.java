/*
 * Each pay() call starts one blocking Alipay call on a new thread and afterwards posts exactly one
 * callback to the main thread.
 */
package com.ld.sdk.charge.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ld.sdk.charge.callback.AliPayCallback;

import java.util.Map;

/**
 * Runs an Alipay app payment for an order string: the Alipay SDK's PayTask pays it on a thread of
 * its own, and its resultStatus is reported on the UI thread: 9000 onSuccess with the SDK's result,
 * 6001 (the user cancelled) onCancel, any other status onFail with its memo.
 */
public class AliPayHandler {
    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_CANCEL = "6001";

    private final Activity activity;
    private final String orderInfo;
    private final AliPayCallback callback;

    public AliPayHandler(Activity activity, String orderInfo, AliPayCallback callback) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
    }

    public void pay() {
        // Without a callback nobody could receive the result, so no payment is started.
        if (callback == null) {
            return;
        }
        new Thread(() -> {
            // payV2 blocks until Alipay returns, which is why it runs off the UI thread; true asks
            // the SDK to show its loading view.
            Map<String, String> answer = new PayTask(activity).payV2(orderInfo, true);
            // A null map is treated like an unknown status and ends in onFail.
            String status = answer == null ? null : answer.get("resultStatus");
            Runnable report;
            if (STATUS_SUCCESS.equals(status)) {
                String content = answer.get("result");
                report = () -> callback.onSuccess(content);
            } else if (STATUS_CANCEL.equals(status)) {
                report = callback::onCancel;
            } else {
                String memo = answer == null ? null : answer.get("memo");
                // When Alipay gives no memo, a fixed "not completed" message is reported instead.
                String message = TextUtils.isEmpty(memo) ? "支付未完成" : memo;
                report = () -> callback.onFail(message);
            }
            // The report is chosen on the worker thread and then posted, through the activity when
            // there is one and otherwise through a main-looper Handler.
            if (activity != null) {
                activity.runOnUiThread(report);
            } else {
                new Handler(Looper.getMainLooper()).post(report);
            }
        }, "AliPayHandler").start();
    }
}
