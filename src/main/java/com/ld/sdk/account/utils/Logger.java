/*
 * Logs to logcat under either a fixed tag or a tag the caller supplies. Only the two-argument d
 * checks the DEBUG switch, and that method prints arrays element by element.
 */
package com.ld.sdk.account.utils;

import android.util.Log;

import java.lang.reflect.Array;

/**
 * 日志输出工具类
 */
public class Logger {

    public static final String TAG = "SDK_LOG";
    public static boolean DEBUG = true;

    /***
     * 日志输出
     */
    public static void d(String debugInfo) {
        // Null messages are skipped here, whereas logcat passes its message straight to Log.d.
        if (debugInfo != null) {
            Log.d(TAG, debugInfo);
        }
    }

    /***
     * 日志输出,无法关闭日志输出
     */
    public static void logcat(String debugInfo) {
        Log.d(TAG, debugInfo);
    }

    /**
     * 日志输出，数组按元素逐个输出
     */
    public static void d(Object array, String tag) {
        if (DEBUG) {
            String dbg;
            if (array == null) {
                dbg = "null";
            } else {
                Class c = array.getClass();
                if (!c.isArray()) {
                    dbg = "" + array;
                } else {
                    // new int[]{1, 2} becomes "int[] [ 1, 2 ]". Array.get boxes primitives, and
                    // nested arrays print through their default toString.
                    StringBuilder sb = new StringBuilder(c.getSimpleName()).append(" [ ");
                    int len = Array.getLength(array);
                    for (int i = 0; i < len; i++) {
                        if (i != 0) {
                            sb.append(", ");
                        }
                        sb.append(Array.get(array, i));
                    }
                    dbg = sb.append(" ]").toString();
                }
            }
            Log.d(tag, dbg);
        }
    }
}
