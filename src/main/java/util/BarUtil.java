/*
 * Writes the colour straight to the activity's window; there is no null check, so the window must
 * exist.
 */
package util;

import android.app.Activity;

/** System bar colours. */
public final class BarUtil {
    private BarUtil() {
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }
}
