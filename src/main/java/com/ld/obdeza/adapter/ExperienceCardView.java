/*
 * Image view that stretches a card image over its bounds, then paints a logo, a stack of centred
 * text lines and two divider lines on top of it in onDraw. Each element's vertical position comes
 * from a fraction of the view height plus the height of the text above it, so the layout scales
 * with the view. One shared Paint is switched in colour, size and style before each element, so
 * the order of steps in onDraw matters. The three strings have setters, but setExperienceCard is
 * the one that calls invalidate.
 */
package com.ld.obdeza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.ld.obdeza.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class ExperienceCardView extends AppCompatImageView {

    /**
     * Decoded once when the view is constructed and reused by every draw.
     */
    public final Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.yun_phone_golden_logo);
    public final String congratulations = "恭喜你成功获得";
    /**
     * These four sizes are in pixels, converted from sp once in the constructor.
     */
    public final int congratulationsTextSize;
    public final int durationTextSize;
    public final int descriptionTextSize;
    public final int markedWorkedTextSize;
    /**
     * Radii come as x/y pairs in Path.addRoundRect order (top-left, top-right, bottom-right,
     * bottom-left), so only the top-left and bottom-right corners are rounded by 20 px.
     */
    public final float[] rectCorner = {20, 20, 0, 0, 20, 20, 0, 0};
    @NonNull
    public final Paint mPaint = new Paint();
    /**
     * Reused on each draw so onDraw allocates no new path or rect.
     */
    public final Path textBgPath = new Path();
    public final RectF textBgRectF = new RectF();
    @NonNull
    public String duration = "1小时";
    @NonNull
    public String descrition = "VIP体验卡";
    @NonNull
    public String markedWorked = "购买套餐 惊喜多多";


    public ExperienceCardView(@NonNull Context context) {
        this(context, null);
    }

    public ExperienceCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExperienceCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_XY stretches the card to the full view size, which the height and width fractions in
        // onDraw rely on.
        setScaleType(ImageView.ScaleType.FIT_XY);
        setImageResource(R.mipmap.yun_phone_experience_card);

        congratulationsTextSize = AutoSizeUtils.sp2px(getContext(), 18f);
        durationTextSize = AutoSizeUtils.sp2px(getContext(), 36f);
        descriptionTextSize = AutoSizeUtils.sp2px(getContext(), 24f);
        markedWorkedTextSize = AutoSizeUtils.sp2px(getContext(), 16f);

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);

        // Measuring and position math still run when canvas is null; only the drawing calls are
        // skipped.
        if (canvas != null) {
            // The logo is centred horizontally with its top at 4% of the view height; a 600 px
            // wide view and a 200 px bitmap give a left edge of 200.
            canvas.drawBitmap(iconBitmap, (getWidth() - iconBitmap.getWidth()) / 2f, getHeight() * 0.04f, null);
        }

        mPaint.setTextSize(congratulationsTextSize);
        float congratulationsLength = mPaint.measureText(congratulations);
        Paint.FontMetrics congratulationsFontMetrics = mPaint.getFontMetrics();
        // Full text height from the top to the bottom font metric, used for the background box and
        // for centring.
        float congratulationsHeight = congratulationsFontMetrics.bottom - congratulationsFontMetrics.top;

        // The box is the text width plus 14.3% of the view width, centred; width 1000 and text 300
        // give left 278.5 and right 721.5, a 443 px box.
        textBgRectF.left = (getWidth() - getWidth() * 0.143f - congratulationsLength) / 2f;
        textBgRectF.top = getHeight() * 0.198f;
        textBgRectF.right = (getWidth() + getWidth() * 0.143f + congratulationsLength) / 2f;
        // The bottom adds 1.9% of the view height as padding below the text.
        textBgRectF.bottom = (getHeight() * 0.198f + congratulationsHeight + getHeight() * 0.019f);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_FCAD38));
        // Rebuild the background path on every draw so old shapes do not pile up
        textBgPath.reset();
        textBgPath.addRoundRect(textBgRectF, rectCorner, Path.Direction.CCW);

        if (canvas != null) {
            canvas.drawPath(textBgPath, mPaint);
        }

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_white));
        // The baseline is the centre of the box (top at 19.8% plus half the text height and half
        // the 1.9% padding), pushed down by half of |ascent+descent| so the glyphs sit vertically
        // centred.
        float congratulationsY = congratulationsHeight / 2f + Math.abs(mPaint.ascent() + mPaint.descent()) / 2f + getHeight() * 0.198f + getHeight() * 0.019f / 2f;
        if (canvas != null) {
            canvas.drawText(congratulations, (getWidth() - congratulationsLength) / 2f, congratulationsY, mPaint);
        }

        mPaint.setTextSize(durationTextSize);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_C16C26));
        float durationLength = mPaint.measureText(duration);
        Paint.FontMetrics durationFontMetrics = mPaint.getFontMetrics();
        // Same centring rule, in a line box whose top is at 25% of the view height.
        float durationTextY = (durationFontMetrics.bottom - durationFontMetrics.top) / 2f + Math.abs(mPaint.ascent() + mPaint.descent()) / 2f + getHeight() * 0.250f;
        if (canvas != null) {
            canvas.drawText(duration, (getWidth() - durationLength) / 2f, durationTextY, mPaint);
        }

        mPaint.setTextSize(descriptionTextSize);
        float descritionLength = mPaint.measureText(descrition);
        Paint.FontMetrics descritionFontMetrics = mPaint.getFontMetrics();
        // The description baseline sits one full line height, measured at the description size,
        // below the duration baseline.
        float descritionTextY = durationTextY + (descritionFontMetrics.bottom - descritionFontMetrics.top);
        if (canvas != null) {
            canvas.drawText(descrition, (getWidth() - descritionLength) / 2f, descritionTextY, mPaint);
        }

        // The first divider lies 4.8% of the view height below the description baseline and spans
        // the middle 53% of the width.
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_FFE0A3));
        mPaint.setStrokeWidth(1f);
        // STROKE is needed for lines; FILL is set back at 172 before the next text is drawn.
        mPaint.setStyle(Paint.Style.STROKE);
        double descriptionLinRectY = (descritionTextY + getHeight() * 0.048);
        float dividerLineLength = getWidth() * 0.53f;
        if (canvas != null) {
            canvas.drawLine((getWidth() - dividerLineLength) / 2f, (float) (descriptionLinRectY), (getWidth() + dividerLineLength) / 2f, (float) (descriptionLinRectY), mPaint);
        }

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_FFE0A3));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(markedWorkedTextSize);
        float markedWorkedTextLength = mPaint.measureText(markedWorked);
        Paint.FontMetrics markedWorkedTextFontMetrics = mPaint.getFontMetrics();
        float markedWorkedTextHeight = markedWorkedTextFontMetrics.descent - markedWorkedTextFontMetrics.ascent;
        // Baseline below the first divider: 2% of the height, plus half the text height, plus the
        // same glyph-centring offset as the lines above.
        double markedWorkedTextY = descriptionLinRectY + Math.abs(mPaint.ascent() + mPaint.descent()) / 2f + markedWorkedTextHeight / 2f + getHeight() * 0.02;
        if (canvas != null) {
            canvas.drawText(markedWorked, (getWidth() - markedWorkedTextLength) / 2f, (float) markedWorkedTextY, mPaint);
        }

        // The second divider sits 2% of the height below the descent of the last text line.
        double dividerLine2Y = markedWorkedTextY + markedWorkedTextFontMetrics.descent + getHeight() * 0.02;

        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.common_FFE0A3));
        mPaint.setStrokeWidth(1f);
        mPaint.setStyle(Paint.Style.STROKE);
        if (canvas != null) {
            canvas.drawLine((getWidth() - dividerLineLength) / 2f, (float) (dividerLine2Y), (getWidth() + dividerLineLength) / 2f, (float) (dividerLine2Y), mPaint);
        }

    }

    @NonNull
    public final String getDuration() {
        return duration;
    }

    /**
     * This setter and the other single-field setters do not invalidate, so the new text appears
     * only on the view's next redraw.
     */
    public final void setDuration(@NonNull String duration) {
        this.duration = duration;
    }

    @NonNull
    public final String getDescrition() {
        return descrition;
    }

    public final void setDescrition(@NonNull String descrition) {
        this.descrition = descrition;
    }

    @NonNull
    public final String getMarkedWorked() {
        return markedWorked;
    }

    public final void setMarkedWorked(@NonNull String markedWorked) {
        this.markedWorked = markedWorked;
    }

    /**
     * Sets both strings and invalidates so the card redraws right away; markedWorked keeps its
     * current value.
     */
    public final void setExperienceCard(@NonNull String duration, @NonNull String description) {
        this.duration = duration;
        this.descrition = description;
        invalidate();
    }
}
