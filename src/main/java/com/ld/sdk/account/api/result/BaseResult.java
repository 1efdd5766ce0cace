/*
 * The parent type for results that carry only a status and a message.
 */
package com.ld.sdk.account.api.result;

/** Common part of the hand-parsed results: status (200 = parsed, 0 = no data, -1 = parse error) and message. */
public class BaseResult {
    public int status;
    public String msg;
}
