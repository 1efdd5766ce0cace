/*
 * Keeps OAID state in the SpUtil shared preferences. getOaid answers the value stored under "oaid"
 * and marks the current device as tried, and hasFetchedForCurrentDevice lets callers skip a
 * repeat. No code here writes the oaid key itself.
 */
package com.ld.sdk.account.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * Fetches the OAID once per device and keeps it where DeviceInfo2.getOaid reads it (SpUtil/"oaid").
 * No vendor OAID SDK is bundled, so the fetch answers "" and only records that this device (model
 * + fingerprint) was tried, so later starts do not ask again.
 */
public class SAOaidHelper {
    private static final String PREFS = "SpUtil";
    private static final String KEY_OAID = "oaid";
    private static final String KEY_FETCHED_FOR = "oaid_fetched_for";

    /**
     * The fingerprint changes with a system update, so after an update the device counts as not
     * yet tried.
     */
    private static String deviceKey() {
        return Build.MODEL + "|" + Build.FINGERPRINT;
    }

    public static boolean hasFetchedForCurrentDevice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return deviceKey().equals(sp.getString(KEY_FETCHED_FOR, ""));
    }

    public static void getOaid(Context context, OaidCallback callback) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String oaid = sp.getString(KEY_OAID, "");
        // apply writes in the background, and the device is marked as tried even when callback is
        // null.
        sp.edit().putString(KEY_FETCHED_FOR, deviceKey()).apply();
        if (callback != null) {
            callback.onResult(oaid == null ? "" : oaid);
        }
    }
}
