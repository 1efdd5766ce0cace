package com.ld.obdeza.bean;

/** A system message shown as a popup (sys/msg/popups); confirmed by its id once shown. */
public class MsgPopupBean {
    public int id;
    public String msgTitle;
    public String msgContent;
    /** Display type of the popup (large or top). */
    public int msgType;

    public int getId() {
        return id;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public int getMsgType() {
        return msgType;
    }
}
