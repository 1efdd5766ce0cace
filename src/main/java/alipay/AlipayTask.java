package alipay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.ld.pay.entry.Result;

import java.util.Map;

import app.pay.PayCallback;
import logging.Logger2;

/**
 * Pays an Alipay order (the orderString of the pay server's reply) with the Alipay SDK on a
 * thread of its own and reports to the PayCallback on the main thread: resultStatus 9000 is
 * paySuccess with the SDK's result, any other status payFail with its memo (the order page then
 * asks the server whether the order is paid).
 */
public class AlipayTask extends Thread {
    private static final String TAG = "AlipayTask";
    private static final String STATUS_SUCCESS = "9000";

    private final FragmentActivity activity;
    private final Result result;
    private final PayCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AlipayTask(FragmentActivity activity, Result result, PayCallback callback) {
        this.activity = activity;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        Map<String, String> answer = new PayTask(activity).payV2(result.orderString, true);
        String status = answer == null ? null : answer.get("resultStatus");
        Logger2.i(TAG, "alipay result: status=" + status);
        if (STATUS_SUCCESS.equals(status)) {
            String paid = answer.get("result");
            mainHandler.post(() -> callback.paySuccess(paid));
        } else {
            String memo = answer == null ? null : answer.get("memo");
            String message = TextUtils.isEmpty(memo) ? "支付未完成" : memo;
            mainHandler.post(() -> callback.payFail(message));
        }
    }
}
