/*
 * Pairs a list of available coupon wrappers with a list of unavailable ones, storing the given
 * list references without copying.
 */
package com.ld.obdeza.bean;

import java.util.List;

public class MyCouponResultInfo {
    public List<MyCouponItem> availableList;
    public List<MyCouponItem> unavailableList;

    public MyCouponResultInfo(List<MyCouponItem> availableList, List<MyCouponItem> unavailableList) {
        this.availableList = availableList;
        this.unavailableList = unavailableList;
    }
}
