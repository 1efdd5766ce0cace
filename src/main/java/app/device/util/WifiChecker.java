/*
 * Asks utilcode's NetworkUtils: isNoNetwork negates isConnected, and isWifiConnected passes its
 * answer through.
 */
package app.device.util;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/** Network state checks (blankj NetworkUtils). */
public final class WifiChecker {

    private WifiChecker() {
    }

    public static boolean isNoNetwork(Context context) {
        return !NetworkUtils.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils.isWifiConnected();
    }
}
