/*
 * A serializable bag of public fields, so it can travel in an Intent or Bundle. It holds the game,
 * user, product and role data, the order id the server assigns later, and flags that switch pay
 * behaviour. ChargeManager writes orderId back into the same object, so whoever holds the
 * reference sees the server's id after createOrder.
 */
package com.ld.sdk.charge.entry;

import android.util.Log;

import java.io.Serializable;

/** A payment request of the charge SDK: game/channel, user, order, product and role. */
public class ChargeInfo implements Serializable {
    public String gameId;
    public String originalGameId;
    public String channel;
    public String sunChannel;
    public String appSecret;
    public String uid;
    public String username;
    public String token;
    public String deviceId;
    public String device_id;
    public int app_sdk_version;
    /**
     * The caller fills this in, and ChargeManager overwrites it with the platform's order id when
     * createOrder returns a non-empty one.
     */
    public String orderId;
    public String orderCode;
    public String amount;
    public String productId;
    public String productDesc;
    public String productName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    public String payHost;
    public String payH5Host;
    /** A fixed pay way ("" = the user picks one in the pay page). */
    public String payWay = "";
    public String callbackUrl;
    public String attach;
    public String userCouponId;
    public String mobile;
    public String realName;
    public String idCard;
    public boolean isYunGame;
    public boolean isHideLdBitPay;
    /**
     * ObdeZaChecker reads this flag from PayApiImpl's current ChargeInfo.
     */
    public boolean isObdeZaPay;

    /** Logs the request (appSecret masked) when a field the pay page shows is missing. */
    public String dump() {
        // Logs and returns the same text on every call. Only the fields listed here are included,
        // and appSecret is written as *** when it is set, so its value is not written to the log;
        // unset fields print as null.
        StringBuilder sb = new StringBuilder();
        sb.append("gameId:").append(gameId).append("\n");
        sb.append("channel:").append(channel).append("\n");
        sb.append("sunchannel:").append(sunChannel).append("\n");
        sb.append("appSecret:").append(appSecret == null ? "null" : "***").append("\n");
        sb.append("uid:").append(uid).append("\n");
        sb.append("username:").append(username).append("\n");
        sb.append("orderId:").append(orderId).append("\n");
        sb.append("amount:").append(amount).append("\n");
        sb.append("productId:").append(productId).append("\n");
        sb.append("productDesc:").append(productDesc).append("\n");
        sb.append("productName:").append(productName).append("\n");
        sb.append("roleId:").append(roleId).append("\n");
        sb.append("roleName:").append(roleName).append("\n");
        sb.append("serverId:").append(serverId).append("\n");
        sb.append("serverName:").append(serverName).append("\n");
        String text = sb.toString();
        Log.d("ChargeInfo", text);
        return text;
    }
}
