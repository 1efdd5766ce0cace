/*
 * The data of a PayNetApiService.queryOrder answer.
 */
package com.ld.sdk.charge.http.bean;

/** Status of an order (state 1 = paid). */
public class QueryOrderBean {
    public String orderId;
    public int state;
}
