/*
 * Drives the one-key login page once getLoginToken has been called with this listener. Each SDK
 * reply is parsed and dispatched by its code. Code 600024 starts the page pre-fetch, and 600001
 * adds the custom switch, background and title views using the held Activity. Code 600000 hands
 * the token to the manager's login call and then detaches this listener. Failure replies either
 * show a toast or release the whole manager.
 */
package app.login.onekey;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;
import util.ToastUtil;

public final class LoginTokenListener implements TokenResultListener {
    /**
     * The Activity that checkCanOneKeyLogin passed in; it is used only to inflate the custom views
     * once the page has opened.
     */
    public final Activity $context;

    public LoginTokenListener(Activity activity) {
        this.$context = activity;
    }

    @Override // com.mobile.auth.gatewayauth.TokenResultListener
    public void onTokenFailed(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        Logger2.warn("AuthSDK", Intrinsics.stringPlus("onTokenFailed: ", s));
        TokenRet tokenRet = TokenRet.fromJson(s);
        // Code 600011 only shows a toast and leaves the helper set. Code 700000 tears everything
        // down through release, after which authHelper is null. Any other failure code is only
        // logged.
        if (Intrinsics.areEqual("600011", tokenRet.getCode())) {
            ToastUtil.show("一键登录失败，请选择其它方式登录");
        } else if (Intrinsics.areEqual("700000", tokenRet.getCode())) {
            OneKeyLoginManager.instance.release();
        }
    }

    @Override // com.mobile.auth.gatewayauth.TokenResultListener
    public void onTokenSuccess(@NotNull String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        Logger2.info("AuthSDK", "onTokenSuccess");
        try {
            TokenRet tokenRet = TokenRet.fromJson(s);
            // The three codes are tested independently, not as an else-chain, but getCode returns
            // a single value, so at most one branch runs per reply.
            if (Intrinsics.areEqual("600024", tokenRet.getCode())) {
                OneKeyLoginManager.access$accelerateLoginPage(OneKeyLoginManager.instance);
            }
            if (Intrinsics.areEqual("600001", tokenRet.getCode())) {
                Logger2.info("AuthSDK", "唤起授权页成功：");
                OneKeyLoginManager oneKeyLoginManager = OneKeyLoginManager.instance;
                Activity activity = this.$context;
                OneKeyLoginManager.access$addSwitchView(oneKeyLoginManager, activity);
                OneKeyLoginManager.access$addBackgroundView(oneKeyLoginManager, activity);
                OneKeyLoginManager.access$addTitleView(oneKeyLoginManager, activity);
            }
            if (Intrinsics.areEqual("600000", tokenRet.getCode())) {
                Logger2.info("AuthSDK", "获取token成功：");
                OneKeyLoginManager oneKeyLoginManager2 = OneKeyLoginManager.instance;
                String token = tokenRet.getToken();
                // This is a Kotlin null check: a null token throws here, the catch below swallows
                // it, and no login request is made.
                Intrinsics.checkNotNullExpressionValue(token, "tokenRet.token");
                OneKeyLoginManager.access$loginWithAuth(oneKeyLoginManager2, token);
                // If the helper is already null, checkNotNull throws into the catch below.
                // Otherwise, clearing the listener stops further token replies from reaching this
                // instance.
                PhoneNumberAuthHelper helper = OneKeyLoginManager.access$getAuthHelper$p();
                Intrinsics.checkNotNull(helper);
                helper.setAuthListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
