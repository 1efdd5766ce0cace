/*
 * Shared paint state for shape-drawing subclasses. Subclasses supply draw() and paint with the
 * protected Paint, which the colour, alpha and filter setters change.
 */
package loading2;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Base of the loading drawables of this package: a Drawable that paints with one anti-aliased
 * fill Paint, whose colour, alpha and colour filter the Drawable setters pass on.
 */
public abstract class BasePaintDrawable extends Drawable {

    protected final Paint paint = new Paint();

    /**
     * Fill style, anti-aliasing and a fixed opaque default colour are set before any subclass
     * draws.
     */
    protected BasePaintDrawable() {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Always reports translucent, whatever alpha is set, so the framework never assumes this
     * drawable fully covers what lies beneath it.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
