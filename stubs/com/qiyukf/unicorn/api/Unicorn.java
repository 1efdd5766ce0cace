/* Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served by a public registry): only the members the app calls. */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import com.qiyukf.nimlib.sdk.RequestCallback;

/**
 * Keeps the configuration and the user info; there is no chat service behind it, so
 * openServiceActivity only logs.
 */
public class Unicorn {
    private static final String TAG = "Unicorn(stand-in)";
    private static Context appContext;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static boolean initialized;
    private static YSFUserInfo userInfo;

    public static boolean config(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appContext = context == null ? null : context.getApplicationContext();
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
        return true;
    }

    public static void initSdk() {
        initialized = options != null;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void logout() {
        userInfo = null;
    }

    /**
     * Calls onSuccess at once on the caller's thread, whereas the real SDK reports only after its
     * server answers.
     */
    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) {
            callback.onSuccess(null);
        }
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.i(TAG, "openServiceActivity: " + title + " (no customer-service SDK in this build)");
    }

    public static YSFOptions getOptions() {
        return options;
    }
}
