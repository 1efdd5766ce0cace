/*
 * Holds the state of one login at a time in a process-wide singleton. startLogin or login call
 * prepareSession, which stores a copy of the LoginInfo, normalizes the login type, records host
 * and callback packages and pushes ticket config. The QQ and WeChat managers then read this state
 * and end the session through onLoginSuccess or failLogin. Both end paths notify the weakly held
 * SessionListener and reset the per-login fields. finished, appContext, statusCallback and
 * lastLoginTime survive the reset, and finished keeps failLogin from acting more than once per
 * prepared session.
 */
package app.login;

import android.content.Context;
import android.content.Intent;

import app.util.ConfigUtil;

import com.android.accountmanager.entity.LoginInfo;

import java.lang.ref.WeakReference;
import java.util.Locale;

import app.ticket.TicketManager;

import thirdinfo.ThirdLoginInfo;

import thirdcallback.LoginResultCallback;
import z1.StatusCallback;

/**
 * 登录会话管理器（单例模式）
 *
 * 功能：
 * 1. 管理登录会话的生命周期
 * 2. 协调SDK与登录UI的交互
 * 3. 处理登录成功/失败回调
 * 4. 管理登录状态
 *
 */
public class LoginSession {

    // 同步锁
    public static final Object LOCK = new Object();

    // 单例实例
    public static LoginSession instance;

    // 登录类型常量
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_WX = "wx";

    // 应用上下文
    public Context appContext;

    // 登录类型（qq或wx）
    public String loginType;

    // 宿主包名
    public String hostPackage;

    // 回调包名
    public String callbackPackage;

    // 是否是绑定操作
    public boolean isBind;

    // 登录信息
    public LoginInfo loginInfo;

    // 登录回调
    public LoginResultCallback loginCallback;

    // 状态回调
    public StatusCallback statusCallback;

    // 会话结束监听器
    public WeakReference<SessionListener> sessionListenerRef;

    // 防抖：上次登录时间
    public long lastLoginTime;

    // 是否已经完成登录
    public boolean finished;

