/*
 * Stand-in for the Baidu Mobile Stat SDK (com.baidu.mobstat, not served): keeps the app key,
 * channel, debug flag, authorisation and auto-trace settings per process; nothing is collected
 * or sent.
 */
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {
    private static String appKey;
    private static String channel;
    private static boolean debugOn;
    private static boolean authorized;
    private static boolean autoTrace;

    private StatService() {
    }

    public static synchronized void init(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static synchronized void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static synchronized void setAuthorizedState(Context context, boolean state) {
        authorized = state;
    }

    /** Page tracing only takes effect once the user has authorised collection. */
    public static synchronized void autoTrace(Context context, boolean trace, boolean fragments) {
        autoTrace = authorized && trace;
    }

    public static synchronized boolean isAuthorized() {
        return authorized;
    }

    public static synchronized boolean isAutoTrace() {
        return autoTrace;
    }
}
