package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Alipay SDK's PayTask (not rebuilt here: a billing service). payV2 never takes
 * money: it answers as Alipay does when the payment does not go through, resultStatus "4000"
 * (order payment failed), so every order paid this way stays unpaid.
 */
public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Result map as Alipay gives it: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored, and the call returns at once; Alipay's payV2
        // submits orderInfo and waits for the user to finish in the Alipay cashier.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available here; the order was not paid");
        return result;
    }
}
