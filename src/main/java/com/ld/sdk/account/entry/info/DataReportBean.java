/*
 * Plain data holder. AppInfo is nested in the report as an object, while DeviceBean is never a
 * field of it and reaches the report only as the deviceInfo string.
 */
package com.ld.sdk.account.entry.info;

/** Body of an event report to the data service; deviceInfo carries the encrypted DeviceBean JSON. */
public class DataReportBean {
    public String event;
    public String userId;
    public String channelId;
    public String pchannelId;
    /**
     * The timestamp is kept as text, so its format is set by whoever fills it.
     */
    public String timestamp;
    public String deviceInfo;
    public AppInfo appInfo;

    public static class AppInfo {
        public String appId;
        public String clientVersion;
        public String mnqVersion;
        public String sdkVersion;
        public String systemVersion;
    }

    public static class DeviceBean {
        public String deviceId;
        public String androidId;
        public String imei;
        public String oaid;
        public String mac;
        public String brandModel;
        public String platform;
        public String mnqMac;
        public String ua;
    }
}
