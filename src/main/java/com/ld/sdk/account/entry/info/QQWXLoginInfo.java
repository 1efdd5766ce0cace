/*
 * Plain data holder of a third-party identity and profile; the two bind fields stay null when no
 * phone is bound.
 */
package com.ld.sdk.account.entry.info;

/** A QQ/WeChat authorisation to log in with, optionally with a phone to bind. */
public class QQWXLoginInfo {
    public String appId;
    public String loginType;
    public String openId;
    public String nickName;
    public String portraitUrl;
    public String bindPhone;
    public String bindPhoneAuth;
}
