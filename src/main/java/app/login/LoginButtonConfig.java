/*
 * Builds an immutable set of login-screen appearance flags and resource names in two stages: load
 * picks defaults from the resolved host package name, then each value read through ConfigUtil
 * overrides its default when non-empty. readBooleanConfig is the shared parser for the four
 * boolean keys. The resource names are kept as strings and turned into drawable ids only when
 * getButtonResId or getLogoResId is called, so a name that does not resolve shows up only at that
 * point.
 */
package app.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import app.util.ConfigUtil;
import com.ld.sdk.charge.util.ResourceUtils;

/**
 * 登录按钮配置类
 *
 * 功能：
 * 1. 管理登录按钮的外观配置
 * 2. 根据不同的宿主包名提供不同的UI样式
 * 3. 支持通过配置文件覆盖默认样式
 *
 *
 */
public final class LoginButtonConfig {

    // 配置键常量
    public static final String KEY_HIDE_SERVICE = "LD_QQ_WX_HIDE_SERVICE";
    public static final String KEY_HIDE_LOGO = "LD_QQ_WX_HIDE_LOGO";
    public static final String KEY_USE_HOST_ICON = "LD_QQ_WX_USE_HOST_ICON";
    public static final String KEY_LOGO_RES = "LD_QQ_WX_LOGO_RES";
    public static final String KEY_BUTTON_STYLE = "LD_QQ_WX_BUTTON_STYLE";
    /**
     * load reads each of these keys with ConfigUtil.getString. The four boolean keys go through
     * readBooleanConfig, while KEY_LOGO_RES and KEY_BUTTON_STYLE are read as raw strings.
     */
    public static final String KEY_ALLOW_WX_SCAN_FALLBACK = "LD_QQ_WX_ALLOW_WX_SCAN_FALLBACK";

    public final boolean hideService;          // 是否隐藏服务协议
    public final boolean hideLogo;             // 是否隐藏Logo
    public final boolean useHostIcon;          // 是否使用宿主包的图标
    public final String logoResName;           // Logo资源名称
    public final String buttonStyleName;       // 按钮样式资源名称
    /**
     * A color int produced by Color.parseColor. load always sets it in the same step as
     * buttonStyleName, so the text color matches the chosen selector.
     */
    public final int buttonColor;              // 按钮文字颜色
    public final boolean allowWxScanFallback;  // 是否允许微信扫码回退

    /**
     * 构造函数
     *
     * @param hideService 是否隐藏服务协议
     * @param hideLogo 是否隐藏Logo
     * @param useHostIcon 是否使用宿主包图标
     * @param allowWxScanFallback 是否允许微信扫码回退
     * @param logoResName Logo资源名称
     * @param buttonStyleName 按钮样式资源名称
     * @param buttonColor 按钮文字颜色
     */
    public LoginButtonConfig(boolean hideService, boolean hideLogo, boolean useHostIcon,
                              boolean allowWxScanFallback, String logoResName, String buttonStyleName, int buttonColor) {
        // Fields are assigned as given, with no checks. logoResName may be null, and getLogoResId
        // treats that as no logo.
        this.hideService = hideService;
        this.hideLogo = hideLogo;
        this.useHostIcon = useHostIcon;
        this.allowWxScanFallback = allowWxScanFallback;
        this.logoResName = logoResName;
        this.buttonStyleName = buttonStyleName;
        this.buttonColor = buttonColor;
    }

