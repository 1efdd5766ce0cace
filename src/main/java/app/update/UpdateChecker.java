/*
 * Throttles update checks using elapsed realtime in whole seconds, and starts AppUpdater only when
 * 600 s have passed since the last accepted check.
 */
package app.update;

import android.content.Context;
import android.os.SystemClock;

import p1.Reporter;

import s1.LogUtil;

import v0.AppUpdater;

/**
 * Triggers an update check, at most once every 600 seconds.
 */
public class UpdateChecker {

    public static long lastCheckTime = 0;

    public interface LogCallback { void onLog(String msg); }
    public static void setLogCallback(LogCallback callback) {
        LogUtil.setCallback(callback);
    }

    public static boolean checkForUpdate(Context context) {
        try {
            // Reporter is initialized on every call, including throttled ones.
            Reporter.getInstance().init(context);
            // elapsedRealtime keeps counting through sleep and ignores wall-clock changes. Since
            // lastCheckTime starts at 0, a call 300 s after boot returns false.
            long now = SystemClock.elapsedRealtime()/1000;
            if (now - lastCheckTime < 600) return false;
            // The time is stored before start, so an exception from AppUpdater still blocks
            // retries for the next 600 s.
            lastCheckTime = now;
            AppUpdater.start(context);
            return true;
        } catch (Exception e){
            LogUtil.logError(e);
            return false;
        }
    }
}
