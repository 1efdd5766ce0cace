/*
 * Checks the manager's log switch on every call, so turning it on or off takes effect at once.
 */
package com.ld.analytics.sdk;

import android.util.Log;

/**
 * Debug log of the analytics SDK; silent unless LdAnalyticsSdkMgr has logging switched on
 * (isShowLog).
 */
public class LdLogUtils {
    public static final String TAG = "LdAnalyticsSDK";

    public static void d(String msg) {
        if (LdAnalyticsSdkMgr.getInstance().isShowLog()) {
            // String.valueOf logs a null message as the text null instead of failing.
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
