/*
 * Animatable drawable that draws a twelve-spoke loading spinner turning in 30-degree jumps. A
 * looping ValueAnimator feeds onAnimationUpdate, which snaps the angle and calls invalidateSelf.
 * draw then rotates a cached spoke path around the center with the inherited paint.
 */
package loading2;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public ValueAnimator animator;
    public int rotationAngle = 0;
    public Path circlePath = new Path();

    public SpinnerDrawable() {
        // Counts linearly from 30 to 3600 over 7000 ms, which is ten full turns, and repeats
        // without end; ValueAnimator treats a null interpolator as linear.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(7000);
        animator.setInterpolator(null);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width(), height = rect.height();
        // Example: width 220 gives radius 10 and a capsule from x 160 to 220 at mid height. The
        // path is rebuilt only when the bounds change.
        float radius = Math.max(1.0f, width / 22f);
        if (lastWidth != width || lastHeight != height) {
            circlePath.reset();
            circlePath.addCircle(width - radius, height / 2f, radius, Path.Direction.CW);
            circlePath.addRect(width - radius * 5, height / 2f - radius, width - radius, height / 2f + radius, Path.Direction.CW);
            circlePath.addCircle(width - radius * 5, height / 2f, radius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }
        canvas.save();
        canvas.rotate(rotationAngle, width / 2f, height / 2f);
        for (int i = 0; i < 12; i++) {
            // Alpha is 85 for the first spoke and rises by 17 for each later one, and each spoke
            // is drawn after a further 30-degree turn.
            int alpha = (i + 5) * 17;
            paint.setAlpha(alpha);
            canvas.rotate(360 / 12f, width / 2f, height / 2f);
            canvas.drawPath(circlePath, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 角度按 30 度取整，形成逐格转动的效果
        rotationAngle = ((int) animation.getAnimatedValue() / 30) * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // The isRunning check stops a second start from adding this listener twice; stop removes
        // every listener, so the next start adds it again.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
