/*
 * Builds JSON payloads for attribution events (activation, registration, login and recharge) and
 * hands each to LdAnalyticsSdkMgr through doReport, which adds terminal=ANDROID and logs the event
 * name first. initSdk sets up that manager with game and channel ids and the current user id. The
 * static report methods all work through the INSTANCE singleton. The static regTime is shared:
 * login and register overwrite it, and recharge reads it back as reg_time. Checked exceptions from
 * JSON building are rethrown unchanged through sneakyThrow, except in reportRecharge, which
 * declares JSONException.
 */
package account;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import com.ld.analytics.sdk.AnalyticsInitInfo;
import com.ld.analytics.sdk.LdAnalyticsSdkMgr;
import com.ld.analytics.sdk.util.SASpUtils;

import analytics.LdAnalytics;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui3.ChannelUtils;
import logging.Logger2;

import app.device.util.DateUtils;

/**
 * 广告归因数据上报封装类
 * <p>
 * - 负责初始化分析SDK并上报用户数据（激活、注册、登录、充值等事件）
 */
public final class AdReporter {

    // 日志标签
    public static final String TAG = "APReporter";

    // 广告事件类型定义
    public static final String EVENT_AD_ACTIVE = "ad_active";   // 激活事件
    public static final String EVENT_AD_REGISTER = "ad_register"; // 注册事件
    public static final String EVENT_AD_LOGIN = "ad_login";      // 登录事件
    public static final String EVENT_AD_RECHARGE = "ad_recharge"; // 充值事件

    // 广告参数Key定义
    public static final String KEY_OAID = "oaid";         // 设备标识（OAID）
    public static final String KEY_USER_ID = "user_id";   // 用户ID
    public static final String KEY_REG_TIME = "reg_time"; // 注册时间
    public static final String KEY_LOGIN_TIME = "login_time"; // 登录时间
    public static final String KEY_ORDER_TIME = "order_time"; // 订单时间
    public static final String KEY_ORDER_ID = "order_id";     // 订单ID
    public static final String KEY_RELATE_ID = "relate_id";   // 关联订单号
    public static final String KEY_AMOUNT = "amount";         // 金额
    /**
     * Only doReport writes this key, so each event payload carries it with the value ANDROID.
     */
    public static final String KEY_TERMINAL = "terminal";     // 设备类型（如ANDROID）

    /**
     * 私有构造方法，防止外部实例化
     */
    private AdReporter() {
    }

    /**
     * 获取SDK管理实例（单例模式）
     */
    private LdAnalyticsSdkMgr getSdkManager() {
        return LdAnalyticsSdkMgr.getInstance();
    }

    /**
     * 上报广告事件核心方法
     *
     * @param eventName 事件名称
     * @param data      事件参数
     */
    private void doReport(String eventName, JSONObject data) throws JSONException {
        // This mutates the caller's JSONObject. A JSONException from put propagates, and the
        // public methods either rethrow it through sneakyThrow or declare it.
        data.put(KEY_TERMINAL, "ANDROID");// 添加设备类型
        Logger2.log(TAG, "doReport: eventName=" + eventName);
        getSdkManager().onReportedData(eventName, data);
    }

    /**
     * 获取设备标识（OAID），为空时返回空字符串
     */
    private String getOaid() {
        // A null OAID becomes "". reportActive can then test its length, and the other reports
        // store a string, since JSONObject.put with a null value would drop the key.
        String s = SASpUtils.getOaid(Utils.getApp());
        if (s == null) {
            s = "";
        }
        return s;
    }

    /**
     * 初始化分析SDK
     */
    public void initSdk(Application app) {
        LdAnalyticsSdkMgr mgr = getSdkManager();
        // 游戏id与渠道信息
        String gameId = "YOUR_GAME_ID";
        AnalyticsInitInfo info = new AnalyticsInitInfo();
        info.gameId = gameId;
        // Channel and sub-channel ids are passed to the SDK as strings made with String.valueOf.
        info.channelId = String.valueOf(ChannelUtils.getChannelId());
        info.sunChannelId = String.valueOf(ChannelUtils.getSunChannelId());
        info.isReportActive = true;
        mgr.initSdk(app, info);
        // Logging and the user id are applied after mgr.initSdk. The id is whatever UserManager
        // holds at this moment, which is "" if none was restored from storage.
        getSdkManager().isShowLog(true);
        // 设置用户ID
        getSdkManager().setUserId(UserManager.getInstance().getUserId());
    }

