package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth, not served). It keeps the token state the
 * caller sets, but there is no QQ client to authorise with: login() answers onError on the main
 * thread, so the caller's failure path runs.
 */
public class Tencent {
    public static final int ERROR_NOT_AVAILABLE = -6;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        if (appId == null || appId.isEmpty()) {
            return null;
        }
        return new Tencent(appId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    /**
     * activity, scope and qrcode are unused here; unlike the SDK, no QQ client or web login page
     * is opened.
     */
    public int login(Activity activity, String scope, final IUiListener listener, boolean qrcode) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ登录不可用", "QQ login is not available in this build"));
                }
            });
        }
        return ERROR_NOT_AVAILABLE;
    }

    /** No QQ client here: a share answers onError on the main thread, as login() does. */
    public void shareToQQ(Activity activity, android.os.Bundle params, final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new UiError(ERROR_NOT_AVAILABLE, "QQ分享不可用", "QQ share is not available in this build"));
                }
            });
        }
    }

    /** Results come straight from login() here, so there is nothing to hand over. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
