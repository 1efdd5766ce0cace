/*
 * Plain data holder in which every value, including level, VIP level, money and power, is a
 * string, so callers convert numbers themselves.
 */
package com.ld.sdk.account.entry.info;

/** Role data reported when a game is entered. */
public class GameInfo {
    public String roleId;
    public String roleName;
    public String roleType;
    public String serverId;
    public String serverName;
    public String partyName;
    public String level;
    public String vipLevel;
    public String money;
    public String powerNum;
}
