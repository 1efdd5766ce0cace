/*
 * Plain data holder with the same fields and names as UserInfo; login_way is the only number, the
 * rest are strings.
 */
package com.ld.sdk.account.entry.info;

/** A saved account in the shared (public) account list that the maker's other apps read. */
public class PublicUserInfo {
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
