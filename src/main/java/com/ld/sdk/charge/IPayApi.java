/*
 * Declares showPay, the one call a host makes to start a charge with a request and a result
 * listener.
 */
package com.ld.sdk.charge;

import android.app.Activity;

import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.listener.PayListener;

/** Entry of the charge SDK. */
public interface IPayApi {
    void showPay(Activity activity, ChargeInfo options, PayListener listener);
}
