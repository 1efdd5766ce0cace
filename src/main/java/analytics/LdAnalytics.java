package analytics;

import android.app.Application;
import android.text.TextUtils;

import com.ld.analytics.sdk.LdAnalyticsSdkMgr;

import java.util.Map;

import org.json.JSONObject;

/**
 * The app's analytics facade over LdAnalyticsSdkMgr. The setters are fluent and keep the common
 * fields (channel, device id, platform, user id, app version); trackEventWithParams sends an event
 * with its own params plus those fields. The SDK itself is started by AdReporter.initSdk; init only
 * hands the settings to it.
 */
public class LdAnalytics {
    private static volatile LdAnalytics instance;

    private boolean logEnabled;
    private String channel;
    private String deviceId;
    private String platform;
    private String userId;
    private String appVersion;
    private Application application;

    public static LdAnalytics getInstance() {
        if (instance == null) {
            synchronized (LdAnalytics.class) {
                if (instance == null) {
                    instance = new LdAnalytics();
                }
            }
        }
        return instance;
    }

    public LdAnalytics setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
        LdAnalyticsSdkMgr.getInstance().isShowLog(enabled);
        return this;
    }

    public LdAnalytics setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LdAnalytics setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public LdAnalytics setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public LdAnalytics setUserId(String userId) {
        this.userId = userId;
        LdAnalyticsSdkMgr.getInstance().setUserId(userId);
        return this;
    }

    public LdAnalytics setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        LdAnalyticsSdkMgr.getInstance().setAppVersion(appVersion);
        return this;
    }

    public LdAnalytics init(Application application) {
        this.application = application;
        LdAnalyticsSdkMgr mgr = LdAnalyticsSdkMgr.getInstance();
        mgr.isShowLog(logEnabled);
        mgr.setUserId(userId);
        mgr.setAppVersion(appVersion);
        return this;
    }

    public boolean isInitialized() {
        return application != null;
    }

    /**
     * The event's own params win over the common fields of the same name; empty common fields are
     * left out.
     */
    public void trackEventWithParams(String event, Map<String, Object> params) {
        JSONObject properties = new JSONObject();
        try {
            putIfPresent(properties, "channel", channel);
            putIfPresent(properties, "device_id", deviceId);
            putIfPresent(properties, "platform", platform);
            putIfPresent(properties, "user_id", userId);
            putIfPresent(properties, "app_version", appVersion);
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    properties.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LdAnalyticsSdkMgr.getInstance().onReportedData(event, properties);
    }

    private static void putIfPresent(JSONObject json, String key, String value) throws Exception {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }
}
