/*
 * Builds and caches the device, app and channel properties that go onto track events. getPreset
 * collects the values into a new JSONObject. getPresetProperties reuses that cache until the IMEI
 * switch, the MAC switch or the app id changes. On each call it also refreshes the network, user
 * and multi-instance count fields, then returns a copy. properties merges that copy into each
 * event's properties, and isMatchedWithFilter limits the plugin to track events.
 */
package com.ld.analytics.sdk.plugin.property.impl;

import android.content.Context;
import android.text.TextUtils;

import com.ld.analytics.sdk.LdAnalyticsSdkMgr;
import com.ld.analytics.sdk.LdApiManager;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.core.SAContextManager;
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertyFilter;
import com.ld.analytics.sdk.util.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.util.JSONUtils;
import com.sensorsdata.analytics.android.sdk.util.NetworkUtils;
import com.ld.analytics.sdk.util.SASpUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc   : 预置属性插件
 */
public final class SAPresetPropertyPlugin extends SAPropertyPlugin {

    public final Context mContext;
    public final boolean mDisableTrackDeviceId;
    public final boolean mDisableAndroidId;

    //缓存数据
    public JSONObject presetProperty;
    /**
     * These hold the switch values and app id in force when presetProperty was last built;
     * getPresetProperties compares them with the current values to decide whether to rebuild.
     */
    public boolean presetImeiCollectionEnabled;
    public boolean presetMacCollectionEnabled;
    public String presetAppId;

    /**
     * Reads the context and two config flags once; they stay fixed for the plugin's lifetime.
     */
    public SAPresetPropertyPlugin(SAContextManager contextManager) {
        this.mContext = contextManager.getContext();
        this.mDisableTrackDeviceId = contextManager.getInternalConfigs().isTrackDeviceId;
        this.mDisableAndroidId = contextManager.getInternalConfigs().saConfigOptions.isDisableDeviceId();
    }

    /**
     * Gathers the preset values into a new object on every call. If a JSONException is thrown,
     * filling stops at the failing key and the partly filled object is still returned.
     */
    private JSONObject getPreset() {
        JSONObject object = new JSONObject();
        try {
            if (!TextUtils.isEmpty(DeviceUtils.getHarmonyOSVersion())) {
                object.put("system", "HarmonyOS");
            } else {
                object.put("system", "Android");
            }

            //特殊标识符
            //OAID
            object.put("oaid", SASpUtils.getOaid(mContext));

            // Any key may be missing from the map; missing entries read as null and are handled
            // below.
            Map<String, String> imeiAndMeid = DeviceUtils.getImeiAndMeid(mContext);
            String imei1 = imeiAndMeid.get("imei1");
            String imei2 = imeiAndMeid.get("imei2");
            String carrier = imeiAndMeid.get("name");

            object.put("carrier", null == carrier ? "unknown" : carrier);

            // imei1 is written first, with imei2 appended after a comma only when present, e.g.
            // imei1 "A" and imei2 "B" give "A,B". If imei1 is empty, imei2 is written alone, and
            // with both empty no imei key is set.
            if (null != imei1 && !imei1.isEmpty()) {
                object.put("imei", imei1 + ((null == imei2 || imei2.equals("")) ? "" : ("," + imei2)));
            } else if (null != imei2 && !imei2.isEmpty()) {
                object.put("imei", imei2 + ((null == imei1 || imei1.equals("")) ? "" : ("," + imei1)));
            }

            //mac
            if (LdAnalyticsSdkMgr.getInstance().isMacCollectionEnabled()) {
                // The MAC is added only while the manager's MAC switch is on; that switch is also
                // part of the cache key in getPresetProperties.
                object.put("mac", DeviceUtils.getMac(mContext));
            }

            //安卓id
            object.put("android_id", DeviceUtils.getAndroidId(mContext));

            //设置USERAGENT
            object.put("ua", System.getProperty("http.agent"));

            //ldDevice 唯一标识
            object.put("device_id", DeviceUtils.getDeviceId(mContext));

            //app版本
            if (null != LdAnalyticsSdkMgr.getInstance().getAppVersion()) {
                // A version set on the manager takes precedence over the one read from the
                // installed package.
                object.put("app_version", LdAnalyticsSdkMgr.getInstance().getAppVersion());
            } else {
                object.put("app_version", DeviceUtils.getAppVersion(mContext));
            }

            //app语言
            if (null != LdAnalyticsSdkMgr.getInstance().getLanguage()) {
                // The language key is left out entirely when the manager has none.
                object.put("language", LdAnalyticsSdkMgr.getInstance().getLanguage());
            }

            //sdkVersion
            object.put("sdk_version", "1");

            //手机系统
            object.put("system_version", DeviceUtils.getOsVersion());

            //手机品牌
            object.put("model_brand", DeviceUtils.getBrand() + "_" + DeviceUtils.getModel());

            //渠道id
            object.put("channel_id", LdApiManager.getInstance().getChannelId());

            //子渠道id eg:taptap_1000
            object.put("sub_channel_id", LdApiManager.getInstance().getSunChannelId());

            object.put("path", "");

            //模拟器多开mac地址
            String mnqMacId = DeviceUtils.getMnqMacId(mContext);
            //模拟器版本
            String mnqVersion = DeviceUtils.getMnqVersion(mContext);
            //模拟器mac
            if (LdAnalyticsSdkMgr.getInstance().isMacCollectionEnabled()) {
                object.put("mnq_mac", mnqMacId);
            }
            //模拟器openid
            object.put("openid", DeviceUtils.getMnqOpenId(mContext));
            //模拟器多开数量
            object.put("mnq_multi_num", DeviceUtils.getMnqMultiNum(mContext));
            //模拟器多开boxid
            object.put("mnq_multi_index", DeviceUtils.getMnqMultiIndex(mContext));
            //模拟器版本
            object.put("mnq_version", mnqVersion);
            //设备终端类型
            object.put("terminal", "ANDROID");
            if (!LdAnalyticsSdkMgr.getInstance().isApp()) {
                // game_id is added only when the manager is not in app mode.
                object.put("game_id", DeviceUtils.getGameId());
            }

            //mnq/real_machine
            object.put("device_type", DeviceUtils.isFileExists() ? "mnq" : "real_machine");
            //上报ld_sdk_version eg:3.0.1
            object.put("app_sdk_version", DeviceUtils.getLdSdkVersion());

            if (LdAnalyticsSdkMgr.getInstance().isTest()) {
                // The env key exists only in test mode; otherwise it is absent rather than set to
                // another value.
                object.put("env", "test");
            }


            //1.如果是模拟器，则去判断是否是多开模拟器，
            if (!TextUtils.isEmpty(mnqVersion) && !mnqVersion.equals("0") && TextUtils.isEmpty(mnqMacId)) {
                //2.如果是多开模拟器，优先使用IMEI，否则使用mac地址
                Map<String, String> imei = DeviceUtils.getImei(mContext);
                // This replaces the device_id written above only when the emulator version is
                // non-empty and not "0" and no multi-instance MAC was found. imei1 wins, then the
                // MAC; if both are empty, the earlier device_id stays.
                if (!TextUtils.isEmpty(imei.get("imei1"))) {
                    object.put("device_id", imei.get("imei1"));
                } else {
                    String mac = DeviceUtils.getMac(mContext);
                    if (!TextUtils.isEmpty(mac)) {
                        object.put("device_id", mac);
                    }
                }
            }
        } catch (JSONException e) {
            // The exception is logged rather than rethrown, so callers get whatever keys were set
            // before the failure.
            SALog.printStackTrace(e);
        }
        return object;
    }