    /**
     * 获取登录会话单例实例
     *
     * @return LoginSession实例
     */
    public static LoginSession getInstance() {
        // Creation runs under LOCK, so concurrent first calls build only one instance.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new LoginSession();
            }
        }
        return instance;
    }

    /**
     * 标准化登录类型
     *
     * 将各种登录类型字符串统一转换为标准格式（qq或wx）
     * 支持的类型：
     * - qq, qq_login -> qq
     * - wx, wx_login, wechat, weixin -> wx
     *
     * @param rawType 原始登录类型
     * @return 标准化后的登录类型
     */
    private String normalizeLoginType(String rawType) {
        if (rawType == null) {
            return null;
        }
        // Trimming and lower-casing with Locale.ROOT make " WeChat " map to wx regardless of
        // device locale.
        String normalized = rawType.trim();
        if (normalized.isEmpty()) {
            return null;
        }
        normalized = normalized.toLowerCase(Locale.ROOT);
        if (TYPE_QQ.equals(normalized) || "qq_login".equals(normalized)) {
            return TYPE_QQ;
        }
        if (TYPE_WX.equals(normalized) || "wx_login".equals(normalized) || "wechat".equals(normalized) || "weixin".equals(normalized)) {
            return TYPE_WX;
        }
        // Unrecognized values come back trimmed and lower-cased, so "Foo" becomes "foo".
        // LoginLauncher then rejects them as an invalid request.
        return normalized;
    }

    /**
     * 设置会话监听器
     *
     * @param listener 会话监听器
     */
    public void setSessionListener(SessionListener listener) {
        // A null listener is ignored instead of clearing the current one; removeSessionListener
        // does the clearing. Only one listener is held, so a new one replaces the previous.
        if (listener == null) {
            return;
        }
        this.sessionListenerRef = new WeakReference<>(listener);
    }

    /**
     * 移除会话监听器
     *
     * @param listener 要移除的监听器
     */
    public void removeSessionListener(SessionListener listener) {
        if (sessionListenerRef == null) {
            return;
        }
        SessionListener current = sessionListenerRef.get();
        // The reference is cleared when the given listener is the current one or its referent was
        // already collected. A different live listener is left in place.
        if (current == null || current == listener) {
            sessionListenerRef.clear();
            sessionListenerRef = null;
        }
    }

    /**
     * 通知会话结束
     *
     * 触发会话结束回调并重置所有状态
     */
    private void notifySessionEnd() {
        // The listener runs before reset, so it can still read fields such as loginType. reset
        // then drops the listener, so each registration hears at most one end.
        SessionListener listener = sessionListenerRef == null ? null : sessionListenerRef.get();
        if (listener != null) {
            listener.onSessionEnd();
        }
        reset();
    }

    /**
     * 重置所有状态
     *
     * 清空所有登录相关的状态信息
     */
    private void reset() {
        // finished, appContext, statusCallback and lastLoginTime are not cleared here. A late
        // failLogin after the end therefore stays a no-op until prepareSession starts a new
        // session.
        loginCallback = null;
        loginInfo = null;
        loginType = null;
        hostPackage = null;
        callbackPackage = null;
        isBind = false;
        sessionListenerRef = null;
    }

    /**
     * 登录失败回调
     *
     * 触发登录失败回调并结束会话
     *
     * @param errorMsg 错误消息
     */
    public void failLogin(String errorMsg) {
        // Once finished is set, later failures are dropped. For example, a cancel followed by an
        // SDK error reaches the callback only as the cancel.
        if (finished) {
            return;
        }
        finished = true;
        if (loginCallback != null) {
            loginCallback.loginFail(errorMsg);
        }
        notifySessionEnd();
    }

    /**
     * 获取应用上下文
     *
     * @return 应用上下文
     */
    public Context getAppContext() {
        return appContext;
    }

    /**
     * 获取宿主包名（带默认值）
     *
     * @return 宿主包名，如果未设置则返回默认值
     */
    public String getHostPackageOrDefault() {
        // Gives the same result as resolveHostPackage: a stored host is returned, otherwise the
        // fallback chain runs.
        if (hostPackage == null || hostPackage.equals("")) {
            return resolveHostPackage();
        }
        return hostPackage;
    }

    /**
     * 解析宿主包名
     *
     * 优先级：
     * 1. 已设置的hostPackage
     * 2. appContext的包名
     * 3. 默认值（com.brinonex.app）
     *
     * @return 宿主包名
     */
    public String resolveHostPackage() {
        if (hostPackage != null && !hostPackage.equals("")) {
            return hostPackage;
        }
        // Without a stored host, the application's own package is used. The literal below applies
        // only when no session has stored a context yet.
        if (appContext != null) {
            return appContext.getPackageName();
        }
        return "com.brinonex.app";
    }

    /**
     * 获取登录信息副本
     *
     * @return 登录信息副本
     */
    public LoginInfo getLoginInfoCopy() {
        // Null before prepareSession and after the session ends, because reset clears loginInfo.
        return loginInfo == null ? null : loginInfo.copy();
    }

    /**
     * 获取登录类型
     *
     * @return 登录类型（qq或wx）
     */
    public String getLoginType() {
        return loginType;
    }

    /**
     * 获取回调包名
     *
     * @return 回调包名
     */
    public String getCallbackPackage() {
        // An empty callback package falls back to the same chain as resolveHostPackage.
        if (callbackPackage == null || callbackPackage.equals("")) {
            return resolveHostPackage();
        }
        return callbackPackage;
    }

    /**
     * 获取状态回调
     *
     * @return 状态回调
     */
    public StatusCallback getStatusCallback() {
        return statusCallback;
    }

    /**
     * 直接启动登录（不通过Activity）
     *
     * @param context 上下文
     * @param loginInfo 登录信息
     */
    public void login(Context context, LoginInfo loginInfo) {
        // Passes no callback with keepCallback false, so a callback already set by startLogin is
        // kept and no activity is launched.
        prepareSession(context, loginInfo, null, false);
    }

    /**
     * 是否是绑定操作
     *
     * @return true表示绑定，false表示登录
     */
    public boolean isBind() {
        return isBind;
    }

    /**
     * 登录成功回调
     *
     * 流程：
     * 1. 构建LoginResult对象
     * 2. 填充登录信息（loginType, unionId, openId, accessToken等）
     * 3. 填充appId（根据loginType区分QQ或微信）
     * 4. 触发loginCallback的loginSuccess回调
     * 5. 结束会话
     *
     * @param unionId UnionID
     * @param openId OpenID
     * @param accessToken Access Token
     */
    public void onLoginSuccess(String unionId, String openId, String accessToken) {
        // Without a callback the result is dropped and finished is not set, but the session still
        // ends below.
        if (loginCallback != null) {
            finished = true;
            ThirdLoginInfo loginResult = new ThirdLoginInfo();
            loginResult.loginType = loginType;
            loginResult.unionId = unionId;
            if (LoginSession.TYPE_WX.equals(loginType)) {
                // For WeChat, wxOpenId receives the unionId argument, not openId.
                loginResult.wxOpenId = unionId;
            }
            loginResult.openId = openId;
            loginResult.accessToken = accessToken;
            if (LoginSession.TYPE_QQ.equals(loginType)) {
                // appId is read from config by login type: QQAPPID for qq and WECHATAPPID for
                // every other type.
                loginResult.appId = ConfigUtil.getString(getAppContext(), "QQAPPID");
            } else {
                loginResult.appId = ConfigUtil.getString(getAppContext(), "WECHATAPPID");
            }
            loginCallback.loginSuccess(loginResult);
        }
        notifySessionEnd();
    }

    /**
     * 启动登录流程
     * <p>
     * 流程：
     * 1. 防抖检查（2秒内不重复登录）
     * 2. 准备登录会话
     * 3. 如果loginInfo.isStartActivity为true，以SDK托管模式启动LoginActivity
     *
     * @param context 上下文
     * @param loginInfo 登录信息
     * @param loginCallback 登录回调
     */
    public void startLogin(Context context, LoginInfo loginInfo, LoginResultCallback loginCallback) {
        long now = System.currentTimeMillis();
        // Calls within 2000 ms of the last accepted call are dropped entirely, callback included.
        // Calls at t=0 and t=1500 keep only the first, while a call at t=2000 is accepted. The
        // timestamp is stored before prepareSession, so a call that prepareSession ignores for
        // null input still starts the window.
        if (now - lastLoginTime < 2000) {
            return;
        }
        lastLoginTime = now;
        prepareSession(context, loginInfo, loginCallback, true);
        if (loginInfo != null && loginInfo.isStartActivity) {
            // The intent is built from the session's prepared LoginInfo, whose login_type is
            // already normalized. NEW_TASK is needed because appContext is an application context,
            // not an Activity.
            Intent intent = LoginIntents.createLoginIntent(appContext, this.loginInfo,
                    LoginIntents.MODE_SDK_MANAGED);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }

    }

    /**
     * 设置状态回调
     *
     * @param statusCallback 状态回调
     */
    public void setStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    /**
     * 转发错误消息
     *
     * @param errCode 错误码
     * @param errMsg 错误消息
     */
    public void forwardError(int errCode, String errMsg) {
        // Error codes go to WxLoginManager whatever the current login type is.
        WxLoginManager.getInstance().onAuthResult(errCode, errMsg);
    }

    /**
     * 准备登录会话
     *
     * 流程：
     * 1. 验证context和loginInfo非空
     * 2. 重置finished状态
     * 3. 保存application上下文
     * 4. 拷贝登录信息
     * 5. 处理hostPackageName
     * 6. 保存loginCallback（强制替换或当前无回调时）
     * 7. 标准化登录类型
     * 8. 保存hostPackage和callbackPackage
     * 9. 保存bind标志
     * 10. 配置Ticket参数
     *
     * @param context 上下文
     * @param loginInfo 登录信息
     * @param loginCallback 登录回调
     * @param keepCallback 是否强制替换当前回调
     */
    public void prepareSession(Context context, LoginInfo loginInfo, LoginResultCallback loginCallback, boolean keepCallback) {
        if (context == null || loginInfo == null) {
            return;
        }
        // Clearing finished lets failLogin act again for this session.
        finished = false;
        appContext = context.getApplicationContext();
        // Every write below goes to the stored copy() result, not to the loginInfo argument.
        this.loginInfo = loginInfo.copy();    // 拷贝登录信息

        // 处理宿主包名
        if (this.loginInfo.hostPackageName == null || this.loginInfo.hostPackageName.trim().isEmpty()) {
            // A blank host package is filled from the calling context's package before hostPackage
            // is taken from it.
            this.loginInfo.hostPackageName = context.getPackageName();
        }
        // 保存登录回调
        if (keepCallback || this.loginCallback == null) {
            // With keepCallback true (startLogin), the callback is always replaced, even by null.
            // With false (login), it only fills an empty slot, so a direct login keeps the
            // callback from an earlier startLogin.
            this.loginCallback = loginCallback;
        }
        // 标准化登录类型
        this.loginType = normalizeLoginType(this.loginInfo.login_type);
        // The normalized type is written back so the stored LoginInfo and loginType agree:
        // "WeChat" becomes "wx" in both.
        this.loginInfo.login_type = loginType;
        // 保存宿主包名和回调包名
        this.hostPackage = this.loginInfo.hostPackageName;
        this.callbackPackage = this.loginInfo.getCallbackPackageName();
        // 保存绑定标志
        this.isBind = this.loginInfo.isBind;
        // Ticket config is refreshed with this request's game, channel and secret every time a
        // session is prepared.
        TicketManager.getInstance().setConfig(this.loginInfo.game_id,
                this.loginInfo.channel_id,
                this.loginInfo.sun_channel_id,
                this.loginInfo.appSecret);

    }

    /**
     * 会话结束监听器接口
     */
    public interface SessionListener {
        /**
         * 会话结束时回调
         */
        void onSessionEnd();
    }
}
