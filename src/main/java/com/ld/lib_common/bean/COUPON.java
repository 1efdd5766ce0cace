/*
 * Plain marker enum: each constant carries no data beyond its name.
 */
package com.ld.lib_common.bean;

/** The page a coupon list is shown on: the account's own coupons, or the coupons of a payment. */
public enum COUPON {
    MY_COUPON,
    LD_PAY
}
