/*
 * Holds the total count and this page's records; the history activity lists only the records.
 */
package com.ld.obdeza.bean;

import java.util.List;

/** A page of the account's transfers (cph/device/transfer/history). */
public class TransferHistoryBean {
    public int total;
    public List<TransferHistoryRecord> records;

    public List<TransferHistoryRecord> getRecords() {
        return records;
    }
}
