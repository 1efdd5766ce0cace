/*
 * Delivers VIP info unparsed as one String, leaving any parsing to the caller.
 */
package com.ld.sdk.account.listener;


/** Answers the quick VIP info as the server's string ("" when not available). */
public interface UserVipInfoCallback {
    void callback(String vipInfo);
}
