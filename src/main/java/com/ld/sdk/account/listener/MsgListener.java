/*
 * Delivers account messages as one List of AccountMsgInfo; callers must check for null.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.info.AccountMsgInfo;

import java.util.List;

/** Answers the account messages; null on failure or when not logged in. */
public interface MsgListener {
    void callback(List<AccountMsgInfo> msgs);
}
