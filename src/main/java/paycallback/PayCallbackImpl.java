/*
 * Reacts to one pay result. It logs the result, then either closes the held Activity or shows the
 * failure message.
 */
package paycallback;

import android.app.Activity;

import com.ld.pay.api.PayExecption;

import callback.PayCallback;
import logging.Logger2;
import util.ToastUtil;

/**
 * The pay result handler of a screen that starts a purchase: tells the user why a pay flow did
 * not end in a payment, and closes the screen once the order is paid.
 */
public class PayCallbackImpl implements PayCallback {
    private static final String TAG = "PayCallbackImpl";
    /**
     * Held for the callback's whole life, since a successful payment finishes the screen through
     * it.
     */
    private final Activity activity;

    public PayCallbackImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, int status, String msg, PayExecption e) {
        // The msg argument is logged under the label billNo.
        Logger2.i(TAG, "onResult: type=" + type + ", status=" + status + ", billNo=" + msg + ", error=" + (e == null ? null : e.getCode() + " " + e.getMessage()));
        if (e == null) {
            // Paid: the screen that started the purchase has done its job.
            if (!activity.isFinishing()) {
                activity.finish();
            }
            return;
        }
        // A cancel (code 2) is the user's own choice and needs no message.
        if (e.getCode() != 2) {
            // The text shown is the exception's own message, unchanged.
            ToastUtil.showToast(e.getMessage());
        }
    }
}
