/*
 * Collects app analytics events and forwards them to SensorsDataAPI once start-up work has
 * finished. initSdk posts its work to the main thread. That work may first poll for an OAID
 * record, then starts SensorsDataAPI, asks LdApiManager to fetch the server config, may report
 * activation, sets isLoaded and replays queued events. Until isLoaded is true, onReportedData(key,
 * properties) only appends to mCacheDataList. After that it tags each event with a random
 * _identifier and tracks it. The page methods and the one-argument onReportedData skip the queue,
 * and LdApiManager reads flags set here, such as isAbroad, to pick its hosts.
 */
package com.ld.analytics.sdk;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ld.analytics.sdk.util.DeviceUtils;
import com.ld.analytics.sdk.util.SASpUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Singleton facade over SensorsDataAPI. Events sent before initSdk finishes are held in
 * mCacheDataList and replayed once isLoaded is set.
 */
public class LdAnalyticsSdkMgr {
    public static LdAnalyticsSdkMgr instance;

    public static final String SA_SERVER_URL = "https://sa-server.example";

    public String mAppVersion = null;

    public String mLanguage = null;
    public String mPackageName;

    public boolean isReportActive = false;

    public Map<String, JSONObject> mCacheDataMap;
    /**
     * Holds (key, properties) pairs in call order while isLoaded is false and is created on first
     * use. It is a list of entries rather than a map, so two calls with the same event name both
     * survive.
     */
    private List<Map.Entry<String, JSONObject>> mCacheDataList;
    /**
     * Set to true only inside the runnable posted by initSdk; it decides whether onReportedData
     * queues or tracks.
     */
    public boolean isLoaded = false;

    public static synchronized LdAnalyticsSdkMgr getInstance() {
        if (instance == null) {
            instance = new LdAnalyticsSdkMgr();
        }
        return instance;
    }

    /**
     * Volatile so readers on other threads see the latest value; the setters below are also
     * synchronized.
     */
    public volatile boolean imeiCollectionEnabled = false;

    public volatile boolean macCollectionEnabled = false;

    public boolean isAbroad;

    public boolean isTest;
    public boolean isDebug;
    public boolean isApp;
    public boolean isShowLog;

    public Context mContext;

    /**
     * Counts OAID polling retries in initSdk. With a cap of 20 and a 50 ms delay, start-up waits
     * at most about 20 × 50 = 1000 ms before going on without the OAID.
     */
    public int mCount = 0;


    public String getAppVersion() {
        return mAppVersion;
    }

    public Context getContext() {
        return mContext;
    }

    public String getLanguage() {
        return mLanguage;
    }

    /**
     * Returns at once; all set-up runs later on the main looper, so events reported right after
     * this call are still queued.
     */
    public void initSdk(final Application application, AnalyticsInitInfo analyticsInitInfo) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                // The runnable reposts itself with this, so none of the later steps run until the
                // OAID exists or 20 retries are used. For example, if the OAID appears on the
                // third check, mCount is 2 and set-up goes on about 100 ms after the first
                // attempt.
                if (!DeviceUtils.isFileExists()) {//如果没有并行插件
                    boolean checkOaidExist = SASpUtils.checkOaidExist(application);
                    if (!checkOaidExist && mCount < 20) {
                        handler.postDelayed(this, 50);
                        mCount++;
                        return;
                    }
                }

                isAbroad = analyticsInitInfo.isAbroad;
                isTest = analyticsInitInfo.isTest;
                isApp = analyticsInitInfo.isApp;

                SAConfigOptions options = new SAConfigOptions(SA_SERVER_URL);

