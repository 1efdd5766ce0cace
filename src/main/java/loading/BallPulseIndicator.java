/*
 * Draws three circles in a row, each pulsing in size and opacity. Each circle has a scale animator
 * and an alpha animator that write its slot in scales and alphas and call refresh. Invalidating
 * the drawable leads to drawIndicator, which reads those arrays. The outer circles start 350 ms
 * after the middle one, so the middle one leads the pulse.
 */
package loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class BallPulseIndicator extends IndicatorDrawable {

    public static final float DEFAULT_SCALE = 1f;
    public static final int MAX_ALPHA = 255;

    /**
     * Indexed by circle from left to right; written by the animator listeners and read on each
     * draw.
     */
    public float[] scales = {DEFAULT_SCALE, DEFAULT_SCALE, DEFAULT_SCALE};
    public int[] alphas = {MAX_ALPHA, MAX_ALPHA, MAX_ALPHA};

    @Override
    public void drawIndicator(Canvas canvas, Paint paint) {

        // The width minus two 4 px gaps is split over three diameters. For width 68: radius 10,
        // startX = 34 − 24 = 10, and the circle centres fall at 10, 34 and 58, filling 0 to 68
        // exactly.
        float radius = (getWidth() - 8f) / 6f;

        // getWidth returns int, so this is integer division: a width of 67 gives x = 33.
        float x = getWidth() / 2;
        float y = getHeight() / 2;
        float startX = x - (radius * 2 + 4);

        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = (radius * 2 + 4) * i + startX;
            canvas.translate(translateX, y);
            // Scaling after the translate shrinks each circle about its own centre rather than
            // about the canvas origin.
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        // Per-circle start delays in ms: outer circles 350, middle 0.
        int[] delays = {350, 0, 350};
        for (int i = 0; i < 3; i++) {
            final int index = i;

            //scale animation
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1f, 0.75f, 1f);
            scaleAnim.setDuration(700);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            // The listener is only recorded here; the base class attaches it when start runs.
            bindUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    refresh();
                }
            });

            //alpha animation
            ValueAnimator alphaAnim = ValueAnimator.ofInt(MAX_ALPHA, (int) (MAX_ALPHA * 0.2f), MAX_ALPHA);
            alphaAnim.setDuration(700);
            alphaAnim.setRepeatCount(-1);
            alphaAnim.setStartDelay(delays[i]);
            bindUpdateListener(alphaAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (int) animation.getAnimatedValue();
                    refresh();
                }
            });

            animators.add(scaleAnim);
            animators.add(alphaAnim);
        }
        return animators;
    }

}
