/*
 * A single version check: dark status bar icons need API 23, the level that added
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
 */
package app.drive.util;

import android.os.Build;

/**
 * What the system's status bar can do on this device.
 */
public final class RomUtils {
    private RomUtils() {
    }

    /** True where the status bar can show dark icons on a light colour (Android 6.0 and later). */
    public static boolean isLightModeSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
