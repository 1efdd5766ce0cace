/*
 * Wraps a coupon from one of two sources. Each constructor sets one field and leaves the other
 * null.
 */
package com.ld.obdeza.bean;

import com.ld.pay.entry.ChargeInfo;
import com.ld.sdk.account.entry.account.CouponItem;

public class MyCouponItem {
    public CouponItem couponItem;
    public ChargeInfo.Coupons chargeCoupons;

    public MyCouponItem(CouponItem couponItem) {
        this.couponItem = couponItem;
    }

    public MyCouponItem(ChargeInfo.Coupons chargeCoupons) {
        this.chargeCoupons = chargeCoupons;
    }
}
