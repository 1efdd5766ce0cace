/*
 * Plain data holder for one coupon: couponType decides how couponRight, maxLimit and
 * remainingAmount are read, and isDate with minDate gives its validity.
 */
package com.ld.sdk.account.entry.account;

/** A coupon of the account (the account SDK's coupon list), as the coupon popup lists it. */
public class CouponItem {
    /** 1 discount ("0.85"), 2 full reduction ("100,20"), 4 any amount (cents). */
    public int couponType;
    public String couponRight;
    public String couponDesc;
    /** The most a discount coupon takes off (cents); 0 is no limit. */
    public int maxLimit;
    /** The amount left of an any-amount coupon (cents). */
    public String remainingAmount;
    /** 0: never expires; otherwise valid until minDate (seconds). */
    public int isDate;
    public String minDate;
}
