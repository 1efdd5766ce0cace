/*
 * ChargeManager copies orderId into ChargeInfo only when it is non-empty.
 */
package com.ld.sdk.charge.http.bean;

/** The platform order created for a direct (app) payment. */
public class CreateOrderBean {
    public String orderId;
}
