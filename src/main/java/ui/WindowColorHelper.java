/*
 * Replaces the window background with a solid ColorDrawable of the given ARGB colour.
 */
package ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/** Sets the background colour of an activity's window. */
public final class WindowColorHelper {

    private WindowColorHelper() {
    }

    public static void apply(Activity activity, int color) {
        Window window = activity.getWindow();
        // With no window there is nothing to paint, so the call does nothing.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
