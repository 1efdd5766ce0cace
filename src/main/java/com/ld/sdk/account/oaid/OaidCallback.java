/*
 * Single callback through which SAOaidHelper.getOaid hands over the stored OAID string.
 */
package com.ld.sdk.account.oaid;

/** Receives the OAID ("" when it cannot be had). */
public interface OaidCallback {
    void onResult(String oaid);
}
