/*
 * Plain holder of an order id and amount with public fields and getters. The amount stays a
 * String; no number is parsed here.
 */
package com.ld.lib_common.bean;

/** The order the server made for a buy or renew (cph/device/buy, cph/device/renew): to be paid. */
public class ObdeZaPayBean {
    public String orderId;
    /** Amount to pay, in yuan, as text. */
    public String amount;

    public String getOrderId() { return orderId; }
    public String getAmount() { return amount; }
}
