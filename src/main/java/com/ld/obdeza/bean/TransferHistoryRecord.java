/*
 * Boxed Integer fields let a missing id or status stay null rather than 0. Getters expose all four
 * fields.
 */
package com.ld.obdeza.bean;

/** One transfer of phones to another account: its number, the phones (comma list), state, time. */
public class TransferHistoryRecord {
    public Integer id;
    /** The transferred device ids, comma separated. */
    public String deviceId;
    /** 2 = done; anything else failed. */
    public Integer status;
    public String ctime;

    public Integer getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCtime() {
        return ctime;
    }
}
