/*
 * Thin wrappers over android.util.Log that write only while the shared static enabled flag is
 * true; that field has no initializer, so it starts false and all output is off until a caller
 * sets it. The untagged methods use the fixed LdAnalytics tag, the Tagged variants take the tag
 * from the caller, and each level maps to the matching Log method.
 */
package app.analytics;

import android.util.Log;

/**
 * 封装了一些对于Log操作的方法，用于Log输出
 */
public class LdLog {
    // 总开关，可以根据需要设置为 true 或 false
    public static boolean enabled;

    public static final String TAG = "LdAnalytics";

    public static void logDebug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void logInfo(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void logWarn(String message) {
        if (enabled) {
            Log.w(TAG, message);
        }
    }

    public static void logError(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public static void logVerbose(String message) {
        if (enabled) {
            Log.v(TAG, message);
        }
    }

    public static void logDebugTagged(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    /**
     * Analytics.reportEvent routes every report outcome through this method.
     */
    public static void logInfoTagged(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

    public static void logWarnTagged(String tag, String message) {
        if (enabled) {
            Log.w(tag, message);
        }
    }

    public static void logErrorTagged(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void logVerboseTagged(String tag, String message) {
        if (enabled) {
            Log.v(tag, message);
        }
    }
}
