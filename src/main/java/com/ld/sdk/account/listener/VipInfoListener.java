/*
 * Delivers a parsed VipInfo object; callers must check for null before use.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.entry.info.VipInfo;

/** Answers the VIP info; null when not logged in or on failure. */
public interface VipInfoListener {
    void callback(VipInfo vipInfo);
}
