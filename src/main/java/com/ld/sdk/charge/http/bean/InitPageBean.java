/*
 * Plain data holder for a payment page's starting state, with no logic of its own. The Integer
 * flags and ldBitAmount start at 0 instead of null, and every other field stays null until it is
 * filled. Each AppPayChannelTypeVo describes one offered pay channel.
 */
package com.ld.sdk.charge.http.bean;

import java.io.Serializable;
import java.util.List;

public class InitPageBean {

    public Integer orderId;

    public String orderUuid;

    public Integer amount;

    public String product;

    public List<AppPayChannelTypeVo> payChannelTypeVos;
    public Integer isPayAuth = 0;
    public Integer ldBitAmount = 0;

    public String payCurrency;// 货币类型
    public Integer isLdBit = 0;
    public Integer isCoupon = 0;
    public String appCoupon;

    public class AppPayChannelTypeVo implements Serializable {

        public String payChannelType;
        public String payChannelCode;
        public String payChannelName;
        public String payChannelIcon;
        public Float discount;
    }
}
