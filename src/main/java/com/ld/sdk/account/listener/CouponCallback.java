/*
 * One-method callback that hands the whole CouponResultInfo to the caller.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.api.result.CouponResultInfo;

/** Answers the user's coupons; null when not logged in or the request failed. */
public interface CouponCallback {
    void callback(CouponResultInfo info);
}