    /**
     * 读取布尔类型配置
     *
     * 配置值可以是：
     * - "1" -> true
     * - "true" -> true
     * - 其他 -> false
     * - 空或null -> 使用默认值
     *
     * @param context 上下文
     * @param key 配置键
     * @param defaultValue 默认值
     * @return 配置的布尔值
     */
    public static boolean readBooleanConfig(Context context, String key, boolean defaultValue) {
        String value = ConfigUtil.getString(context, key);
        // A null or empty value means the key is absent, so the caller's default stands instead of
        // false.
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        // Only "1" and a case-insensitive "true" give true. Anything else, such as "yes" or "0",
        // yields false even when defaultValue is true.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    /**
     * 加载登录按钮配置
     * <p>
     * 先根据宿主包名确定默认值，再由配置项覆盖。
     */
    public static LoginButtonConfig load(Context context) {
        // The host package comes from the session singleton, which falls back to the application
        // package when no host was recorded. This value alone decides the defaults below.
        String packageName = LoginSession.getInstance().resolveHostPackage();
        boolean defaultHideService = false;
        boolean defaultHideLogo = false;
        boolean defaultUseHostIcon = false;
        boolean defaultAllowWxScan = false;
        String defaultLogoResName = null;
        // Left unassigned here. Every branch of the chain below sets it, which the compiler
        // requires before it reaches the constructor.
        String defaultButtonStyle;
        // These starting values apply to any unmatched package: all flags false, no logo and black
        // button text. Each branch below changes only what differs.
        int buttonColor = Color.parseColor("#000000");

        // Each recognised host package sets its own logo, selector and text color. For example,
        // the second branch turns on scan fallback and switches the text to white.
        if ("com.ld.dianquan".equals(packageName)) {
            defaultHideService = true;
            defaultLogoResName = "ld_yun_phone_logo";
            defaultButtonStyle = "ld_login_dialog_btn_selector";

        } else if ("com.ld.apyun".equals(packageName)) {
            defaultAllowWxScan = true;
            buttonColor = Color.parseColor("#FFFFFF");
            defaultLogoResName = "ld_leiguoyun_logo";
            defaultButtonStyle = "ld_login_dialog_btn_selector_lgy";

        } else if ("com.ld.xdcloudphone".equals(packageName)) {
            defaultHideService = true;
            defaultHideLogo = true;
            buttonColor = Color.parseColor("#FFFFFF");
            defaultButtonStyle = "ld_login_dialog_btn_selector_xdy";

        } else {
            // Two further packages keep the plain selector but default to showing the host app's
            // icon instead of a bundled logo.
            if ("com.ldboost.game".equals(packageName) || "com.ldboost.app".equals(packageName)) {
                defaultUseHostIcon = true;
            }
            defaultButtonStyle = "ld_login_dialog_btn_selector";
        }
        // 配置项覆盖默认值
        boolean hideService = readBooleanConfig(context, KEY_HIDE_SERVICE, defaultHideService);
        // When hideLogo is true, LoginLauncher hides the logo view entirely, so useHostIcon and
        // logoResName then have no visible effect.
        boolean hideLogo = readBooleanConfig(context, KEY_HIDE_LOGO, defaultHideLogo);
        boolean useHostIcon = readBooleanConfig(context, KEY_USE_HOST_ICON, defaultUseHostIcon);
        boolean allowWxScanFallback = readBooleanConfig(context, KEY_ALLOW_WX_SCAN_FALLBACK, defaultAllowWxScan);

        // A non-empty KEY_LOGO_RES replaces the host default. It is not checked against existing
        // drawables until getLogoResId resolves it.
        String logoResName = ConfigUtil.getString(context, KEY_LOGO_RES);
        if (TextUtils.isEmpty(logoResName)) {
            logoResName = defaultLogoResName;
        }

        String buttonStyle = ConfigUtil.getString(context, KEY_BUTTON_STYLE);
        // Only the three aliases are accepted, compared ignoring case, and each one sets the
        // selector and text color together. Any other value, including null, keeps the host
        // defaults. For example, a host with black text and a config of "LGY" ends up with the lgy
        // selector and white text.
        if ("xdy".equalsIgnoreCase(buttonStyle)) {
            defaultButtonStyle = "ld_login_dialog_btn_selector_xdy";
            buttonColor = Color.parseColor("#FFFFFF");
        } else if ("lgy".equalsIgnoreCase(buttonStyle)) {
            defaultButtonStyle = "ld_login_dialog_btn_selector_lgy";
            buttonColor = Color.parseColor("#FFFFFF");
        } else if ("default".equalsIgnoreCase(buttonStyle)) {
            defaultButtonStyle = "ld_login_dialog_btn_selector";
            buttonColor = Color.parseColor("#000000");
        }
        // By this point defaultButtonStyle holds the final selector name after the override above,
        // which is why it is passed as buttonStyleName.
        return new LoginButtonConfig(hideService, hideLogo, useHostIcon, allowWxScanFallback, logoResName,
                defaultButtonStyle, buttonColor);
    }

    /**
     * 获取按钮背景Drawable的资源ID
     *
     * @param context 上下文
     * @return 按钮背景Drawable的资源ID
     */
    public int getButtonResId(Context context) {
        // The name is resolved under the drawable type on every call.
        return ResourceUtils.getResourceId(context, "drawable", buttonStyleName);
    }

    /**
     * 获取按钮文字颜色
     *
     * @return 按钮文字颜色值
     */
    public int getButtonColor() {
        return buttonColor;
    }

    /**
     * 获取Logo的Drawable资源ID
     *
     * @param context 上下文
     * @return Logo Drawable的资源ID，如果未配置则返回0
     */
    public int getLogoResId(Context context) {
        // A null or empty name returns 0. LoginLauncher checks for 0 before calling
        // setImageResource, so the layout's own image stays.
        if (TextUtils.isEmpty(logoResName)) {
            return 0;  // 未配置Logo资源
        }
        return ResourceUtils.getResourceId(context, "drawable", logoResName);
    }

    /**
     * 是否允许微信扫码回退
     *
     * @return true表示允许，false表示不允许
     */
    public boolean isAllowWxScanFallback() {
        return allowWxScanFallback;
    }

    /**
     * 是否隐藏Logo
     *
     * @return true表示隐藏，false表示不隐藏
     */
    public boolean isHideLogo() {
        return hideLogo;
    }

    /**
     * 是否隐藏服务协议
     *
     * @return true表示隐藏，false表示不隐藏
     */
    public boolean isHideService() {
        return hideService;
    }

    /**
     * 是否使用宿主包的图标
     *
     * @return true表示使用，false表示不使用
     */
    public boolean isUseHostIcon() {
        return useHostIcon;
    }
}
