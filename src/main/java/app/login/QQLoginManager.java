/*
 * Runs QQ authorization through the Tencent SDK and reports the outcome to LoginSession. login
 * optionally shows a QQLoginDialog and then calls startQqLogin, which creates the Tencent
 * instance, logs out any prior user and starts authorization with loginListener. On success, the
 * listener stores openid and token and fetches user info. completeLogin then fetches the union id
 * and hands union id, openid and token to LoginSession.onLoginSuccess. A cancel or error at any
 * step ends in failLogin. The callbacks read the shared tencent and appContext fields, which login
 * and startQqLogin set first.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.util.ConfigUtil;
import com.ld.sdk.charge.util.ResourceUtils;

import com.android.accountmanager.ui.QQLoginDialog;
import com.tencent.connect.UnionInfo;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.lang.reflect.Method;

import y1.ParsedUser;

/**
 * QQ登录管理器（单例模式）
 *
 * 功能：
 * 1. 管理QQ登录流程
 * 2. 显示QQ登录对话框
 * 3. 调用QQ SDK进行授权
 * 4. 获取用户信息（OpenID、UnionID等）
 * 5. 处理登录回调
 * 6. 保存QQ登录Token
 *
 */
public class QQLoginManager {

    // 同步锁
    public static final Object LOCK = new Object();

    // 单例实例
    public static QQLoginManager instance;

    // QQ登录对话框
    public QQLoginDialog loginDialog;

    // 腾讯QQ SDK实例
    public Tencent tencent;

    // 上下文
    public Context appContext;

