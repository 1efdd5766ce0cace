/*
 * Records of one page plus its total, current and size counters; only records has accessors, the
 * counters are read as public fields.
 */
package com.ld.cloud.sdk.base.bean;

import java.util.List;

/**
 * One page of the user's cloud drive files (file/mine).
 */
public class MineFileBean {
    public List<MineFileRecord> records;
    public int total;
    public int current;
    public int size;

    public List<MineFileRecord> getRecords() {
        return records;
    }

    public void setRecords(List<MineFileRecord> records) {
        this.records = records;
    }
}
