/*
 * Public fields filled from the popups answer; title, content, link and link type describe what
 * the popup shows and opens.
 */
package com.ld.obdeza.bean;

/**
 * One system message to pop up on the phone list (api/rest/sys/msg/popups); confirmed as shown by
 * its messageId. popupStyle 1 shows the top banner, any other value the large popup; msgType 4 is a
 * customer-service message.
 */
public class MsgPopupBean {
    public int messageId;
    public String msgTitle;
    public String msgContent;
    public int msgType;
    public int popupStyle;
    public String linkUrl;
    public int linkType;
}
