/*
 * Callback for a pay flow's result; the four values are read together, and e tells success from
 * failure while its code tells why.
 */
package callback;

import com.ld.pay.api.PayExecption;

/**
 * Result of a pay flow started with app.pay.model.PayApi.startPay.
 * type: 0 for the order pay flow; status: the pay way (or 1 for a parameter error);
 * msg: the bill number; e: null when paid, else why not (code 2 cancelled, 3 failed, 4 order error).
 */
public interface PayCallback {
    void onResult(int type, int status, String msg, PayExecption e);
}
