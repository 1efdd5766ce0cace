/*
 * Converts density-independent pixels to screen pixels using the application's display metrics, so
 * the application instance must already exist.
 */
package app.ui;

import android.util.TypedValue;

import com.ld.lib_base.application.BaseApplication;

public final class DimensionUtils {

    /**
     * px = dp × density; for example, 16dp at density 2.75 gives 44.0.
     */
    public static final float dpToPx(float dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,
                BaseApplication.Companion.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Adding 0.5 before the int cast rounds half up for non-negative results: 3dp at density 2.75
     * gives 8.25, then 8.75, then 8.
     */
    public static final int dpToPxRounded(int dp){
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,
                BaseApplication.Companion.getInstance().getResources().getDisplayMetrics()) +0.5f);
    }
}
