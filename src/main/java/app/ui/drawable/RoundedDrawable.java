/*
 * Draws a bitmap clipped to a circle or a rounded rectangle, with an optional stroke border,
 * placed inside the drawable's bounds according to an ImageView scale type. Static helpers turn
 * other drawables into this type, rasterizing them when needed and recursing into layer lists.
 * Setters and onBoundsChange store settings and call updateDrawMatrix. That method works out
 * drawRect, borderRect, clipRect and the shader matrix from viewBounds, then marks the shader
 * dirty. draw rebuilds the BitmapShader only when it is dirty, then fills the circle or the
 * rounded path.
 */
package app.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RoundedDrawable extends Drawable {

    /**
     * Bitmap pixel rectangle, the source side of every shader mapping.
     */
    public final RectF sourceBounds = new RectF();

    public final RectF borderRect = new RectF();

    /**
     * A copy of drawRect taken at the end of updateDrawMatrix; draw clips the image to it.
     */
    public final RectF clipRect = new RectF();

    public Path path = new Path();

    /**
     * Where the image appears within the view; not final because the CENTER and CENTER_INSIDE
     * branches replace it with a new rectangle.
     */
    public RectF drawRect = new RectF();

    public final RectF insetRect = new RectF();

    public final Paint bitmapPaint;
    public final Paint borderPaint;
    public final RectF viewBounds = new RectF();

    public Bitmap bitmap;
    public final int bitmapWidth;
    public final int bitmapHeight;

    /**
     * Set whenever the matrix changes so draw builds a new BitmapShader with it; starts true
     * because no shader exists yet.
     */
    public boolean shaderDirty = true;

    public final Matrix shaderMatrix = new Matrix();

    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * Zero or more means one radius for all corners; the negative default makes updateCornerRadii
     * use the four per-corner radii instead.
     */
    public float cornerRadius = -1;
    public float topLeftRadius = 0;
    public float topRightRadius = 0;
    public float bottomLeftRadius = 0;
    public float bottomRightRadius = 0;
    /**
     * x and y radius pairs for top-left, top-right, bottom-right and bottom-left, the order
     * Path.addRoundRect expects.
     */
    public float[] cornerRadii = new float[8];

    public float borderWidth = 0;
    public int borderColor = 0xff000000;
    public boolean oval = true;


    /**
     * A BitmapDrawable hands back its own bitmap. Anything else is drawn into a new ARGB_8888
     * bitmap at its intrinsic size, raised to at least 2 by 2, so a drawable reporting -1 (as a
     * colour does) still gets a bitmap. The drawable's bounds are changed to match, and any
     * failure while allocating or drawing yields null.
     */
    public static Bitmap drawableToBitmap(Drawable _drawable) {
        if (_drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) _drawable).getBitmap();
        }

        Bitmap bitmap;

        final int minWidth = 2;
        final int minHeight = 2;
        final int width = Math.max(_drawable.getIntrinsicWidth(), minWidth);
        final int height = Math.max(_drawable.getIntrinsicHeight(), minHeight);

        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            _drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            _drawable.draw(canvas);
        } catch (Throwable e) {
            bitmap = null;
            e.printStackTrace();
        }
        return bitmap;
    }

    public Bitmap getBitmap2() {
        return bitmap;
    }


    @Nullable
    public static RoundedDrawable fromBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            return new RoundedDrawable(bitmap);
        } else {
            return null;
        }
    }


    /**
     * Returns null for null, the same object for a RoundedDrawable, and otherwise a rasterized
     * RoundedDrawable, falling back to the input when rasterizing gives null. A LayerDrawable is
     * mutated and, when it has a constant state, replaced by a new copy from it; each layer is
     * then converted recursively and put back under its layer id.
     */
    public static Drawable fromDrawable(Drawable drawable) {
        if (drawable != null) {
            if (drawable instanceof RoundedDrawable) {
                return drawable;
            } else if (drawable instanceof LayerDrawable) {
                LayerDrawable ld = (LayerDrawable) drawable.mutate();

                Drawable.ConstantState constantState = ld.getConstantState();
                if (constantState != null) {
                    ld = (LayerDrawable) constantState.newDrawable();
                }

                int num = ld.getNumberOfLayers();
                for (int i = 0; i < num; i++) {
                    Drawable d = ld.getDrawable(i);
                    ld.setDrawableByLayerId(ld.getId(i), fromDrawable(d));
                }

                return ld;
            }

            Bitmap bm = drawableToBitmap(drawable);
            if (bm != null) {
                return new RoundedDrawable(bm);
            }
        }
        return drawable;
    }


    /**
     * Only the four FIT types have a Matrix counterpart; every other type falls back to CENTER.
     */
    public static Matrix.ScaleToFit toScaleToFit(ImageView.ScaleType scaleType) {
        switch (scaleType) {
            case FIT_XY:
                return Matrix.ScaleToFit.FILL;
            case FIT_START:
                return Matrix.ScaleToFit.START;
            case FIT_CENTER:
                return Matrix.ScaleToFit.CENTER;
            case FIT_END:
                return Matrix.ScaleToFit.END;
            default:
                return Matrix.ScaleToFit.CENTER;
        }
    }

    /**
     * bitmap must not be null; fromBitmap is the entry point that accepts null. The paints are
     * ready after construction, but placement waits for onBoundsChange.
     */
    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;

        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        sourceBounds.set(0, 0, bitmapWidth, bitmapHeight);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        updateBorderPaint();
    }

    private void updateBorderPaint() {
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }


    private void updateBorderPath() {
        path.reset();
        path.addRoundRect(borderRect, cornerRadii, Path.Direction.CCW);
    }

    private void updateCornerRadii() {
        // Example: cornerRadius 8 gives eight 8s; cornerRadius -1 with topLeft 4 and the others 0
        // gives {4,4,0,0,0,0,0,0}.
        if (cornerRadius >= 0) {
            for (int i = 0; i < cornerRadii.length; i++) {
                cornerRadii[i] = cornerRadius;
            }
        } else if (cornerRadius < 0) {
            cornerRadii[1] = cornerRadii[0] = topLeftRadius;
            cornerRadii[3] = cornerRadii[2] = topRightRadius;
            cornerRadii[5] = cornerRadii[4] = bottomRightRadius;
            cornerRadii[7] = cornerRadii[6] = bottomLeftRadius;
        }
    }


    private void updatePath() {
        path.reset();
        path.addRoundRect(clipRect, cornerRadii, Path.Direction.CCW);
    }

    private void updateDrawMatrix() {
        float left, top, scale;

        final float borderWidthHalf = borderWidth / 2;

        // insetRect starts as the full bounds. Each branch shrinks the image rect by the full
        // border width for ovals, so the ring drawn outside it still fits inside the bounds, and
        // by half of it otherwise.
        insetRect.set(viewBounds);

        switch (scaleType) {
            case FIT_XY:
                insetRect.inset(oval ? borderWidth : borderWidthHalf, oval ? borderWidth : borderWidthHalf);
                drawRect.set(insetRect);
                shaderMatrix.reset();
                shaderMatrix.setRectToRect(sourceBounds, drawRect, Matrix.ScaleToFit.FILL);
                break;

            case CENTER:
                // CENTER does not scale: the visible rect is the overlap of view and bitmap, and
                // the shader is shifted by half the size difference. Example with no border: a
                // 60x40 bitmap in a 100x100 view gives dx 20, dy 30 and drawRect (20,30,80,70). A
                // 200-wide bitmap in a 100-wide view gives dx -50, so left stays 0 and the middle
                // 100 pixels show.
                float maxWidth = Math.min(insetRect.width(), sourceBounds.width());
                float maxHeight = Math.min(insetRect.height(), sourceBounds.height());
                float offsetY = insetRect.height() - sourceBounds.height();
                float offsetX = insetRect.width() - sourceBounds.width();
                float dy = offsetY / 2f;
                float dx = offsetX / 2f;
                // the visible rect starts inside the view, the bitmap itself stays centred
                top = dy > 0 ? dy : 0;
                left = dx > 0 ? dx : 0;
                drawRect = new RectF(left, top, left + maxWidth, top + maxHeight);
                drawRect.inset(oval ? borderWidth : borderWidthHalf, oval ? borderWidth : borderWidthHalf);
                shaderMatrix.reset();
                // Offsets are rounded to whole pixels; for example 20.4 becomes 20 and 20.5
                // becomes 21.
                dy = (int) (dy + 0.5f);
                dx = (int) (dx + 0.5f);
                shaderMatrix.postTranslate(dx + borderWidthHalf, dy + borderWidthHalf);
                break;

            case CENTER_CROP:
                drawRect.set(insetRect);
                drawRect.inset(oval ? borderWidth : borderWidthHalf, oval ? borderWidth : borderWidthHalf);
                scale = 1;
                left = 0;
                top = 0;

                // Cross-multiplied aspect test, true when the bitmap is relatively wider than
                // drawRect, so it is scaled to the height and cropped at the sides. Example:
                // 200x100 into 100x100 gives 20000 > 10000, scale 1, left -50.
                if (bitmapWidth * drawRect.height() > drawRect.width() * bitmapHeight) {
                    scale = drawRect.height() / (float) bitmapHeight;
                    left = (drawRect.width() - bitmapWidth * scale) * 0.5f;
                } else {
                    scale = drawRect.width() / (float) bitmapWidth;
                    top = (drawRect.height() - bitmapHeight * scale) * 0.5f;
                }

                shaderMatrix.reset();
                shaderMatrix.setScale(scale, scale);
                left = (int) (left + 0.5f);
                top = (int) (top + 0.5f);
                shaderMatrix.postTranslate(left + borderWidthHalf, top + borderWidthHalf);

                break;

            case CENTER_INSIDE:
                float width;
                float height;
                // only shrink the bitmap when it does not fit into the view
                if (bitmapWidth <= insetRect.width() && bitmapHeight <= insetRect.height()) {
                    scale = 1.0f;
                    height = bitmapHeight;
                    width = bitmapWidth;
                } else {
                    scale = Math.min(insetRect.width() / (float) bitmapWidth, insetRect.height() / (float) bitmapHeight);
                    if (insetRect.height() < insetRect.width()) {
                        height = bitmapHeight * scale;
                        width = bitmapWidth * scale;
                    } else if (insetRect.height() > insetRect.width()) {
                        height = bitmapHeight * scale;
                        width = bitmapWidth * scale;
                    } else {
                        height = bitmapHeight * scale;
                        width = bitmapWidth * scale;
                    }
                }
                left = (int) ((insetRect.width() - bitmapWidth * scale) * 0.5f + 0.5f);
                top = (int) ((insetRect.height() - bitmapHeight * scale) * 0.5f + 0.5f);
                drawRect = new RectF(left, top, left + width, top + height);
                drawRect.inset(oval ? borderWidth : borderWidthHalf, oval ? borderWidth : borderWidthHalf);
                shaderMatrix.reset();
                shaderMatrix.setScale(scale, scale);
                shaderMatrix.postTranslate(left, top);
                break;

            case FIT_START:
            case FIT_END:
            case FIT_CENTER:
            default:
                // The FIT types map the bitmap into insetRect with the matching ScaleToFit to find
                // drawRect, then rebuild the matrix as a plain FILL from the bitmap onto that
                // rect. Example: a 200x100 bitmap with FIT_CENTER in 100x100 and no border gives
                // drawRect (0,25,100,75).
                insetRect.inset(oval ? borderWidth : borderWidthHalf, oval ? borderWidth : borderWidthHalf);
                drawRect.set(sourceBounds);
                shaderMatrix.setRectToRect(sourceBounds, insetRect, toScaleToFit(scaleType));
                shaderMatrix.mapRect(drawRect);
                shaderMatrix.setRectToRect(sourceBounds, drawRect, Matrix.ScaleToFit.FILL);
                break;
        }

        // For ovals the ring is centred half a stroke outside drawRect, so its inner edge meets
        // the image. Otherwise the stroke runs along the view edge and its inner half covers the
        // image's outer edge.
        if (oval) {
            borderRect.set(drawRect.left - borderWidthHalf, drawRect.top - borderWidthHalf, drawRect.right + borderWidthHalf, drawRect.bottom + borderWidthHalf);
        } else {
            borderRect.set(viewBounds);
            borderRect.inset(borderWidthHalf, borderWidthHalf);
        }

        clipRect.set(drawRect);
        // draw picks up the new matrix only through this flag.
        shaderDirty = true;
    }


    @Override
    public void draw(@NonNull Canvas canvas) {
        if (shaderDirty) {
            // CLAMP repeats the edge pixels, so any part of the shape the bitmap does not reach
            // shows stretched edges rather than gaps.
            BitmapShader bitmapShader = new BitmapShader(bitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(shaderMatrix);
            bitmapPaint.setShader(bitmapShader);
            shaderDirty = false;
        }

        if (oval) {
            float rx = clipRect.left + clipRect.width() / 2f;
            float ry = clipRect.top + clipRect.height() / 2f;
            float radius = Math.min(clipRect.width() / 2f, clipRect.height() / 2f);
            // The radius follows the smaller side of the clip rect.
            canvas.drawCircle(rx, ry, radius, bitmapPaint);

            if (borderWidth > 0) {
                rx = borderRect.left + borderRect.width() / 2f;
                ry = borderRect.top + borderRect.height() / 2f;
                radius = Math.min(borderRect.width() / 2f, borderRect.height() / 2f);
                canvas.drawCircle(rx, ry, radius, borderPaint);
            }
        } else {
            // The path is rebuilt every frame from clipRect, so radius changes show without a
            // matrix update. The same Path object is then reused for the border after the image is
            // filled.
            updatePath();
            canvas.drawPath(path, bitmapPaint);

            if (borderWidth > 0) {
                updateBorderPath();
                canvas.drawPath(path, borderPaint);
            }
        }
    }

    public RoundedDrawable setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        updateBorderPaint();
        invalidateSelf();
        return this;
    }

    /**
     * The border width changes the insets, so placement is recomputed too, unlike setBorderColor.
     */
    public RoundedDrawable setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        updateBorderPaint();
        updateDrawMatrix();
        invalidateSelf();
        return this;
    }

    public RoundedDrawable setOval(boolean oval) {
        this.oval = oval;
        updateDrawMatrix();
        invalidateSelf();
        return this;
    }

    /**
     * No matrix update is needed: the radii only feed the path, which draw rebuilds each time.
     */
    public RoundedDrawable setCornerRadius(float cornerRadius, float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.cornerRadius = cornerRadius;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        updateCornerRadii();
        invalidateSelf();
        return this;
    }

    /**
     * Assigns every setting first, then recomputes corner radii and placement once at the end; a
     * null scale type means FIT_CENTER.
     */
    public void configure(ImageView.ScaleType scaleType, float borderWidth, int borderColor, boolean oval, float cornerRadius, float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {

        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
        }
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        updateBorderPaint();

        this.oval = oval;

        this.cornerRadius = cornerRadius;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        updateCornerRadii();
        updateDrawMatrix();
        invalidateSelf();
    }

    public RoundedDrawable setScaleType(ImageView.ScaleType scaleType) {
        if (scaleType == null) {
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType;
            updateDrawMatrix();
            invalidateSelf();
        }
        return this;
    }

    /**
     * viewBounds is set only here, so placement first matches the real bounds after this runs.
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        viewBounds.set(bounds);
        updateDrawMatrix();
        updateCornerRadii();
    }

    /**
     * Alpha reaches only the bitmap paint; the border keeps its colour's own alpha.
     */
    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
        bitmapPaint.setColorFilter(cf);
        invalidateSelf();
    }

    /**
     * Always translucent, since pixels outside the circle or the rounded corners stay transparent.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
