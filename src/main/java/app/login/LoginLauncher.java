/*
 * Drives the on-screen part of a QQ or WeChat login from an Activity, and the constructor
 * dispatches right away using the session's normalized login type. When the SDK is not managing
 * the flow, it first inflates a loading page whose logo follows LoginButtonConfig and whose close
 * button fails the session. QQ goes to QQLoginManager. WeChat tries a direct app login and, if
 * that cannot start, either shows the scan dialog or fails, depending on config. stopLoading halts
 * and drops the loading animation.
 */
package app.login;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ConfigUtil;
import com.ld.sdk.charge.util.ResourceUtils;

import app.ticket.FeatureFlags;

public class LoginLauncher {

    /**
     * Both fields are set only by setupView, so they stay null in SDK-managed mode.
     */
    public FrameLayout rootLayout;
    public AnimationDrawable loadingAnim;

    public LoginLauncher(Activity activity) {
        // Work starts inside the constructor, so LoginSession must already hold the login type
        // when this object is created.
        dispatchLogin(activity);
    }

    /**
     * 构建登录中页面
     */
    private void setupView(final Activity activity) {
        // The layout is looked up by name, and the window is stretched to fill the screen.
        activity.setContentView(ResourceUtils.getResourceId(activity, "layout", "ld_login_activity_layout"));
        activity.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        rootLayout = (FrameLayout) activity.findViewById(ResourceUtils.getResourceId(activity, "id", "activity_layout"));
        TextView closeBtn = (TextView) activity.findViewById(ResourceUtils.getResourceId(activity, "id", "close"));
        closeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancelling fails the session before finishing the activity, so the callback
                // receives the cancel message. failLogin ignores any repeat once the session is
                // finished.
                LoginSession.getInstance().failLogin("取消登录");
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        });
        ImageView loadingImg = (ImageView) activity.findViewById(ResourceUtils.getResourceId(activity, "id", "loading_img"));
        // The drawable in loading_img is cast to AnimationDrawable, so the layout must supply an
        // animation there.
        loadingAnim = (AnimationDrawable) loadingImg.getDrawable();
        loadingAnim.start();

        LoginButtonConfig config = LoginButtonConfig.load(activity);
        View logoImage = activity.findViewById(ResourceUtils.getResourceId(activity, "id", "ld_logo"));
        if (config.isHideLogo()) {
            logoImage.setVisibility(View.GONE);
        } else {
            ImageView iv = (ImageView) logoImage;
            // The bundled logo is set first, then replaced by the host icon when useHostIcon is on
            // and ConfigUtil returns one. With neither, the layout's own image remains.
            int logoResId = config.getLogoResId(activity);
            if (logoResId != 0) {
                iv.setImageResource(logoResId);
            }
            if (config.isUseHostIcon()) {
                Drawable icon = ConfigUtil.getDrawable(activity);
                if (icon != null) {
                    iv.setImageDrawable(icon);
                }
            }
        }
    }

    /**
     * 分发登录请求 - 微信登录和qq登录
     */
    private void dispatchLogin(Activity activity) {
        String type = LoginSession.getInstance().getLoginType();
        Log.d("QQ_WX_LOGIN", "type1 = " + type);
        // Rejects anything but the two normalized types with a localized error and no UI. This
        // covers null and the unrecognized strings that normalizeLoginType passes through.
        if (!LoginSession.TYPE_QQ.equals(type) && !LoginSession.TYPE_WX.equals(type)) {
            LoginSession.getInstance()
                    .failLogin(
                            activity.getString(ResourceUtils.getResourceId(activity, "string",
                                    "ld_login_request_invalid")));
            return;
        }
        // SDK-managed mode means no loading page. QQ is then told to show its own dialog, and
        // WeChat goes straight to its dialog.
        boolean isSdkManaged = FeatureFlags.isSdkManaged();
        if (!isSdkManaged) {
            setupView(activity);
        }
        if (type != null && !type.equals("")) {
            switch (type) {
                case LoginSession.TYPE_QQ:
                    QQLoginManager.getInstance().login(activity, isSdkManaged);
                    break;
                case LoginSession.TYPE_WX:
                    if (isSdkManaged) {
                        WxLoginManager.getInstance().showLoginDialog(activity);
                    } else {
                        // A false result means the direct WeChat login could not start. The config
                        // is loaded again here to choose between the scan dialog and failing with
                        // a not-installed message.
                        if (!WxLoginManager.getInstance().loginWithWeChat(activity)) {
                            if (LoginButtonConfig.load(activity).isAllowWxScanFallback()) {
                                WxLoginManager.getInstance().showLoginDialog(activity);
                            } else {
                                LoginSession.getInstance().failLogin("未安装微信");
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 停止Loading动画
     */
    public void stopLoading() {
        // Nulling the field makes a second call harmless.
        if (loadingAnim != null) {
            loadingAnim.stop();
            loadingAnim = null;
        }
    }

}
