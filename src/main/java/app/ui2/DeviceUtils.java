/*
 * Reports whether a context's current configuration is landscape, treating a null context as
 * portrait instead of throwing.
 */
package app.ui2;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device state helpers of the cloud drive module.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** True when the context's current configuration is landscape. */
    public static boolean isLandscape(Context context) {
        // A null context answers false, so callers need no null check of their own.
        if (context == null) {
            return false;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
