/*
 * Routes each log line by severity. When a Loggable is set and the line is at or above its level,
 * the line goes only to that Loggable; otherwise it goes to android.util.Log. The Loggable and its
 * level are set and cleared together under the class lock, and log reads them without locking.
 */
package com.ld.sdk_api.utils;

import android.util.Log;

/**
 * Log of the render SDK: lines go to android.util.Log and, once a {@link Loggable} is injected
 * (LdCloudSdkApi forwards them to the native log), to it when at or above its level.
 */
public final class Logging {
    public enum SeverityLevel { TRACE, INFO, WARNING, ERROR, NONE }

    private static volatile Loggable loggable;
    private static volatile SeverityLevel loggableLevel = SeverityLevel.NONE;

    private Logging() {
    }

    public static synchronized void injectLoggable(Loggable injected, SeverityLevel level) {
        loggable = injected;
        loggableLevel = injected == null ? SeverityLevel.NONE : level;
    }

    public static synchronized void deleteInjectedLoggable() {
        loggable = null;
        loggableLevel = SeverityLevel.NONE;
    }

    public static void log(SeverityLevel severity, String tag, String message) {
        // Read once into a local so a concurrent deleteInjectedLoggable cannot null it between the
        // check and the call.
        Loggable l = loggable;
        // Ordinals follow the enum order, TRACE 0 to NONE 4; with level WARNING (2), an INFO line
        // (1) goes to Log.i and an ERROR line (3) goes to the Loggable.
        if (l != null && severity.ordinal() >= loggableLevel.ordinal()) {
            l.onLogMessage(severity, tag, message);
            return;
        }
        switch (severity) {
            case ERROR: Log.e(tag, message); break;
            case WARNING: Log.w(tag, message); break;
            case INFO: Log.i(tag, message); break;
            // TRACE, and NONE when it reaches here, go to Log.d.
            default: Log.d(tag, message); break;
        }
    }

    public static void d(String tag, String message) {
        log(SeverityLevel.TRACE, tag, message);
    }

    public static void i(String tag, String message) {
        log(SeverityLevel.INFO, tag, message);
    }

    public static void w(String tag, String message) {
        log(SeverityLevel.WARNING, tag, message);
    }

    public static void e(String tag, String message) {
        log(SeverityLevel.ERROR, tag, message);
    }

    public static void e(String tag, String message, Throwable e) {
        // The stack trace is folded into the message text, so a Loggable receives it as part of
        // the message.
        log(SeverityLevel.ERROR, tag, message + ": " + Log.getStackTraceString(e));
    }
}
