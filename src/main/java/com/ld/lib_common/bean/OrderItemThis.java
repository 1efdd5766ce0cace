/*
 * Plain holder of one order with public fields. Status stays a raw int and amount a String, and
 * only id and status have getters.
 */
package com.ld.lib_common.bean;

/** One order of the user's order list (cph/order/my). status: 0 unpaid, 1 and 2 paid, 3 cancelled. */
public class OrderItemThis {
    public String id;
    public int status;
    public String name;
    public String amount;
    public int num;
    public String createTime;

    public String getId() { return id; }
    public int getStatus() { return status; }
}
