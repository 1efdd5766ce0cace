/*
 * Plain data holder with the same fields as PublicUserInfo; login_way is the only number, the rest
 * are strings.
 */
package com.ld.sdk.account.entry.info;

/** The last account saved in the SD-card account file (a properties file, keys as the fields). */
public class UserInfo {
    public String userid;
    public String username;
    public String password;
    public String login_info;
    public int login_way;
    public String portrait_url;
    public String phoneNumber;
    public String gameId;
    public String packageName;
}
