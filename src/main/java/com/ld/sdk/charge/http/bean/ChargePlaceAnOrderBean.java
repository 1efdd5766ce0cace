/*
 * OrderApi serializes the envelope that holds this back into JSON for the charge page.
 */
package com.ld.sdk.charge.http.bean;

/** A placed order: state 0 = placed (url = the pay page), -2/-3/-4 = refused. */
public class ChargePlaceAnOrderBean {
    public int state;
    public String orderId;
    public String url;
}
