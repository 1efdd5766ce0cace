/*
 * Static-only helper; answers come from the currently active network alone, never from other
 * networks the device may also hold.
 */
package com.ld.cloud.sdk.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Network state checks for the cloud drive.
 */
public final class LDNetworkUtils {
    private LDNetworkUtils() {
    }

    /**
     * True when the active connection is mobile data (cellular), so an upload would use the
     * user's data plan.
     */
    public static boolean isMobileNetworkAvailable(Context context) {
        // A null context or a missing connectivity service answers false, as if no mobile data
        // were in use.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // API 23 and newer read the active Network's capabilities; older releases fall back to
        // NetworkInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            // A transport check: with Wi-Fi active this is false even if cellular is also up.
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // The older path also needs isConnected, so a mobile network still connecting gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
