/*
 * Plain data holder with no checks. Fields outside the chosen loginmode stay null, and the three
 * boolean switches default to false when not set.
 */
package com.ld.sdk.account.entry.info;

/**
 * A login request of the account SDK. loginmode picks the way ("username", "phone", "auto",
 * "oneclickphone", "qq", "wechat", ...); auth carries the secret of that way (SMS code, auto-login
 * token, one-click token, third-party openid).
 */
public class LoginInfo {
    public String loginmode;
    public String uid;
    public String username;
    public String password;
    public String newpwd;
    public String phone;
    public String auth;
    public String token;
    public String appid;
    public String outopenid;
    public String nickname;
    public String portraiturl;
    /**
     * bindPhone and bindPhoneAuth carry a phone and its code in the same request; both stay null
     * when no phone is bound.
     */
    public String bindPhone;
    public String bindPhoneAuth;
    public String gameId;
    public String channelId;
    public String sunChannelId;
    public boolean isRefreshToken;
    public boolean isAdServing;
    public boolean comparisonLastDevice;
}
