package analytics;

import android.app.Application;

import java.util.Map;

import logging.Logger2;

/**
 * BORROWED by the account area (owner: misc). Smallest form of the LD analytics facade: a fluent
 * holder of the reporting context; events are written to the log. The misc area's version replaces it.
 */
public final class LdAnalytics {
    private static final String TAG = "LdAnalytics";
    private static final LdAnalytics INSTANCE = new LdAnalytics();

    private boolean logEnabled;
    private String channel = "";
    private String deviceId = "";
    private String platform = "";
    private String userId = "";
    private String appVersion = "";
    private Application application;

    public static LdAnalytics getInstance() {
        return INSTANCE;
    }

    public LdAnalytics setLogEnabled(boolean enabled) { this.logEnabled = enabled; return this; }
    public LdAnalytics setChannel(String channel) { this.channel = channel; return this; }
    public LdAnalytics setDeviceId(String deviceId) { this.deviceId = deviceId; return this; }
    public LdAnalytics setPlatform(String platform) { this.platform = platform; return this; }
    public LdAnalytics setUserId(String userId) { this.userId = userId; return this; }
    public LdAnalytics setAppVersion(String appVersion) { this.appVersion = appVersion; return this; }
    public LdAnalytics init(Application application) { this.application = application; return this; }

    public void trackEventWithParams(String event, Map<String, Object> params) {
        if (logEnabled) {
            Logger2.i(TAG, "event=" + event + " channel=" + channel + " params=" + params);
        }
    }
}
