/*
 * Paging holder: total, size, current and pages describe the page beside its records. Only records
 * and pages have getters.
 */
package com.ld.lib_common.bean;

import java.util.List;

/** One page of the user's orders (cph/order/my). */
public class RechargeRsp {
    public List<OrderItemThis> records;
    public int total;
    public int size;
    public int current;
    public int pages;

    public List<OrderItemThis> getRecords() { return records; }
    public int getPages() { return pages; }
}
