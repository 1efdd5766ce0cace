/*
 * Runs phone-number one-key login through the gateway auth SDK, using a single static helper
 * shared with the listener classes. checkCanOneKeyLogin creates the helper with an
 * environment-check listener, applies the page styling, the click handler and a
 * LoginTokenListener, then requests a token. That listener later calls the private view and login
 * steps through the static bridge methods. The token is exchanged for a session through the
 * account SDK, and on the success code the helper is released, the session stored, the
 * registration or login reported and a bus event sent. release clears the helper, so only the next
 * checkCanOneKeyLogin creates a usable one.
 */
package app.login.onekey;

import account.AdReporter;
import account.UserManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.event.RxBus;
import app.manager.SafetyVerifier;
import app.navigation.ActivityRouter;

import appconfig.AppConfig;

import com.ld.lib_base.application.BaseApplication;
import com.ld.login.R;
import com.ld.login.databinding.LoginOnekeySwitchBinding;
import com.ld.login.databinding.LoginOnekeyTitleBinding;
import com.ld.sdk.account.AccountApiImpl;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.entry.info.Session;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import common.AgreementConfig;
import logging.Logger2;

public final class OneKeyLoginManager {
    @NotNull
    public static final OneKeyLoginManager instance;
    @NotNull
    public static final String TAG = "AuthSDK";
    /**
     * Timeout in milliseconds, passed both to the page pre-fetch and to getLoginToken.
     */
    public static final int TIMEOUT_MS = 5000;
    @Nullable
    public static PhoneNumberAuthHelper authHelper;
    /**
     * Starts true in the static block and is set false by EnvCheckListener when the environment
     * check fails or its reply cannot be parsed.
     */
    public static boolean oneKeyEnabled;
    /**
     * Mirrors the page's agreement checkbox; handleUiClick updates it on code 700003.
     */
    public static boolean protocolChecked;

    static {
        OneKeyLoginManager oneKeyLoginManager = new OneKeyLoginManager();
        instance = oneKeyLoginManager;
        oneKeyEnabled = true;
    }

