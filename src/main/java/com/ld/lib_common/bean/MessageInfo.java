/*
 * Serializable holder for one message's seven public fields. Default Java serialization writes
 * them all, with no custom logic.
 */
package com.ld.lib_common.bean;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    public int id;
    public String createTime;
    public int linkType;
    public String msgContent;
    public String msgImgUrl;
    public String msgTitle;
    public String msgLink;
}
