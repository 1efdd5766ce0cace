/*
 * Launches the system's app-details settings screen for this package.
 */
package app.drive.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the system settings page of this app, where the user grants permissions the app may no
 * longer ask for.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static void openSettings(Activity activity) {
        // A null activity is ignored instead of failing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
