package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Stand-in for the carrier one-key login SDK (com.mobile.auth, not served). There is no carrier
 * gateway here, so every environment check, pre-load and token request fails (on the main thread)
 * with a TokenRet whose message says the one-key login is not available; callers fall back to
 * their other login ways.
 */
public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private TokenResultListener authListener;
    private AuthUIConfig uiConfig;
    private final java.util.Map<String, AuthRegisterViewConfig> registerViews = new java.util.LinkedHashMap<>();
    private AuthUIControlClickListener uiClickListener;
    private ActivityResultListener activityResultListener;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        if (listener != null) {
            instance.authListener = listener;
        }
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    /**
     * The SDK key is ignored here, whereas the real SDK needs it set before any environment check
     * or token request.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        authListener = listener;
    }

    private String failure() {
        return unavailable().toJsonString();
    }

    private static TokenRet unavailable() {
        return TokenRet.fromJson("{\"code\":\"-1\",\"msg\":\"one-key login is not available in this build\",\"token\":\"\"}");
    }

    private void fail() {
        final TokenResultListener listener = authListener;
        if (listener == null) {
            return;
        }
        final String ret = failure();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }

    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeoutMs) {
        fail();
    }

    public void accelerateLoginPage(int timeoutMs, final PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        final String ret = failure();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("", ret);
            }
        });
    }

    /**
     * Does nothing, whereas the real SDK closes its auth page; this stub never opens one.
     */
    public void quitLoginPage() {
    }

    /** The auth page settings; kept, though no page is shown here. */
    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void addAuthRegistViewConfig(String key, AuthRegisterViewConfig config) {
        registerViews.put(key, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    /**
     * The listener is stored but never called, because this stub shows no auth page controls to
     * click.
     */
    public void setUIClickListener(AuthUIControlClickListener listener) {
        uiClickListener = listener;
    }

    public void setActivityResultListener(ActivityResultListener listener) {
        activityResultListener = listener;
    }

    public void hideLoginLoading() {
    }

    /** Logging switch of the SDK. */
    public static class Reporter {
        private boolean loggerEnable;

        public void setLoggerEnable(boolean enable) {
            loggerEnable = enable;
        }

        public boolean isLoggerEnable() {
            return loggerEnable;
        }
    }
}
