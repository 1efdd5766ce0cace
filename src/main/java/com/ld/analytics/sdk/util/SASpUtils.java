/*
 * Reads the stored OAID from a private SharedPreferences file named SP_NAME, always reached
 * through the application context.
 */
package com.ld.analytics.sdk.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Preferences of the analytics SDK. The OAID, once a provider has handed it over, is kept here;
 * until then getOaid gives null and checkOaidExist false.
 */
public class SASpUtils {
    public static final String SP_NAME = "com.ld.analytics.sdk.sp";
    public static final String KEY_OAID = "oaid";

    /**
     * The application context ties the file to the app rather than to one screen, and MODE_PRIVATE
     * keeps it readable by this app only.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getOaid(Context context) {
        if (context == null) {
            return null;
        }
        return prefs(context).getString(KEY_OAID, null);
    }

    public static boolean checkOaidExist(Application application) {
        // TextUtils.isEmpty treats both a missing value and a stored empty string as no OAID.
        return !TextUtils.isEmpty(getOaid(application));
    }
}