    /**
     * 上报用户激活事件
     */
    public static void reportActive() {
        try {
            Logger2.log(TAG, "reportActive: oaid=" + INSTANCE.getOaid());
            // 构建激活参数（包含设备ID）
            if (INSTANCE.getOaid().length() == 0) {
                INSTANCE.doReport(EVENT_AD_ACTIVE, new JSONObject());
            } else {
                JSONObject json = new JSONObject();
                json.put(KEY_OAID, INSTANCE.getOaid());
                INSTANCE.doReport(EVENT_AD_ACTIVE, json);
            }
            //上报云枢激活埋点
            ReportFactory.getInstance().sendStartEvents();
        } catch (Throwable throwable) {
            // sneakyThrow never returns. The throw here only satisfies the compiler, and the
            // original Throwable, checked or not, reaches the caller unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 保存最后一次注册时间
     */
    public static String regTime = "";

    // 单例
    public static final AdReporter INSTANCE = new AdReporter();

    /**
     * 上报用户登录事件
     *
     * @param time 注册时间（为空时使用空字符串）
     * @param id   用户ID
     */
    public static void reportLogin(String time, String id) {
        try {
            // 处理注册时间为空的情况
            if (time == null) {
                time = "";
            }
            // This sets the shared static regTime that reportRecharge later sends. A login
            // therefore replaces a time saved by an earlier register.
            INSTANCE.regTime = time;

            // 构建登录事件参数
            JSONObject json = new JSONObject();
            json.put(KEY_OAID, INSTANCE.getOaid());
            // If id is null, JSONObject.put removes user_id instead of storing null.
            json.put(KEY_USER_ID, id);
            json.put(KEY_REG_TIME, INSTANCE.regTime);
            // login_time is the current moment formatted by DateUtils, while reg_time is the
            // caller's value. For example, a register time of last week still goes out beside
            // today's login time.
            json.put(KEY_LOGIN_TIME, DateUtils.formatDate(new Date(), null));
            // 发送登录事件
            INSTANCE.doReport(EVENT_AD_LOGIN, json);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 上报用户注册事件
     *
     * @param time 注册时间（为空时使用空字符串）
     * @param id   用户ID
     */
    public static void reportRegister(String time, String id) {
        try {
            // 处理注册时间为空的情况
            if (time == null) {
                time = "";
            }
            INSTANCE.regTime = time;

            // 构建注册事件参数
            JSONObject json = new JSONObject();
            json.put(KEY_OAID, INSTANCE.getOaid());
            json.put(KEY_USER_ID, id);
            // The register payload has no login_time. Apart from that it matches the login
            // payload.
            json.put(KEY_REG_TIME, INSTANCE.regTime);

            // 发送注册事件
            INSTANCE.doReport(EVENT_AD_REGISTER, json);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 上报用户充值事件
     *
     * @param formattedTime 充值时间
     * @param orderId       订单ID
     * @param orderNo       关联订单号
     * @param amount        充值金额
     */
    public static void reportRecharge(String formattedTime, String orderId, String orderNo, String amount) throws JSONException {

        // 构建充值事件参数
        JSONObject json = new JSONObject();
        // The user id comes from UserManager, not a parameter. reg_time is whichever time login or
        // register last stored, or "" if neither has run since the class loaded.
        json.put(KEY_OAID, INSTANCE.getOaid());
        json.put(KEY_USER_ID, UserManager.getInstance().getUserId());
        json.put(KEY_REG_TIME, INSTANCE.regTime);
        json.put(KEY_ORDER_TIME, formattedTime);
        json.put(KEY_ORDER_ID, orderId);
        // The amount is sent as the caller's string, with no parsing or formatting.
        json.put(KEY_AMOUNT, amount);
        json.put(KEY_RELATE_ID, orderNo);

        // 发送充值事件
        INSTANCE.doReport(EVENT_AD_RECHARGE, json);
    }

    /**
     * The user id goes to LdAnalytics, a separate channel from the LdAnalyticsSdkMgr that doReport
     * uses. ReportFactory then decides whether today's activity event still needs sending.
     */
    public static void ensureDailyEventSent(String userId) {
        Logger2.i(TAG, "ensureDailyEventSent");
        // The user id is always set, even to null or ""; only a non-empty id goes on to the
        // daily-activity check.
        LdAnalytics.getInstance().setUserId(userId);
        if (userId != null && userId.length() > 0) {
            // 上传日活数据到云枢埋点
            ReportFactory.getInstance().sendDailyActivity();
        }
    }

    // 不声明受检异常而原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original object is thrown. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
