/*
 * Balance, score, order status and charge are strings; only vipdiscount is numeric.
 */
package com.ld.sdk.account.api.result;

/** Answer of the bit (platform coin) balance query (code 200 = success). */
public class LdBitResultInfo {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public String ldbitnum;
        public String ldscore;
        public String order_status;
        public int vipdiscount;
        public String ldbitcharge;
    }
}
