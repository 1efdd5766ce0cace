/*
 * Data holder for one recommended app entry, with public fields and getter/setter pairs that do
 * nothing beyond reading and writing them.
 */
package com.ld.lib_common.bean;

public class RecommendAppBean {

    public String appName;
    /**
     * cardType and channelLimit are kept as raw strings; this class never splits them or parses
     * them into numbers.
     */
    public String cardType;
    public String channelLimit;
    /**
     * ctime and mtime are stored as text and are not parsed into dates.
     */
    public String ctime;
    public String iconUrl;
    public int id;
    public String mtime;
    /**
     * sort and status accept any int; the setters do no range check.
     */
    public int sort;
    public int status;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getChannelLimit() {
        return channelLimit;
    }

    public void setChannelLimit(String channelLimit) {
        this.channelLimit = channelLimit;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