    /**
     * Does nothing when no helper exists, for example after release; the pre-fetch result goes
     * only to PreLoginCallback.
     */
    private final void accelerateLoginPage() {
        PhoneNumberAuthHelper phoneNumberAuthHelper = authHelper;
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.accelerateLoginPage(TIMEOUT_MS, new PreLoginCallback());
        }
    }

    /**
     * Static bridges that the listener classes use to run the private steps and to read the
     * helper.
     */
    public static final void access$accelerateLoginPage(OneKeyLoginManager manager) {
        manager.accelerateLoginPage();
    }

    public static final void access$addSwitchView(OneKeyLoginManager manager, Activity activity) {
        manager.addSwitchView(activity);
    }

    public static final void access$addTitleView(OneKeyLoginManager manager, Activity activity) {
        manager.addTitleView(activity);
    }

    public static final void access$addBackgroundView(OneKeyLoginManager manager, Activity activity) {
        manager.addBackgroundView(activity);
    }

    public static final PhoneNumberAuthHelper access$getAuthHelper$p() {
        return authHelper;
    }

    public static final void access$loginWithAuth(OneKeyLoginManager manager, String auth) {
        manager.loginWithAuth(auth);
    }

    private final void addBackgroundView(final Activity activity) {
        // Wrap-content size, aligned to the parent's end edge (RelativeLayout rule 21, where -1
        // means true).
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(21, -1);
        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.mipmap.ic_login_background);
        imageView.setLayoutParams(layoutParams);
        Intrinsics.checkNotNull(authHelper);
        // The view is registered under the key top_bg, which requires the helper to exist, or
        // checkNotNull above throws.
        authHelper.addAuthRegistViewConfig("top_bg", new AuthRegisterViewConfig.Builder().setRootViewId(0).setView(imageView).build());
    }

    private final void addSwitchView(final Activity activity) {
        LoginOnekeySwitchBinding binding = LoginOnekeySwitchBinding.inflate(activity.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(activity.layoutInflater)");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // Centred horizontally (rule 14) and pushed down by the top margin below.
        layoutParams.addRule(14, -1);
        // Converts 397 dp to pixels and rounds by adding 0.5 before truncating. At density 2.75,
        // 397 × 2.75 = 1091.75, plus 0.5 gives 1092.25, stored as 1092.
        layoutParams.topMargin = (int) (TypedValue.applyDimension(1, 397, BaseApplication.Companion.getInstance().getResources().getDisplayMetrics()) + 0.5f);
        binding.getRoot().setLayoutParams(layoutParams);
        Intrinsics.checkNotNull(authHelper);
        // Clicking the switch view closes the authorization page through the shared helper, which
        // is read at click time.
        authHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder().setView(binding.getRoot()).setRootViewId(0).setCustomInterface(context -> {
            PhoneNumberAuthHelper helper = authHelper;
            Intrinsics.checkNotNull(helper);
            helper.quitLoginPage();
        }).build());
    }

    private final void addTitleView(final Activity activity) {
        LoginOnekeyTitleBinding binding = LoginOnekeyTitleBinding.inflate(activity.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(activity.layoutInflater)");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // The title sits 40 dp from the left and 107 dp from the top, each rounded the same way as
        // the switch margin.
        layoutParams.leftMargin = (int) (TypedValue.applyDimension(1, 40, BaseApplication.Companion.getInstance().getResources().getDisplayMetrics()) + 0.5f);
        layoutParams.topMargin = (int) (TypedValue.applyDimension(1, 107, BaseApplication.Companion.getInstance().getResources().getDisplayMetrics()) + 0.5f);
        binding.getRoot().setLayoutParams(layoutParams);
        Intrinsics.checkNotNull(authHelper);
        authHelper.addAuthRegistViewConfig("top_title", new AuthRegisterViewConfig.Builder().setRootViewId(0).setView(binding.getRoot()).build());
    }

    private final AuthUIConfig buildAuthUiConfig() {
        int orientation;
        // API level 26 gets orientation value 3 and every other level gets 7; both go unchanged to
        // the SDK builder.
        if (Build.VERSION.SDK_INT == 26) {
            orientation = 3;
        } else {
            orientation = 7;
        }
        // The agreement checkbox starts unchecked and is visible. The two agreement links take
        // their URLs from AgreementConfig and are joined by the connector texts. The privacy alert
        // is enabled with auto-login, and the login button and the alert button share the
        // login_onekey_btn_shape background.
        AuthUIConfig create = new AuthUIConfig.Builder().setNavHidden(true).setScreenOrientation(orientation).setStatusBarUIFlag(1024).setStatusBarColor(0).setNumberTypeface(Typeface.DEFAULT_BOLD).setNumFieldOffsetY(284).setNumberSizeDp(16).setNumberColor(Color.parseColor("#333333")).setSloganOffsetY(259).setSloganTextColor(Color.parseColor("#999999")).setSloganTextSizeDp(12).setLogBtnText("一键登录/注册").setLogBtnOffsetY(332).setLogBtnTextSizeDp(16).setLogBtnHeight(49).setLogBtnTextColor(-1).setLogBtnBackgroundPath("login_onekey_btn_shape").setLogBtnToastHidden(true).setPrivacyOffsetY_B(32).setPrivacyState(false).setCheckboxHidden(false).setAppPrivacyOne("用户协议", AgreementConfig.getAgreement()).setAppPrivacyTwo("隐私政策", AgreementConfig.getPrivacy()).setPrivacyTextSizeDp(12).setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#00B6A5")).setCheckedImgPath("common_ic_check").setUncheckedImgPath("common_ic_uncheck").setCheckBoxWidth(16).setCheckBoxHeight(16).setProtocolLayoutGravity(17).setProtocolGravity(17).setPrivacyConectTexts(new String[]{"和", "及"}).setPrivacyBefore("已阅读并同意").setPrivacyAlertIsNeedShow(true).setPrivacyAlertIsNeedAutoLogin(true).setPrivacyAlertCornerRadiusArray(new int[]{12, 12, 12, 12}).setPrivacyAlertWidth(343).setPrivacyAlertHeight(199).setPrivacyAlertBackgroundColor(-1).setPrivacyAlertMaskAlpha(0.5f).setPrivacyAlertTitleContent("用户协议和隐私条款指引").setPrivacyAlertTitleColor(Color.parseColor("#333333")).setPrivacyAlertTitleTextSize(16).setPrivacyAlertTitleTypeface(Typeface.DEFAULT_BOLD).setPrivacyAlertTitleOffsetY(24).setPrivacyAlertContentTextSize(14).setPrivacyAlertContentHorizontalMargin(24).setPrivacyAlertContentVerticalMargin(8).setPrivacyAlertContentAlignment(17).setPrivacyAlertBtnTextSize(14).setPrivacyAlertBtnTextColor(-1).setPrivacyAlertBtnWidth(141).setPrivacyAlertBtnHeigth(40).setPrivacyAlertBtnBackgroundImgPath("login_onekey_btn_shape").setPrivacyAlertBtnOffsetY(135).setPrivacyAlertBefore(util.ResourceUtil.getString(R.string.common_login_privacy_alert_before)).setSwitchAccHidden(true).setLightColor(true).create();
        Intrinsics.checkNotNullExpressionValue(create, "Builder()\n              \u2026                .create()");
        return create;
    }

    // Handles click events reported by the authorization page
    public static final void handleUiClick(String code, Context context, String jsonString) {
        // An empty, null or malformed payload becomes an empty JSONObject, so the opt lookups
        // below return false or an empty string instead of throwing. For example, code 700003 with
        // {"isChecked":true} sets protocolChecked to true, while the same code with no payload
        // sets it to false.
        JSONObject json;
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                json = new JSONObject(jsonString);
            } else {
                json = new JSONObject();
            }
        } catch (JSONException e) {
            json = new JSONObject();
        }
        // A null code skips the switch and, like any unlisted code, reaches the warning at the
        // end; every handled case returns early.
        if (code != null) {
            switch (code) {
                // Codes 700000, 700010 and 700011 all just close the page, and each needs a
                // non-null helper.
                case "700000": {
                    Logger2.info("AuthSDK", "点击了授权页默认返回按钮");
                    PhoneNumberAuthHelper helper = authHelper;
                    Intrinsics.checkNotNull(helper);
                    helper.quitLoginPage();
                    return;
                }
                case "700001":
                    Logger2.info("AuthSDK", "点击了授权页默认切换其他登录方式");
                    return;
                case "700002":
                    json.optBoolean("isChecked");
                    return;
                case "700003":
                    protocolChecked = json.optBoolean("isChecked");
                    Logger2.info("AuthSDK", Intrinsics.stringPlus("checkbox状态变为", protocolChecked));
                    return;
                case "700004":
                case "700009": {
                    // A protocol link was clicked: open it
                    String name = json.optString("name");
                    String url = json.optString("url");
                    Logger2.info("AuthSDK", "点击协议，name: " + name + ", url: " + url);
                    Intrinsics.checkNotNullExpressionValue(url, "uri");
                    ActivityRouter.navigator.openWebPage(url, name, false);
                    return;
                }
                case "700010": {
                    Logger2.info("AuthSDK", "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
                    PhoneNumberAuthHelper helper = authHelper;
                    Intrinsics.checkNotNull(helper);
                    helper.quitLoginPage();
                    return;
                }
                case "700011": {
                    Logger2.info("AuthSDK", "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
                    PhoneNumberAuthHelper helper = authHelper;
                    Intrinsics.checkNotNull(helper);
                    helper.quitLoginPage();
                    return;
                }
                default:
                    break;
            }
        }
        Logger2.warn("AuthSDK", "else click code=" + code + ", json=" + jsonString);
    }

    /**
     * Order matters here. The helper must be created before the UI config, click listener and
     * token listener are set on it, and all of these must be in place before getLoginToken starts
     * the flow that LoginTokenListener reacts to. The helper gets the application context, while
     * the listener and the token request get the Activity itself.
     */
    public final void checkCanOneKeyLogin(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Logger2.info("AuthSDK", "checkCanOneKeyLogin");
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        initAuthHelper(applicationContext);
        Intrinsics.checkNotNull(authHelper);
        authHelper.setAuthUIConfig(buildAuthUiConfig());
        Intrinsics.checkNotNull(authHelper);
        // This method reference matches the SDK's click callback of code, context and JSON string.
        authHelper.setUIClickListener(OneKeyLoginManager::handleUiClick);
        Intrinsics.checkNotNull(authHelper);
        authHelper.setAuthListener(new LoginTokenListener(activity));
        Intrinsics.checkNotNull(authHelper);
        authHelper.getLoginToken(activity, TIMEOUT_MS);
    }

    /**
     * With no helper, this only sets the field to null again; otherwise every config and listener
     * is removed before the page is closed.
     */
    public final void release() {
        PhoneNumberAuthHelper helper = authHelper;
        if (helper != null) {
            helper.removeAuthRegisterXmlConfig();
            helper.removePrivacyAuthRegisterViewConfig();
            helper.removePrivacyRegisterXmlConfig();
            helper.removeAuthRegisterViewConfig();
            helper.setUIClickListener(null);
            helper.setActivityResultListener(null);
            helper.setAuthListener(null);
            helper.quitLoginPage();
        }
        // Once the field is null, accelerateLoginPage does nothing, and only the next
        // checkCanOneKeyLogin creates a new helper.
        authHelper = null;
    }

    private final void loginWithAuth(String auth) {
        LoginInfo loginInfo = new LoginInfo();
        // Uses login mode oneclickphone with the SDK token as the auth value; the result is
        // delivered to onLoginResult.
        loginInfo.loginmode = "oneclickphone";
        loginInfo.auth = auth;
        AccountApiImpl.getInstance().login(loginInfo, OneKeyLoginManager::onLoginResult);
    }

    public static final void onLoginResult(int code, String message, Session session) {
        // Only code 1000 releases the helper and stores the session; any other code does nothing
        // here.
        if (code == 1000) {
            OneKeyLoginManager oneKeyLoginManager = instance;
            oneKeyLoginManager.release();
            // On code 1000, a null session throws here, after release has already run.
            Intrinsics.checkNotNullExpressionValue(session, "session");
            oneKeyLoginManager.persistSession(session);
        }
    }

    private final void persistSession(Session session) {
        // A session that needs safety verification is only held on UserManager without
        // updateUserInfo; otherwise the user info is updated from it.
        if (!SafetyVerifier.getInstance().needsSafetyVerify(session)) {
            UserManager.getInstance().updateUserInfo(session);
        } else {
            UserManager.getInstance().session = session;
        }
        // isRegister chooses between the registration report and the login report, both keyed by
        // the session's creation time and id.
        if (session.isRegister) {
            AdReporter.reportRegister(session.createTime, session.sessionId);
        } else {
            AdReporter.reportLogin(session.createTime, session.sessionId);
        }
        // The session is broadcast on the bus under event id 32 only after storage and reporting,
        // so subscribers see the stored state.
        RxBus.getInstance().send(32, session);
    }

    public static final void setOneKeyEnabled(boolean enabled) {
        oneKeyEnabled = enabled;
    }

    private final void initAuthHelper(Context context) {
        // getInstance receives the environment listener, so checkEnvAvailable below reports to
        // EnvCheckListener; the field is replaced on every call.
        authHelper = PhoneNumberAuthHelper.getInstance(context, new EnvCheckListener());
        Intrinsics.checkNotNull(authHelper);
        // The SDK credentials from AppConfig are set before the environment check runs.
        authHelper.setAuthSDKInfo(AppConfig.ENCRYPTED_PAYLOAD);
        Intrinsics.checkNotNull(authHelper);
        authHelper.getReporter().setLoggerEnable(true);
        Intrinsics.checkNotNull(authHelper);
        authHelper.checkEnvAvailable(2);
    }
}