                // Automatic tracking is limited to app start and app end events.
                options.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START | SensorsAnalyticsAutoTrackEventType.APP_END);

                options.enableTrackAppCrash();
                // Flush interval is 3 * 1000 = 3000 ms and bulk size is 5 events.
                options.setFlushInterval(3 * 1000);
                options.setFlushBulkSize(5);

                // Must run before any SensorsDataAPI.sharedInstance().track call, including the
                // replay below.
                SensorsDataAPI.startWithConfigOptions(application, options);

                mContext = application.getApplicationContext();
                // The fetch runs on its own thread, so this call returns before the whitelist is
                // loaded.
                LdApiManager.getInstance().getServerConfig(analyticsInitInfo.gameId, analyticsInitInfo.channelId, analyticsInitInfo.sunChannelId);
                mPackageName = application.getPackageName();
                try {
                    final ApplicationInfo info = application.getApplicationInfo();
                    // isDebug comes from the debuggable flag in the installed application info.
                    isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Activation is skipped for one fixed package name. Because isLoaded is still
                // false here, an app_active sent at once is queued and then replayed by the loop
                // below.
                if (!mPackageName.equals("com.android.flysilkworm")) {

                    if (analyticsInitInfo.isReportActive) {
                        onReportedActive("桌面图标启动");
                    }
                }
                // Must be set before the cached events are replayed. Otherwise onReportedData
                // would put them straight back into mCacheDataList, the list would be modified while
                // it is being iterated, and clear() would then drop them.
                isLoaded = true;

                // The cache keeps every call made while loading, in order, including repeated
                // event names. Each one is replayed.
                if (mCacheDataList != null && !mCacheDataList.isEmpty()) {
                    // isLoaded is already true, so each call here tracks the event at once and
                    // gives it a fresh _identifier.
                    for (Map.Entry<String, JSONObject> item : mCacheDataList) {
                        String key = item.getKey();
                        JSONObject properties = item.getValue();
                        onReportedData(key, properties);
                    }
                    mCacheDataList.clear();
                }
            }
        });

    }

    public boolean isAbroad() {
        return isAbroad;
    }

    public boolean isApp() {
        return isApp;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 获取 imei 开关是否打开
     *
     * @return true 为打开，false 为关闭
     */
    public boolean isImeiCollectionEnabled() {
        return imeiCollectionEnabled;
    }

    /**
     * 获取 mac 开关是否打开
     *
     * @return true 为打开，false 为关闭
     */
    public boolean isMacCollectionEnabled() {
        return macCollectionEnabled;
    }

    public void isShowLog(boolean isShowLog) {
        this.isShowLog = isShowLog;
    }

    public boolean isTest() {
        return isTest;
    }

    /**
     * 页面曝光事件
     *
     * @param key        事件名
     * @param properties properties
     */
    public void onPageExposure(String key, JSONObject properties) {

        // Tracks directly, even before init finishes, with no queueing and no _identifier added.
        // onPageHide behaves the same way.
        try {
            if (checkEventName(key)) {
                SensorsDataAPI.sharedInstance().track(key, properties);
            } else {
                Log.d("LdAnalyticsSDK", "KEY IS NULL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面隐藏事件
     *
     * @param key        事件名
     * @param properties properties
     */
    public void onPageHide(String key, JSONObject properties) {

        try {
            if (checkEventName(key)) {
                SensorsDataAPI.sharedInstance().track(key, properties);
            } else {
                Log.d("LdAnalyticsSDK", "KEY IS NULL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 激活事件
     *
     * @param activeSource String 激活来源
     */
    public void onReportedActive(String activeSource) {
        // Only the delayed branch below sets isReportActive.
        if (!isReportActive) {
            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("active_source", activeSource);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (DeviceUtils.isFileExists()) {//如果存在并行空间插件
                // Writes a system property whose value names this package's receiver component,
                // then waits 1500 ms on the main thread before sending app_active.
                DeviceUtils.setSystemProperties("com.ld.get_current_multi_count", mPackageName + "/com.ld.analytics.sdk.MnqCommReceiver");
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReportActive = true;
                        onReportedData("app_active", jsonObject);
                    }
                }, 1500);
            } else {
                onReportedData("app_active", jsonObject);
            }
        }
    }

    /**
     * 事件上传
     *
     * @param key        事件名
     * @param properties properties
     */
    public void onReportedData(String key, JSONObject properties) {
        try {
            // A null properties is replaced by a new object. A non-null one is changed in place,
            // so the caller's JSONObject gains the _identifier key.
            if (isLoaded) {
                if (checkEventName(key)) {
                    if (properties == null) {
                        properties = new JSONObject();
                    }
                    // A new UUID per call, so a queued event gets its identifier when it is
                    // replayed, not when it was first reported.
                    properties.put("_identifier", UUID.randomUUID());
                    SensorsDataAPI.sharedInstance().track(key, properties);
                } else {
                    Log.d("LdAnalyticsSDK", "KEY IS NULL");
                }
            } else {
                if (mCacheDataList == null) {
                    mCacheDataList = new ArrayList<>();
                }
                // Stores the caller's JSONObject reference, which may be null; a null is replaced
                // with an empty object at replay.
                mCacheDataList.add(new AbstractMap.SimpleEntry<>(key, properties));
            }
        } catch (Exception e) {
            // Failures from put or track are printed and the event is dropped.
            e.printStackTrace();
        }
    }

    public void setAppVersion(String appVersion) {
        mAppVersion = appVersion;
    }

    /**
     * 设置 imei 开关
     *
     * @param enabled true 打开，false 关闭
     */
    public synchronized void setImeiCollectionEnabled(boolean enabled) {
        this.imeiCollectionEnabled = enabled;
    }

    public void setLanguage(String lan) {
        mLanguage = lan;
    }

    /**
     * 设置 mac 开关
     *
     * @param enabled true 打开，false 关闭
     */
    public synchronized void setMacCollectionEnabled(boolean enabled) {
        this.macCollectionEnabled = enabled;
    }

    /**
     * Only stored in LdApiManager; nothing here passes it to SensorsDataAPI.
     */
    public void setUserId(String UserId) {
        LdApiManager.getInstance().setUserId(UserId);
    }

    /**
     * Gives a 32-character hex string, a UUID with its hyphens removed. It returns "" only if
     * generation throws.
     */
    public String traceId() {
        String traceId = "";
        try {
            traceId = UUID.randomUUID().toString().replace("-", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return traceId;
    }

    /**
     * Rejects null and "" only; a name made of spaces passes.
     */
    private boolean checkEventName(String name) {
        return name != null && !name.isEmpty();
    }

    public boolean isShowLog() {
        return isShowLog;
    }

    /**
     * Ignores isLoaded and is never queued. It tracks at once with null properties and no
     * _identifier.
     */
    public void onReportedData(String key) {
        try {
            if (checkEventName(key)) {
                SensorsDataAPI.sharedInstance().track(key, null);
            } else {
                Log.d("LdAnalyticsSDK", "KEY IS NULL");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
