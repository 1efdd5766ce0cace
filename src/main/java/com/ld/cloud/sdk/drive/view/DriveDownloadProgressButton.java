/*
 * Draws a pill-shaped progress bar entirely in onDraw. setState, setProgress and setColor only
 * store values and call invalidate, so the next frame redraws with them. No layout or touch
 * handling is added beyond what View provides.
 */
package com.ld.cloud.sdk.drive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress bar of one transfer row: a rounded background in one colour, filled from the left in
 * the other colour up to the progress (0..100). State 2 is "transferring" (the only state the
 * transfer list sets); other states draw the background only.
 */
public class DriveDownloadProgressButton extends View {
    public static final int STATE_NORMAL = 0;
    /**
     * No constant here uses 1; any state other than 2 draws like STATE_NORMAL.
     */
    public static final int STATE_TRANSFERRING = 2;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Starts at STATE_NORMAL, so a new view shows only the background until setState(2) is called.
     */
    private int state = STATE_NORMAL;
    private int progress;

    public DriveDownloadProgressButton(Context context) {
        super(context);
    }

    public DriveDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DriveDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    /** Progress in percent; values outside 0..100 are clamped. */
    public void setProgress(int progress) {
        // For example, 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Colours of the background and of the filled part. */
    public void setColor(int backgroundColor, int progressColor) {
        backgroundPaint.setColor(backgroundColor);
        progressPaint.setColor(progressColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height rounds both ends fully.
        float radius = getHeight() / 2f;
        // The one rect is reused, so onDraw allocates nothing per frame.
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        // Zero progress skips the fill entirely.
        if (state == STATE_TRANSFERRING && progress > 0) {
            // The fill width scales with progress: a 200 px wide view at 40 fills 80 px.
            rect.set(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
