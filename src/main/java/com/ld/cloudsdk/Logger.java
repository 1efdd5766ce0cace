/*
 * Each level method writes through ClientAPI.nativeWriteLog with the matching SdkLogLevel value
 * and drops its result. Calling it initializes ClientAPI, which loads the native library.
 */
package com.ld.cloudsdk;

import com.ld.cloudsdk.entity.SdkLogLevel;

public class Logger {
    public static final String TAG = "cloudsdk";

    public static void info(String tag, String message) {
        ClientAPI.nativeWriteLog(tag, SdkLogLevel.kInfo.value, message);
    }

    public static void debug(String tag, String message) {
        ClientAPI.nativeWriteLog(tag, SdkLogLevel.kDebug.value, message);

    }

    public static void warn(String tag, String message) {
        ClientAPI.nativeWriteLog(tag, SdkLogLevel.kWarn.value, message);
    }

    public static void error(String tag, String message) {
        ClientAPI.nativeWriteLog(tag, SdkLogLevel.kError.value, message);

    }
}
