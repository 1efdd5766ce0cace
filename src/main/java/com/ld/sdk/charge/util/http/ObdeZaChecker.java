/*
 * Reads isObdeZaPay from PayApiImpl's current ChargeInfo, and gives false when no charge is set.
 */
package com.ld.sdk.charge.util.http;

import com.ld.sdk.charge.PayApiImpl;
import com.ld.sdk.charge.entry.ChargeInfo;

/** Whether the current charge is an ObdeZa (cloud phone) payment, as CZLoginPayMgr marks it. */
public class ObdeZaChecker {
    public static boolean isObdeZa() {
        ChargeInfo info = PayApiImpl.getInstance().getChargeInfo();
        return info != null && info.isObdeZaPay;
    }
}