    /**
     * QQ授权监听器
     *
     * 功能：
     * 1. 处理授权成功回调
     * 2. 处理授权取消回调
     * 3. 处理授权失败回调
     */
    public IUiListener loginListener = new IUiListener() {

        @Override
        public void onCancel() {
            // Cancelling authorization fails the whole session, and LoginSession ignores any later
            // failure.
            LoginSession.getInstance().failLogin("授权取消");
        }

        @Override
        public void onComplete(Object response) {
            try {
                // The response is cast to JSONObject. Any exception in this block is printed, and
                // this callback then reports no session result.
                JSONObject jsonObject = ((JSONObject) response);

                String openId = jsonObject.optString("openid");
                // An empty openid or a null tencent fails the session before any token is stored.
                if (openId == null || openId.equals("") || tencent == null) {
                    LoginSession.getInstance().failLogin("获取信息失败");
                    return;
                }

                String accessToken = jsonObject.optString("access_token");
                String expires = jsonObject.optString("expires_in");
                tencent.setOpenId(openId);
                // Token and openid must be on the Tencent instance before getQQToken, because the
                // UserInfo request below uses that token.
                tencent.setAccessToken(accessToken, expires);

                QQToken qqToken = tencent.getQQToken();
                UserInfo info = new UserInfo(appContext, qqToken);
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onCancel() {
                        LoginSession.getInstance().failLogin("登录取消");
                    }

                    @Override
                    public void onComplete(Object response) {
                        // The same user-info response is parsed into ParsedUser for the login
                        // fields and also passed to saveTokens.
                        ParsedUser getOpenId = ParsedUser.parse(response.toString());

                        QQLoginManager.this.saveTokens((JSONObject) response);
                        // Only ParsedUser's openId, accessToken and expiresIn move on, and
                        // completeLogin does not use expiresIn.
                        completeLogin(getOpenId.openId, getOpenId.accessToken, getOpenId.expiresIn);
                    }

                    @Override
                    public void onError(UiError e) {
                        LoginSession.getInstance().failLogin(e.errorMessage);
                    }

                    @Override
                    public void onWarning(int arg0) {

                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // A null UiError gets a fixed message, so this path never passes null to failLogin.
            LoginSession.getInstance().failLogin(uiError == null ? "授权失败" : uiError.errorMessage);
        }

        // Warnings are ignored. The flow waits for complete, cancel or error.
        @Override
        public void onWarning(int arg0) {

        }

    };

    /**
     * 判断系统属性phone.version是否不低于03730000
     *
     * @return true表示不低于，false表示低于或未设置
     */
    private boolean isPhoneVersionSupported() {
        String version = getSystemProperty("phone.version");
        // The values are compared as strings, character by character: "03800000" passes and
        // "03700000" does not. An empty result from getSystemProperty counts as unsupported.
        return version != null && !version.equals("") && version.compareTo("03730000") >= 0;
    }

    /**
     * 获取QQ AppId
     *
     * @param context 上下文
     * @return QQ AppId，未配置返回null
     */
    private String getAppId(Context context) {
        // Read from config on each call. An empty result makes startQqLogin fail the session.
        return ConfigUtil.getString(context, "QQAPPID");
    }

    /**
     * 获取QQ登录管理器单例实例
     *
     * @return QQLoginManager实例
     */
    public static QQLoginManager getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new QQLoginManager();
            }
        }
        return instance;
    }

    /**
     * 获取用户UnionID
     *
     * UnionID：
     * - 用户在同一开发者账号下的多个应用中唯一标识
     * - 用于跨应用用户识别
     *
     * @param openId OpenID（应用内用户标识）
     * @param accessToken Access Token
     * @param expiresIn Token过期时间
     */
    private void completeLogin(final String openId, final String accessToken, final String expiresIn) {
        // Uses the token stored on tencent by the authorization callback, so tencent must still be
        // the instance from startQqLogin.
        UnionInfo unionInfo = new UnionInfo(appContext, tencent.getQQToken());
        unionInfo.getUnionId(new IUiListener() {
            @Override
            public void onCancel() {
                LoginSession.getInstance().failLogin("用户ID获取失败，请重新登录");
            }

            @Override
            public void onComplete(Object response) {
                if (response != null) {
                    JSONObject json = (JSONObject) response;
                    try {
                        // A missing unionid makes getString throw. That is caught and reported as
                        // a failure instead of a success with a null id.
                        String UnionId = json.getString("unionid");
                        LoginSession.getInstance().onLoginSuccess(UnionId, openId, accessToken);
                    } catch (Exception e) {
                        LoginSession.getInstance().failLogin("用户ID获取失败，请重新登录");
                    }
                } else {
                    LoginSession.getInstance().failLogin("用户ID获取失败，请重新登录");
                }

            }

            @Override
            public void onError(UiError e) {
                LoginSession.getInstance().failLogin(e.errorMessage);
            }

            @Override
            public void onWarning(int arg0) {

            }
        });
    }

    /**
     * 获取系统属性
     *
     * @param key 属性键
     * @return 属性值
     */
    private String getSystemProperty(String key) {
        String value = "";
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection through
            // the class loader of appContext, which login must have set.
            ClassLoader cl = appContext.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");
            @SuppressWarnings("rawtypes")
            Class[] paramTypes = new Class[1];
            paramTypes[0] = String.class;
            Method get = SystemProperties.getMethod("get", paramTypes);
            Object[] params = new Object[1];
            params[0] = new String(key);
            // get is static, so the class object passed as the receiver is ignored by invoke.
            value = (String) (get.invoke(SystemProperties, params));
        } catch (IllegalArgumentException iAE) {
            // IllegalArgumentException is rethrown. Any other failure, such as the class or method
            // not being found, leaves value as the empty string it started with.
            throw iAE;
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * 保存Token信息
     *
     * @param response QQ响应JSON
     */
    private void saveTokens(JSONObject response) {
        try {
            String token = response.getString("access_token");
            String expires = response.getString("expires_in");
            String openId = response.getString("openid");

            // Tokens are applied only when all three fields are non-empty. A missing field makes
            // getString throw, which is printed and leaves tencent unchanged.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                tencent.setAccessToken(token, expires);
                tencent.setOpenId(openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭登录对话框
     */
    public void dismissDialog() {
        // dismissQuietly is called only on a showing dialog. The reference is dropped either way,
        // so the next dialog login builds a fresh one.
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismissQuietly();
        }
        loginDialog = null;
    }

    /**
     * 发起QQ登录
     *
     * 流程：
     * 1. 检查是否需要显示对话框
     * 2. 如果不显示对话框，直接调用startQqLogin
     * 3. 如果显示对话框，创建对话框并等待用户选择
     * 4. 用户点击登录后，调用startQqLogin
     *
     * @param activity Activity
     * @param showDialog 是否显示对话框
     */
    public void login(final Activity activity, boolean showDialog) {
        appContext = activity.getApplicationContext();

        if (!showDialog) {
            // showDialog false, the activity-managed path, skips the dialog and starts non-QR
            // authorization directly.
            startQqLogin(activity, false);
            return;
        }

        // 特殊处理：com.android.flysilkworm在phone.version较低时不显示对话框
        if (appContext.getPackageName().equals("com.android.flysilkworm") && !isPhoneVersionSupported()) {
            startQqLogin(activity, true);
            return;
        }

        // The dialog reuses the WXScanDialog style. The user's choice in it is passed to
        // startQqLogin as the QR flag.
        int style = ResourceUtils.getResourceId(appContext, "style", "WXScanDialog");
        loginDialog = new QQLoginDialog(activity, style);
        loginDialog.setListener(new QQLoginDialog.QqLoginListener() {

            @Override
            public void onResult(boolean auth) {
                startQqLogin(activity, auth);
            }
        });
        // The listener is attached before initViews, so it is in place before the dialog's views
        // are built.
        loginDialog.initViews(appContext);
    }

    /**
     * 启动QQ登录授权
     *
     * 流程：
     * 1. 获取QQ AppId
     * 2. 创建Tencent实例
     * 3. 调用QQ SDK的login方法
     * 4. 用户授权后，onComplete回调
     *
     * @param activity Activity
     * @param auth 是否强制二维码登录
     */
    public void startQqLogin(Activity activity, boolean auth) {
        Context appContext = activity.getApplicationContext();

        // 将二维码登录标志存储到intent中
        activity.getIntent().putExtra("KEY_FORCE_QR_LOGIN", auth);

        // The app id is read through the application context. When it is unset, the session fails
        // before any SDK object is created.
        String qqAppId = getAppId(appContext);
        if (TextUtils.isEmpty(qqAppId)) {
            LoginSession.getInstance().failLogin("QQAPPID未配置");
            return;
        }

        // A new Tencent instance is created and stored on every attempt, replacing the one that
        // earlier callbacks used.
        tencent = Tencent.createInstance(qqAppId, appContext);
        if (tencent == null) {
            LoginSession.getInstance().failLogin("QQ登录初始化失败");
            return;
        }

        tencent.logout(appContext);    //先调用退出登录，清理当前用户
        // auth is passed on as the QR flag. Results arrive through the shared loginListener, which
        // reads the tencent field just set.
        tencent.login(activity, "all", loginListener, auth);

    }
}
