/*
 * Carries the outcome code together with balance, score, order status, VIP discount and charge in
 * one call.
 */
package com.ld.sdk.account.listener;


/** Answers the platform coin (bit) balance: code 1000 = success, 1001 = failure (msg says why). */
public interface LdBitListener {
    void ldBit(int code, String msg, String ldBitNum, String ldScore, String orderStatus, int vipDiscount, String ldBitCharge);
}
