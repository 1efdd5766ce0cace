/*
 * Turns any Drawable into a Bitmap, reusing the backing bitmap of a BitmapDrawable and otherwise
 * rendering the drawable onto a new ARGB_8888 canvas.
 */
package app.drive.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawable to bitmap, for saving app icons.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** The drawable drawn at its own size (1 x 1 when it has none); null for null. */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The bitmap returned here is the drawable's own, not a copy, so changing it changes the
        // drawable too.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1 (a ColorDrawable does), so they are drawn
        // at 1 x 1 to give createBitmap a positive size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds decides where draw paints; without it the drawable would draw into whatever
        // bounds it had before.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
