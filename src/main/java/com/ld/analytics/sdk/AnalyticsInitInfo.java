/*
 * Plain option holder; the three ids start as empty strings rather than null, and every boolean
 * switch starts false.
 */
package com.ld.analytics.sdk;

/**
 * Start-up settings handed to LdAnalyticsSdkMgr.initSdk: the app id and channels the event
 * whitelist is fetched for, the region and test switches, and whether to report activation.
 */
public class AnalyticsInitInfo {
    public String gameId = "";
    public String channelId = "";
    public String sunChannelId = "";
    public boolean isAbroad;
    public boolean isTest;
    public boolean isApp;
    public boolean isReportActive;
}
