/*
 * Sets a screen's status bar colour, transparency and icon shade through Window flags and system
 * UI visibility. setTransparent and setTranslucent draw content under a black bar of the given
 * alpha. setColor paints a solid colour, darkened by alpha through darken.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon mode of a screen. alpha (0..255) darkens the colour, as a
 * translucent black layer over it would.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /** Content drawn behind a transparent status bar; offsetView (if any) is not moved. */
    public static void setTransparent(Activity activity, int alpha, View offsetView) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and the system-bar-backgrounds flag set, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing keeps the flags already set; the two added flags lay the content out under the
        // status bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Alpha 0 gives a fully transparent bar, and 255 gives an opaque black one.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    /** Same as setTransparent: the alpha gives the darkness of the bar. */
    public static void setTranslucent(Activity activity, int alpha, View offsetView) {
        setTransparent(activity, alpha, offsetView);
    }

    /** Dark status bar icons, for a light bar. */
    public static void setLightMode(Activity activity) {
        // The light status bar flag exists from API 23; older devices keep their current icon
        // shade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    static int darken(int color, int alpha) {
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded: colour (200,100,50) with alpha 51
        // scales by 0.8 to (160,80,40). The result is always opaque, except that alpha 0 returns
        // the colour untouched, its own alpha included.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
