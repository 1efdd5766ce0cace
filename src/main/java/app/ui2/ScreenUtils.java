/*
 * Reads the screen width and converts dp to pixels from the given context's display metrics.
 */
package app.ui2;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen size helpers of the cloud drive dialogs, measured with the given context's display.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to pixels on the context's display. */
    public static float dp2px(Context context, float dp) {
        // Pixels are dp times the display density: 16 dp at density 3 gives 48 px, returned
        // unrounded as a float.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
