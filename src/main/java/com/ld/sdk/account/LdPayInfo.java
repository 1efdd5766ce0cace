/*
 * Holds one order's product, role and server data, plus optional user, coupon, channel and host
 * values. Every id and the amount are Strings; only isRechargeLdCoin is not.
 */
package com.ld.sdk.account;

/** A payment request to CZLoginPayMgr.pay; game/channel fields override the SDK's own when set. */
public class LdPayInfo {
    public String orderId;
    public String amount;
    public String productId;
    public String productName;
    public String productDesc;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    public String attach;
    public String userId;
    public String userCouponId;
    public String payMethod;
    /** Server-side callback url of the game for this order. */
    public String payCallback;
    public String gameId;
    public String channel;
    public String sunChannel;
    public String appSecret;
    public String testHost;
    public boolean isRechargeLdCoin;
}
