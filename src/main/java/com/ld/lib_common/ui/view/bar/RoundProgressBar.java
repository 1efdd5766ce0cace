/*
 * Draws a circular progress indicator: a stroked outer ring, an optional filled shadow disc inside
 * it, and a progress arc or pie slice that starts at the top and sweeps clockwise by progress/max
 * of a full turn. Its look comes from styled XML attributes read once in the constructor, and can
 * later be changed through the public fields or setters. Only setProgress schedules a redraw,
 * through postInvalidate, so it can be called from a non-UI thread. The other setters take effect
 * at the next draw.
 */
package com.ld.lib_common.ui.view.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ld.lib_common.R;

public class RoundProgressBar extends View {
    /**
     * A single Paint is reused for every shape in onDraw, and each step sets the color and style
     * it needs before drawing.
     */
    public Paint paint;

    public int roundColor;//颜色
    public int roundProgressColor;
    public int textColor;
    public float textSize;
    public float roundWidth;
    public float internalinstance;//内部线条间隔，默认为0
    public int shadowColor;//阴影区域颜色
    public int max;
    public int progress;
    public boolean textIsDisplayable;
    /**
     * Chooses how progress is drawn. FILL (the default, 1) gives a pie slice, STROKE (0) gives an
     * open arc, and any other value draws no progress.
     */
    public int style;

    public final static int STROKE = 0;
    public final static int FILL = 1;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();

        // Each attribute below falls back to the given default when it is absent. Dimension
        // defaults such as 15 and 5 are raw pixels, not dp.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.WHITE);
        roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.WHITE);
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.BLACK);
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 15);
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        shadowColor = mTypedArray.getColor(R.styleable.RoundProgressBar_shadow, Color.TRANSPARENT);
        internalinstance = mTypedArray.getDimension(R.styleable.RoundProgressBar_internal_instance, 0);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 1);

        mTypedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centre coordinates come from the width, so the drawing is laid out for a square the
        // size of the view's width.
        int centreX = getWidth() / 2;
        int centreY = getWidth() / 2;
        // Pulling the radius in by half the stroke keeps the ring inside the view. Width 100 and
        // roundWidth 10 give centre 50 and radius 45, so the stroke spans 40 to 50.
        int radius = (int) (centreX - roundWidth / 2);

        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);//画粗线
        paint.setStrokeWidth(roundWidth);//粗线的宽度
        paint.setAntiAlias(true);
        canvas.drawCircle(centreX, centreX, radius, paint);

        //画阴影
        if (shadowColor != 0) {
            paint.setColor(shadowColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawCircle(centreX, centreY, radius - roundWidth, paint);
        }
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(roundProgressColor);  // 设置进度的颜色

        // Progress is drawn further inside: radius 45, roundWidth 10 and internalinstance 0 give
        // an oval radius of 35.
        radius = (int) (radius - roundWidth - internalinstance);

        RectF oval = new RectF(centreX - radius, centreY - radius, centreX + radius, centreX + radius);

        switch (style) {
            case FILL: {  //实心扇形
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0 && max != 0) {
                    // The sweep uses integer math, so it truncates: progress 25 of max 100 gives
                    // 90 degrees from -90, which is the top. useCenter true joins the arc to the
                    // centre to form a slice, and the max check avoids division by zero.
                    canvas.drawArc(oval, -90, 360 * progress / max, true, paint);
                }
                break;
            }

            case STROKE: {  //画弧形 空心
                paint.setStyle(Paint.Style.STROKE);
                if (max != 0) {
                    // Progress 0 draws a zero sweep here, and useCenter false leaves the arc open.
                    canvas.drawArc(oval, -90, 360 * progress / max, false, paint);
                }
                break;
            }
        }
    }

    public int getCricleColor() {
        return roundColor;
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public void setInternalinstance(float internalinstance) {
        this.internalinstance = internalinstance;
    }

    public float getInternalinstance() {
        return internalinstance;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // Zero is accepted, and onDraw then draws no progress.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }


    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步
     * 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped rather than rejected, so 150 with max 100 stores 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate queues a redraw on the UI thread, which lets this synchronized setter
            // be called from a worker thread.
            postInvalidate();
        }
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
