/*
 * Holds the display values of one device row. Everything is fixed by the single constructor except
 * icon, which stays mutable through setIcon, and the getters only return the fields.
 */
package com.ld.lib_common.bean;

public class PhoneView {
    public final int deviceId, status;
    public final String alias, startTime, endTime, statusDesc, note;
    public String icon;
    /**
     * Here TYPE_ITEM is 2, whereas PhoneRsp.RecordsBean uses 0 for TYPE_ITEM and 2 for
     * TYPE_ITEM_SIM, so the two sets of constants do not line up.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_ITEM = 2;


    public PhoneView(int deviceId, String alias, String startTime, String endTime, int status, String statusDesc, String note) {
        this.deviceId = deviceId;
        this.alias = alias;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.statusDesc = statusDesc;
        this.note = note;

    }


    public String getAlias() {
        return alias;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getNote() {
        return note;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