    public JSONObject getPresetProperties() {
        LdAnalyticsSdkMgr ldAnalyticsSdkMgr = LdAnalyticsSdkMgr.getInstance();
        // Locking on the manager singleton stops concurrent callers from rebuilding or mutating
        // the shared cache at the same time.
        synchronized (ldAnalyticsSdkMgr) {
            try {
                boolean imeiCollectionEnabled = ldAnalyticsSdkMgr.isImeiCollectionEnabled();
                boolean macCollectionEnabled = ldAnalyticsSdkMgr.isMacCollectionEnabled();
                String appId = LdApiManager.getInstance().getAppId();
                //当PresetProperty等于null或开关数据和appId不一致，则需要重新获取
                if (null == presetProperty || presetImeiCollectionEnabled != imeiCollectionEnabled || presetMacCollectionEnabled != macCollectionEnabled || !TextUtils.equals(presetAppId, appId)) {
                    // The cache is rebuilt when nothing is cached or any of the three recorded
                    // inputs differs. The new inputs are then recorded, so a later call with the
                    // same switches and app id skips getPreset.
                    JSONObject properties = getPreset();
                    presetProperty = new JSONObject(properties.toString());
                    presetImeiCollectionEnabled = imeiCollectionEnabled;
                    presetMacCollectionEnabled = macCollectionEnabled;
                    presetAppId = appId;
                }

                //网络类型
                // The SDK served here has no getNetWorkChange(); networkType(Context) gives the
                // network type.
                presetProperty.put("network_type", NetworkUtils.networkType(mContext));

                //用户唯一标识 - 用户id
                presetProperty.put("user_id", LdApiManager.getInstance().getUserId());

                //模拟器当前多开数量
                presetProperty.put("mnq_current_multi_count", LdApiManager.getInstance().getCurrentMultiCount());

                //不影响原来的值的操作
                return new JSONObject(presetProperty.toString());
            } catch (JSONException e) {
                // On a JSONException an empty object is returned, so the event gets no preset keys
                // from this call.
                SALog.printStackTrace(e);
            }
            return new JSONObject();
        }
    }

    @Override
    public boolean isMatchedWithFilter(SAPropertyFilter filter) {
        // 预置属性插件，只对 Track 生效
        return filter.getType().isTrack();
    }

    @Override
    public void properties(SAPropertiesFetcher propertiesFetcher) {
        try {
            // getPresetProperties is called for every event, so the per-call fields are current
            // each time. Exceptions are logged and swallowed so a failure here does not block the
            // event.
            JSONUtils.mergeJSONObject(getPresetProperties(), propertiesFetcher.getProperties());
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
    }

}
