/*
 * Plain holder of init settings: ids and secret, server URLs, local file paths, and three switches
 * that default to false.
 */
package com.ld.sdk.account.entry.info;

/** Parameters of the account SDK initialisation. */
public class InitInfo {
    public String gameId;
    public String channel;
    public String sunChannel;
    public String appSecret;
    public String hostUrl;
    public String syncUrl;
    public String welfareUrl;
    public String rootDir;
    public String channelFile;
    public String newAccountFile;
    public boolean isAutoInit;
    public boolean isAdServing;
    public boolean isNewHot;
}
