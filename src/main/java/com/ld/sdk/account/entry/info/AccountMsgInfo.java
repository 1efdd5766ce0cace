/*
 * Plain Serializable holder of one message: id, type, title, body, link and creation time.
 */
package com.ld.sdk.account.entry.info;

import java.io.Serializable;

/** A message of the account message list. */
public class AccountMsgInfo implements Serializable {
    public int id;
    public int msgType;
    public String title;
    public String content;
    public String url;
    public String createTime;
}
