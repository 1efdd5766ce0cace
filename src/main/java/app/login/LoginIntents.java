/*
 * Converts login requests to and from Intents aimed at LoginActivity. createLoginIntent packs a
 * LoginInfo under EXTRA_LOGIN_INFO together with an entry mode. parseLoginInfo prefers that
 * object, and when it is absent rebuilds a LoginInfo from loose extras, accepting both snake_case
 * and camelCase key spellings. hasLoginExtras lets a caller test whether an Intent looks like a
 * login request, and firstNonBlank picks among the alternate spellings.
 */
package app.login;

import android.content.Context;
import android.content.Intent;

import com.android.accountmanager.LoginActivity;
import com.android.accountmanager.entity.LoginInfo;

import java.io.Serializable;

/**
 * Intent构建和解析工具类
 *
 * 功能：
 * 1. 构建登录Intent
 * 2. 从Intent中解析登录参数
 *
 * 包含两种Intent格式：
 * 1. 使用LoginInfo对象（ACTION_LOGIN + EXTRA_LOGIN_INFO）
 * 2. 使用多个单独的extra参数
 *
 */
public final class LoginIntents {

    /** 登录Action */
    public static final String ACTION_LOGIN = "com.android.accountmanager.action.LOGIN";

    /** LoginInfo extra key */
    public static final String EXTRA_LOGIN_INFO = "ld.extra.LOGIN_INFO";

    /** 入口模式extra key */
    public static final String EXTRA_ENTRY_MODE = "ld.extra.ENTRY_MODE";

    /** SDK托管模式 */
    public static final String MODE_SDK_MANAGED = "sdk_managed";

    /** Activity托管模式 */
    public static final String MODE_ACTIVITY_MANAGED = "activity_managed";

    /**
     * 构建登录Intent
     *
     * @param context 上下文
     * @param loginInfo 登录信息
     * @param entryMode 入口模式（MODE_SDK_MANAGED 或 MODE_ACTIVITY_MANAGED）
     * @return 登录Intent
     */
    public static Intent createLoginIntent(Context context, LoginInfo loginInfo, String entryMode) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setAction(ACTION_LOGIN);
        // The extra receives loginInfo.copy() instead of the caller's object. A null LoginInfo is
        // stored as a null extra, so parseLoginInfo falls through to reading loose extras.
        intent.putExtra(EXTRA_LOGIN_INFO, loginInfo == null ? null : loginInfo.copy());
        intent.putExtra(EXTRA_ENTRY_MODE, entryMode);
        return intent;
    }

    /**
     * 返回第一个非空白字符串
     *
     * @param values 候选值数组
     * @return 第一个非空白字符串，如果都为空则返回null
     */
    public static String firstNonBlank(String... values) {
        // Argument order is the priority. The first value with a non-whitespace character wins and
        // is returned untrimmed: ("  ", " 12 ", "34") yields " 12 ". All-null, all-blank or empty
        // varargs give null.
        if (values == null) {
            return null;
        }
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /**
     * 判断Intent是否包含登录相关的extra参数
     *
     * @param intent 要检查的Intent
     * @return true表示包含登录参数，false表示不包含
     */
    public static boolean hasLoginExtras(Intent intent) {
        if (intent == null) {
            return false;
        }
        // True for the activity-managed entry mode or for any spelling of game id or login type.
        // EXTRA_LOGIN_INFO alone does not count, so an Intent from createLoginIntent with
        // MODE_SDK_MANAGED returns false unless it also carries one of the loose keys.
        return MODE_ACTIVITY_MANAGED.equals(intent.getStringExtra(EXTRA_ENTRY_MODE))
                || intent.hasExtra("game_id")
                || intent.hasExtra("gameId")
                || intent.hasExtra("login_type")
                || intent.hasExtra("loginType");
    }

    /**
     * 从Intent中解析登录信息
     *
     * @param intent 登录Intent
     * @return 登录信息，game_id和login_type都缺失时返回null
     */
    public static LoginInfo parseLoginInfo(Intent intent) {
        if (intent == null) {
            return null;
        }
        Serializable serializableExtra = intent.getSerializableExtra(EXTRA_LOGIN_INFO);
        // A LoginInfo under EXTRA_LOGIN_INFO takes precedence, and all loose extras are then
        // ignored. The instanceof test also skips a null or non-LoginInfo extra.
        if (serializableExtra instanceof LoginInfo) {
            return ((LoginInfo) serializableExtra).copy();
        }
        LoginInfo loginInfo = new LoginInfo();
        // Each field takes the first non-blank value among its alternate key spellings, in the
        // order listed.
        loginInfo.game_id = firstNonBlank(intent.getStringExtra("game_id"), intent.getStringExtra("gameId"));
        loginInfo.channel_id = firstNonBlank(intent.getStringExtra("channel_id"), intent.getStringExtra("channelId"));
        loginInfo.sun_channel_id = firstNonBlank(intent.getStringExtra("sun_channel_id"),
                intent.getStringExtra("sunChannelId"));
        loginInfo.appSecret = firstNonBlank(intent.getStringExtra("appSecret"), intent.getStringExtra("app_secret"));
        loginInfo.callbackPackageName = firstNonBlank(intent.getStringExtra("callbackPackageName"),
                intent.getStringExtra("callback_package_name"), intent.getStringExtra("resultPackageName"));
        loginInfo.hostPackageName = firstNonBlank(intent.getStringExtra("hostPackageName"),
                intent.getStringExtra("host_package_name"));
        loginInfo.package_name = firstNonBlank(intent.getStringExtra("packageName"),
                intent.getStringExtra("package_name"));
        loginInfo.login_type = firstNonBlank(intent.getStringExtra("login_type"), intent.getStringExtra("loginType"));
        // These extras have a single key and are copied as they are, so blank strings are kept.
        loginInfo.oaid = intent.getStringExtra("oaid");
        loginInfo.openId = intent.getStringExtra("openid");
        loginInfo.deviceTokens = intent.getStringExtra("deviceTokens");
        loginInfo.isTestServer = intent.getBooleanExtra("isTestServer", false);
        loginInfo.isNew = intent.getBooleanExtra("isNew", false);
        // isBind is the inverse of isLogin, so an Intent without isLogin is treated as a bind
        // request.
        loginInfo.isBind = !intent.getBooleanExtra("isLogin", false);
        loginInfo.uid = intent.getStringExtra("uid");
        loginInfo.token = intent.getStringExtra("token");
        // Set to false so that a session prepared from this result does not relaunch LoginActivity
        // in startLogin.
        loginInfo.isStartActivity = false;
        // At least one of game id or login type must be present. Otherwise the Intent is treated
        // as carrying no login request and null is returned.
        return loginInfo.game_id == null && loginInfo.login_type == null ? null : loginInfo;
    }
}
