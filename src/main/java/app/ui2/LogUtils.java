/*
 * Routes the module's plain and debug log lines to Logger2 under one tag, turning null messages
 * into the text null.
 */
package app.ui2;

import logging.Logger2;

/**
 * One-argument log calls of the cloud drive module, written through Logger2 under one tag.
 */
public final class LogUtils {
    public static final String TAG = "LDDrive";

    private LogUtils() {
    }

    public static void log(String msg) {
        Logger2.log(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Logger2.d(TAG, String.valueOf(msg));
    }
}
