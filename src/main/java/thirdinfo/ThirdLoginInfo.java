/*
 * A plain mutable holder with public fields and no logic; nothing here fills or checks them, so
 * any field may be null.
 */
package thirdinfo;

/**
 * Result of a QQ or WeChat login (LoginSession): the login type ("qq"/"wx"), the ids and token the
 * platform answered, the app id of the platform, and the profile when it was fetched.
 */
public class ThirdLoginInfo {
    public String loginType;
    public String openId;
    public String unionId;
    /** WeChat only: the union id again, as the WeChat open id of the account SDK. */
    public String wxOpenId;
    public String accessToken;
    public String appId;
    public String nickName;
    public String portraitUrl;
}
