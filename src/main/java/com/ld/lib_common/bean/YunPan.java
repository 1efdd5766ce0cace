/*
 * Holds one network disk: total and used size, owner uid, id, status and its time stamps kept as
 * strings, with getters and setters over the public fields.
 */
package com.ld.lib_common.bean;

public class YunPan {
    /**
     * 网盘总大小
     */
    public long size = 0;
    /**
     * 已使用大小
     */
    public long used = 0;
    /**
     * ld uid
     */
    public String uid;
    /**
     * ctime, startTime and endTime are stored as text; no date parsing happens in this class.
     */
    public String ctime;
    public String startTime;
    /**
     * 网盘 id
     */
    public long id;
    public String endTime;
    /**
     * 网盘状态
     */
    public int status;

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    /**
     * Takes an int and widens it into the long id, so ids beyond the int range can only be set
     * through the field directly.
     */
    public void setId(int id) {
        this.id = id;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getUsed() {
        return used;
    }

    public void setUsed(long used) {
        this.used = used;
    }
}
