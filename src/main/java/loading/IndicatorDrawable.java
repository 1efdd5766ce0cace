/*
 * Base Drawable for animated loading indicators. A subclass supplies the drawing code and a list
 * of animators, and registers each animator's update listener through bindUpdateListener. The
 * first start creates the animators once, attaches the recorded listeners and starts them, while
 * stop removes the listeners and ends the started ones. Each bounds change is copied into an own
 * Rect, which the width, height and centre getters read.
 */
package loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class IndicatorDrawable extends Drawable implements Animatable {

    /**
     * Shared empty Rect, so width and height are 0 until the first bounds change. updateBoundsRect
     * replaces bounds rather than mutating it, so this Rect is never altered.
     */
    public static final Rect EMPTY_BOUNDS = new Rect();
    public Paint paint;
    public int alpha = 255;
    public Rect bounds = EMPTY_BOUNDS;
    /**
     * Listeners are kept here until startAnimators attaches them, so they are not active before
     * start.
     */
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> updateListeners = new HashMap<>();
    public ArrayList<ValueAnimator> animators;
    public boolean animatorsCreated;

    public IndicatorDrawable() {
        paint = new Paint();
        // -1 is the ARGB int 0xFFFFFFFF, opaque white.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public abstract void drawIndicator(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> createAnimators();

    public void bindUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        updateListeners.put(animator, listener);
    }

    public int getCenterX() {
        return bounds.centerX();
    }

    public int getCenterY() {
        return bounds.centerY();
    }


    @Override
    public void draw(Canvas canvas) {
        drawIndicator(canvas, paint);
    }

    public float getExactCenterX() {
        return bounds.exactCenterX();
    }

    public float getExactCenterY() {
        return bounds.exactCenterY();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    public int getColor() {
        return this.paint.getColor();
    }

    public Rect getDrawBounds() {
        return bounds;
    }

    /**
     * The loop returns on its first element, so the result is the running state of the first
     * animator only; an empty list gives false.
     */
    @Override
    public boolean isRunning() {
        if (animators == null) {
            return false;
        }
        for (ValueAnimator animator : animators) {
            return animator.isRunning();
        }
        return false;
    }


    public int getHeight() {
        return bounds.height();
    }

    public int getWidth() {
        return bounds.width();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public void refresh() {
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }


    /**
     * A new Rect is assigned each time, so a reference held by an earlier getDrawBounds call keeps
     * the old values.
     */
    public void updateBoundsRect(int left, int top, int right, int bottom) {
        this.bounds = new Rect(left, top, right, bottom);
    }

    public void updateBounds(Rect bounds) {
        updateBoundsRect(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * Animators are created on the first start. A null list ends here, and a start while the first
     * animator is already started returns without restarting anything.
     */
    @Override
    public void start() {
        ensureAnimators();
        if (animators == null) {
            return;
        }

        if (isAnimatorStarted()) {
            return;
        }

        startAnimators();
        invalidateSelf();
    }

    @Override
    public void stop() {
        stopAnimators();
    }

    /**
     * The flag is set even when createAnimators returns null, so creation is never retried.
     */
    private void ensureAnimators() {
        if (!animatorsCreated) {
            this.animators = createAnimators();
            animatorsCreated = true;
        }
    }

    /**
     * Only the first animator is checked; an empty list gives false, and startAnimators then has
     * nothing to run.
     */
    private boolean isAnimatorStarted() {
        for (ValueAnimator animator : animators) {
            return animator.isStarted();
        }
        return false;
    }

    /**
     * Listeners are attached on each start. Since stop removes them all, a stop followed by start
     * leaves exactly one listener per animator.
     */
    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator animator = animators.get(i);

            ValueAnimator.AnimatorUpdateListener updateListener = updateListeners.get(animator);
            if (updateListener != null) {
                animator.addUpdateListener(updateListener);
            }

            animator.start();
        }
    }

    /**
     * Only started animators are touched. Listeners are removed before end(), so the final value
     * that end() sets is not written into the subclass state, and the last drawn frame keeps its
     * values.
     */
    private void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                if (animator != null && animator.isStarted()) {
                    animator.removeAllUpdateListeners();
                    animator.end();
                }
            }
        }
    }

}
