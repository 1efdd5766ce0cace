/*
 * Sends named events with parameter maps to LdAnalytics through one lazily created shared
 * instance. Activation and daily-activity events carry the Android ID, and the static helpers
 * report video and connection events using the caller's values. sendDailyActivity stores the time
 * of its last send in MMKV under current_day_start_app. It sends again only once that stored time
 * is no longer today, so repeat calls on the same day do nothing. AdReporter triggers the
 * activation and daily paths.
 */
package account;

import android.app.Application;
import android.text.TextUtils;

import analytics.LdAnalytics;

import app.storage.MmkvHelper;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.DeviceUtils;

import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点上报工厂类
 * <p>
 * - 统一管理激活、日活及网络、视频相关的统计上报
 * - 提供单例实例访问和基础埋点能力
 */
public class ReportFactory {
    // 日志标签
    public static final String TAG = "ReportFactory";

    /**
     * This stays null until getInstance first runs, then holds the one shared instance.
     */
    public static ReportFactory instance;

    // 上报事件常量定义
    // 基础事件
    public static final String EVENT_REGISTER = "REGISTER"; // 注册事件
    public static final String EVENT_LOGIN = "LOGIN"; // 登录事件
    public static final String EVENT_ACTIVE = "ACTIVE"; // 激活事件
    public static final String EVENT_RECHARGE = "RECHARGE"; // 充值事件
    public static final String KEY_OAID = "oaid"; // OAID 设备标识

    public static String cachedUserId;

    public static String cachedToken;


    /**
     * 获取单例实例（双重检查锁定）
     */
    public static ReportFactory getInstance() {
        // The unlocked check skips the class lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ReportFactory.class) {
                if (instance == null) {
                    instance = new ReportFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 发送激活事件到分析平台
     */
    private void sendActiveEvent() {
        Logger2.i(TAG, "sendLdAnalyticsCurrentDayStartEvent: 发送激活事件");
        Map<String, Object> params = new HashMap<>();
        // The device id comes from DeviceUtils.getAndroidID(); the active and daily events carry this same single
        // key.
        params.put("android_id", DeviceUtils.getAndroidID());
        // The activation event is named "active" and carries the single android_id key, the same
        // key the daily event uses.
        LdAnalytics.getInstance().trackEventWithParams("active", params);
    }

    /**
     * 发送日活事件到分析平台
     */
    private void sendDailyActivityEvent() {
        Logger2.i(TAG, "sendLdAnalyticsCurrentDayStartEvent: 发送日活事件");
        Map<String, Object> params = new HashMap<>();
        params.put("android_id", DeviceUtils.getAndroidID());
        LdAnalytics.getInstance().trackEventWithParams("daily_activity", params);
    }

    /**
     * 视频清晰度切换埋点
     */
    public static void sendVideoQualitySelected(int deviceId, int operationResult) {
        Map<String, Object> params = new HashMap<>();
        // The int arguments are boxed into Integer values, so the map mixes Integer and String
        // values across these helpers.
        params.put("device_id", deviceId);
        params.put("operation_result", operationResult);
        LdAnalytics.getInstance().trackEventWithParams("video_quality_selected", params);
    }

    /**
     * 视频流超时状态埋点
     */
    public static void sendVideoStreamTimeOut(int deviceId, String ip, int port) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("ip", ip);
        params.put("port", port);
        LdAnalytics.getInstance().trackEventWithParams("video_stream_time_out", params);
    }

    /**
     * 应用网络断开埋点
     */
    public static void sendNetworkDisconnect(int deviceId, int disconnectReason, String ip, int port) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("disconnect_reason", disconnectReason);
        params.put("ip", ip);
        params.put("port", port);
        LdAnalytics.getInstance().trackEventWithParams("network_disconnect", params);
    }

    /**
     * 应用重试状态埋点
     */
    public static void sendRetryConnect(int deviceId, int isSuccess, int isBgp, String sourceIp, int sourcePort, String targetIp, int targetPort) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        // is_success and is_bgp are sent as ints exactly as passed, not converted to booleans.
        params.put("is_success", isSuccess);
        params.put("is_bgp", isBgp);
        params.put("source_ip", sourceIp);
        params.put("source_port", sourcePort);
        params.put("target_ip", targetIp);
        params.put("target_port", targetPort);
        LdAnalytics.getInstance().trackEventWithParams("retry_connect", params);
    }

    /**
     * 初始化方法（空实现）
     */
    public void init(Application application) {
    }

    /**
     * 应用启动埋点
     * 发送激活事件到分析平台
     */
    public void sendStartEvents() {
        // 发送激活事件
        sendActiveEvent();
    }

    /**
     * 发送日活上报事件
     * 在本地存储上报日期，避免一天内重复上报
     */
    public void sendDailyActivity() {
        Logger2.i(TAG, "sendDailyActivity: ");
        // TextUtils.isEmpty treats both null and "" as never sent, so the first call after install
        // or a cleared value always reports.
        String lastReportDate = MmkvHelper.getInstance().getString("current_day_start_app");
        // 如果存储的日期不存在 或者 不是今天，则上报日启动事件
        if (TextUtils.isEmpty(lastReportDate) || !TimeUtils.isToday(lastReportDate)) {
            // 保存日活上报时间
            MmkvHelper.getInstance().putEncodedString("current_day_start_app",
                    TimeUtils.getNowString());

            // The time is saved before the event is sent, so an exception from
            // trackEventWithParams still leaves today stored and nothing is resent until the next
            // day. getNowString and isToday(String) both use TimeUtils's default pattern, so the
            // saved string parses back.
            sendDailyActivityEvent();
        }
    }

    /**
     * 用户登录埋点（空实现）
     */
    public synchronized void onLoginReport(String userId, String token, String adId) {
    }

    /**
     * 视频播放埋点上报（空实现）
     */
    public void onVideoReport(float costTime, String requestCode, String deviceCode, int gameId) {
    }

    /**
     * 用户切换埋点（空实现）
     */
    public void onUserChanged(String userId) {
    }
}
