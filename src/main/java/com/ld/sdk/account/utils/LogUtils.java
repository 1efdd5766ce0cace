/*
 * Sends debug messages to logcat, always under one fixed tag.
 */
package com.ld.sdk.account.utils;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "AccountMgr";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
