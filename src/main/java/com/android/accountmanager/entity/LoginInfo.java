/*
 * Holds one login request: game and channel identifiers, login type, device and account tokens,
 * and package names. copy() duplicates every field, and getCallbackPackageName chooses where
 * results go, falling back to package_name.
 */
package com.android.accountmanager.entity;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the field set stays
     * compatible.
     */
    public static final long serialVersionUID = 1L;

    public String game_id;

    public String channel_id;

    public String sun_channel_id;

    public String login_type;

    public String package_name;

    public String appSecret;

    public String oaid;

    public String openId;

    public boolean isTestServer;

    public String deviceTokens;

    public boolean isNew;

    public boolean isBind;

    public String uid;

    public String token;

    /**
     * Defaults to true; LoginActivity always sets it to false on the requests it parses.
     */
    public boolean isStartActivity = true;

    public String callbackPackageName;

    public String hostPackageName;

    /**
     * Copies all seventeen fields one by one; a field added to the class must also be added here,
     * or copies will silently lose it.
     */
    public LoginInfo copy(){
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.game_id = this.game_id;
        loginInfo.channel_id = this.channel_id;
        loginInfo.sun_channel_id = this.sun_channel_id;
        loginInfo.appSecret = this.appSecret;
        loginInfo.oaid = this.oaid;
        loginInfo.openId = this.openId;
        loginInfo.isTestServer = this.isTestServer;
        loginInfo.deviceTokens = this.deviceTokens;
        loginInfo.login_type = this.login_type;
        loginInfo.package_name = this.package_name;
        loginInfo.isNew = this.isNew;
        loginInfo.isBind = this.isBind;
        loginInfo.uid = this.uid;
        loginInfo.token = this.token;
        loginInfo.isStartActivity = this.isStartActivity;
        loginInfo.callbackPackageName = this.callbackPackageName;
        loginInfo.hostPackageName = this.hostPackageName;
        return loginInfo;
    }

    /**
     * A null, empty or whitespace-only callbackPackageName falls back to package_name; for
     * example, "  " returns package_name, which may itself be null.
     */
    public String getCallbackPackageName() {
        if (callbackPackageName == null || callbackPackageName.trim().isEmpty()) {
            return package_name;
        }
        return callbackPackageName;
    }
}
