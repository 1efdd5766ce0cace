/*
 * Holds the place-order envelope that OrderApi.parseOrder builds; dataBean is null when the answer
 * has no data object.
 */
package com.ld.sdk.charge.entry;

/** A placed order as the charge page reads it: code (200 = ok), msg and the order data. */
public class OrderBean {
    public int code;
    public String msg;
    public DataBean dataBean;

    public static class DataBean {
        /** 0 = placed; -2, -3, -4 = refused (-4: real-name authentication needed). */
        public int state;
        public String orderId;
        public String url;
    }
}
