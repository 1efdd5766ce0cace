/*
 * Single callback with outcome code, message and gift code; check the code before using the gift
 * code.
 */
package com.ld.sdk.account.listener;


/** Answers a gift-code request: the server code, its message and the gift code ("" on failure). */
public interface ReceiveGiftCallback {
    void callback(int code, String msg, String giftCode);
}
