package com.ld.lib_common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.ld.lib_common.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.jessyan.autosize.utils.AutoSizeUtils;

import kotlin.jvm.JvmOverloads;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CommonCouponView extends View {
    public boolean isChecked;
    public boolean isShowCheckImage;
    public boolean isShowRightArrow;
    @NotNull
    public final Paint mLeftBgPaint = new Paint();
    @NotNull
    public final Paint mRightBgPaint = new Paint();
    @NotNull
    public final Paint mRightStrokePaint = new Paint();
    @NotNull
    public final Paint mTextPaint = new Paint();
    @NotNull
    public Rect mRect = new Rect();
    public float leftWidth;
    @ColorInt
    public int leftBackGroundColor;
    @ColorInt
    public int rightBackGroundColor;
    @ColorInt
    public int strokeColor;
    public float cornerRadius;
    public boolean isShowStroke;
    public float strokeWidth;
    @NotNull
    public String symbolText;
    public int symbolTextSize;
    @ColorInt
    public int symbolTextColor;
    @NotNull
    public String priceText;
    public int priceTextSize;
    public int priceTextColor;
    public int leftTextOrientation;
    public int rightTopTextColor;
    public int rightTopTextSize;
    public int rightCenterTextColor;
    public int rightCenterTextSize;
    public int rightBottomTextColor;
    public int rightBottomTextSize;
    @NotNull
    public String rightTopText;
    @NotNull
    public String rightCenterText;
    @NotNull
    public String rightBottomText;
    public final int checkedSize;
    @NotNull
    public final BitmapFactory.Options options;
    public final float checkedRightMargin;
    public final int rightArrowSize;
    @NotNull
    public final BitmapFactory.Options rightArrowOptions;
    @NotNull
    public final Bitmap rightArrowBitmap;
    public final float rightArrowMargin;
    public int rightCenterBetweenGap;
    public static final int leftBottom = 0;
    public static final int leftVertical = 1;
    @NotNull
    public static final Orientation Companion = new Orientation(null);

    /** The orientation of the left text that a new view starts with (leftBottom). */
    public static int defaultLeftTextOrientation() {
        return leftBottom;
    }

    @NotNull
    public final Rect getMRect() {
        return this.mRect;
    }

    public final void setMRect(@NotNull Rect rect) {
        mRect = rect;
    }

    public final float getCornerRadius() {
        return cornerRadius;
    }

    public final void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public final boolean isShowStroke() {
        return isShowStroke;
    }

    public final void setShowStroke(boolean isShowStroke) {
        this.isShowStroke = isShowStroke;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public final int getStrokeColor() {
        return strokeColor;
    }

    public final void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    @NotNull
    public final String getSymbolText() {
        return symbolText;
    }

    public final void setSymbolText(@NotNull String symbolText) {
        this.symbolText = symbolText;
    }

    public final int getSymbolTextSize() {
        return symbolTextSize;
    }

    public final void setSymbolTextSize(int symbolTextSize) {
        this.symbolTextSize = symbolTextSize;
    }

    public final int getSymbolTextColor() {
        return symbolTextColor;
    }

    public final void setSymbolTextColor(int symbolTextColor) {
        this.symbolTextColor = symbolTextColor;
    }

    @NotNull
    public final String getPriceText() {
        return priceText;
    }

    public final void setPriceText(@NotNull String priceText) {
        this.priceText = priceText;
    }

    public final int getPriceTextSize() {
        return priceTextSize;
    }

    public final void setPriceTextSize(int priceTextSize) {
        this.priceTextSize = priceTextSize;
    }

    public final int getPriceTextColor() {
        return priceTextColor;
    }

    public final void setPriceTextColor(int priceTextColor) {
        this.priceTextColor = priceTextColor;
    }

    public final int getRightTopTextSize() {
        return rightTopTextSize;
    }

    public final void setRightTopTextSize(int rightTopTextSize) {
        this.rightTopTextSize = rightTopTextSize;
    }

    public final int getRightCenterTextSize() {
        return rightCenterTextSize;
    }

    public final void setRightCenterTextSize(int rightCenterTextSize) {
        this.rightCenterTextSize = rightCenterTextSize;
    }

    public final int getRightTopTextColor() {
        return rightTopTextColor;
    }

    public final void setRightTopTextColor(int rightTopTextColor) {
        this.rightTopTextColor = rightTopTextColor;
    }

    public final int getRightCenterTextColor() {
        return rightCenterTextColor;
    }

    public final void setRightCenterTextColor(int rightCenterTextColor) {
        this.rightCenterTextColor = rightCenterTextColor;
    }

    public final int getRightBottomTextColor() {
        return rightBottomTextColor;
    }

    public final void setRightBottomTextColor(int rightBottomTextColor) {
        this.rightBottomTextColor = rightBottomTextColor;
    }

    public final int getRightBottomTextSize() {
        return rightBottomTextSize;
    }

    public final void setRightBottomTextSize(int rightBottomTextSize) {
        this.rightBottomTextSize = rightBottomTextSize;
    }

    @NotNull
    public final String getRightTopText() {
        return rightTopText;
    }

    public final void setRightTopText(@NotNull String rightTopText) {
        this.rightTopText = rightTopText;
    }

    @NotNull
    public final String getRightCenterText() {
        return rightCenterText;
    }

    public final void setRightCenterText(@NotNull String rightCenterText) {
        this.rightCenterText = rightCenterText;
    }

    @NotNull
    public final String getRightBottomText() {
        return rightBottomText;
    }

    public final void setRightBottomText(@NotNull String rightBottomText) {
        this.rightBottomText = rightBottomText;
    }

    public final int getRightCenterBetweenGap() {
        return rightCenterBetweenGap;
    }

    public final void setRightCenterBetweenGap(int rightCenterBetweenGap) {
        this.rightCenterBetweenGap = rightCenterBetweenGap;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    public final void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final boolean isShowCheckImage() {
        return this.isShowCheckImage;
    }

    public final void setShowCheckImage(boolean isShowCheckImage) {
        this.isShowCheckImage = isShowCheckImage;
    }

    public final int getLeftTextOrientation() {
        return leftTextOrientation;
    }

    public final void setLeftTextOrientation(int leftTextOrientation) {
        this.leftTextOrientation = leftTextOrientation;
    }

    @NotNull
    public final BitmapFactory.Options getOptions() {
        return this.options;
    }

    public final boolean isShowRightArrow() {
        return this.isShowRightArrow;
    }

    public final void setShowRightArrow(boolean isShowRightArrow) {
        this.isShowRightArrow = isShowRightArrow;
    }

    public final int getLeftBackGroundColor() {
        return leftBackGroundColor;
    }

    public final void setLeftBackGroundColor(int leftBackGroundColor) {
        this.leftBackGroundColor = leftBackGroundColor;
        this.mLeftBgPaint.setColor(leftBackGroundColor);
    }

    public final int getRightBackGroundColor() {
        return rightBackGroundColor;
    }

    public final void setRightBackGroundColor(int rightBackGroundColor) {
        this.rightBackGroundColor = rightBackGroundColor;
    }

    private final void initAttrs(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.CommonCouponView, defStyleAttr, 0);
            leftWidth = (float) obtainStyledAttributes.getDimensionPixelOffset(R.styleable.CommonCouponView_common_coupon_left_width, (int) leftWidth);
            leftBackGroundColor = obtainStyledAttributes.getColor(R.styleable.CommonCouponView_common_coupon_left_background_color, ContextCompat.getColor(getContext(), R.color.common_60E5EE));
            rightBackGroundColor = obtainStyledAttributes.getColor(R.styleable.CommonCouponView_common_coupon_right_background_color, ContextCompat.getColor(getContext(), R.color.common_white));
            cornerRadius = (float) obtainStyledAttributes.getDimensionPixelOffset(R.styleable.CommonCouponView_common_coupon_corner_radius, 10);
            isShowStroke = obtainStyledAttributes.getBoolean(R.styleable.CommonCouponView_common_coupon_is_show_stroke, true);
            strokeWidth = (float) obtainStyledAttributes.getDimensionPixelOffset(R.styleable.CommonCouponView_common_coupon_stroke_width, 1);
            strokeColor = obtainStyledAttributes.getColor(R.styleable.CommonCouponView_common_coupon_stroke_color, ContextCompat.getColor(getContext(), R.color.common_14000000));
            String string = obtainStyledAttributes.getString(R.styleable.CommonCouponView_common_coupon_symbol_text);
            if (string == null) {
                string = symbolText;
            }
            symbolText = string;
            symbolTextSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CommonCouponView_common_coupon_symbol_text_size, symbolTextSize);
            symbolTextColor = obtainStyledAttributes.getColor(R.styleable.CommonCouponView_common_coupon_symbol_text_color, ContextCompat.getColor(getContext(), R.color.common_white));
            priceTextColor = obtainStyledAttributes.getColor(R.styleable.CommonCouponView_common_coupon_price_text_color, ContextCompat.getColor(getContext(), R.color.common_white));
            priceTextSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CommonCouponView_common_coupon_price_text_size, priceTextSize);
            rightTopTextColor = obtainStyledAttributes.getColor(R.styleable.CommonCouponView_common_coupon_right_top_text_color, rightTopTextColor);
            isShowCheckImage = obtainStyledAttributes.getBoolean(R.styleable.CommonCouponView_common_coupon_is_show_checked, false);
            isShowRightArrow = obtainStyledAttributes.getBoolean(R.styleable.CommonCouponView_common_coupon_is_show_right_arrow, false);
            rightCenterTextSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.CommonCouponView_common_coupon_right_center_text_size, rightCenterTextSize);
            obtainStyledAttributes.recycle();
        }
    }

    private final void drawByPathOp(Canvas canvas) {
        float height = this.mRect.height();
        float width = this.mRect.width();
        float notchRadius = height / 10f;
        Path path = new Path();
        path.addRoundRect(new RectF(0.0f, 0.0f, this.leftWidth, height), new float[]{this.cornerRadius, this.cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f, this.cornerRadius, this.cornerRadius}, Path.Direction.CCW);
        Path path2 = new Path();
        path2.addCircle(this.leftWidth, 0.0f, notchRadius, Path.Direction.CCW);
        path.op(path2, Path.Op.DIFFERENCE);
        Path path3 = new Path();
        path3.addCircle(this.leftWidth, height, notchRadius, Path.Direction.CCW);
        path.op(path3, Path.Op.DIFFERENCE);
        if (canvas != null) {
            canvas.drawPath(path, this.mLeftBgPaint);
        }
        float strokeInset = 0.0f;
        if (this.isShowStroke) {
            strokeInset = this.strokeWidth;
        }
        Path path4 = new Path();
        RectF rectF = new RectF(this.leftWidth, 0.0f + strokeInset, width - strokeInset, height - strokeInset);
        float radius = this.cornerRadius;
        path4.addRoundRect(rectF, new float[]{0.0f, 0.0f, radius, radius, radius, radius, radius, radius}, Path.Direction.CCW);
        Path path5 = new Path();
        path5.addCircle(this.leftWidth, 0.0f, notchRadius, Path.Direction.CCW);
        path4.op(path5, Path.Op.DIFFERENCE);
        Path path6 = new Path();
        path6.addCircle(this.leftWidth, height, notchRadius, Path.Direction.CCW);
        path4.op(path6, Path.Op.DIFFERENCE);
        path4.close();
        this.mRightBgPaint.setColor(this.rightBackGroundColor);
        if (canvas != null) {
            canvas.drawPath(path4, this.mRightBgPaint);
        }
        if (this.isShowStroke) {
            this.mRightStrokePaint.setColor(this.strokeColor);
            this.mRightStrokePaint.setStrokeWidth(this.strokeWidth);
            if (canvas != null) {
                canvas.drawPath(path4, this.mRightStrokePaint);
            }
        }
    }

    private final void drawContent(Canvas canvas) {
        this.mTextPaint.setTextSize((float) this.symbolTextSize);
        this.mTextPaint.setColor(this.symbolTextColor);
        Paint.FontMetricsInt fontMetricsInt = this.mTextPaint.getFontMetricsInt();
        int height = (getHeight() / 2) + (Math.abs(fontMetricsInt.ascent + fontMetricsInt.descent) / 2);
        float symbolX = this.leftWidth * 0.13f;
        float measureText = this.mTextPaint.measureText(this.symbolText);
        if (canvas != null) {
            canvas.drawText(this.symbolText, symbolX, (float) height, this.mTextPaint);
        }
        this.mTextPaint.setTextSize((float) this.priceTextSize);
        this.mTextPaint.setColor(this.priceTextColor);
        if (this.leftTextOrientation == leftVertical) {
            Paint.FontMetricsInt fontMetricsInt2 = this.mTextPaint.getFontMetricsInt();
            int height2 = (getHeight() / 2) + (Math.abs(fontMetricsInt2.ascent + fontMetricsInt2.descent) / 2);
            if (canvas != null) {
                canvas.drawText(this.priceText, symbolX + (measureText * 1.2f), (float) height2, this.mTextPaint);
            }
        } else if (this.leftTextOrientation == leftBottom && canvas != null) {
            canvas.drawText(this.priceText, symbolX + (measureText * 1.2f), (float) height, this.mTextPaint);
        }
        float width = this.leftWidth + (((float) getWidth()) - this.leftWidth) * 0.06f;
        float width2 = (((float) getWidth()) - width) - (width - this.leftWidth);
        this.mTextPaint.setTextSize((float) this.rightCenterTextSize);
        this.mTextPaint.setColor(this.rightCenterTextColor);
        Paint.FontMetricsInt fontMetricsInt3 = this.mTextPaint.getFontMetricsInt();
        float height3 = (((float) getHeight()) / 2.0f) + (((float) Math.abs(fontMetricsInt3.ascent + fontMetricsInt3.descent)) / 2.0f);
        drawText(canvas, this.rightCenterText, width2, width, height3, this.mTextPaint);
        int centerLineHeight = fontMetricsInt3.descent - fontMetricsInt3.ascent;
        this.mTextPaint.setTextSize((float) this.rightBottomTextSize);
        this.mTextPaint.setColor(this.rightBottomTextColor);
        Paint.FontMetricsInt fontMetricsInt4 = this.mTextPaint.getFontMetricsInt();
        float bottomLineHeight = (float) (fontMetricsInt4.descent - fontMetricsInt4.ascent);
        drawText(canvas, this.rightBottomText, width2, width, (bottomLineHeight + height3) + ((float) this.rightCenterBetweenGap), this.mTextPaint);
        this.mTextPaint.setTextSize((float) this.rightTopTextSize);
        this.mTextPaint.setColor(this.rightTopTextColor);
        drawText(canvas, this.rightTopText, width2, width, (height3 - ((float) centerLineHeight)) - ((float) this.rightCenterBetweenGap), this.mTextPaint);
    }

    // Shortens the text with an ellipsis when it is wider than the available width.
    private final void drawText(Canvas canvas, String text, float maxWidth, float x, float y, Paint paint) {
        if (maxWidth < paint.measureText(text)) {
            text = TextUtils.ellipsize(text, new TextPaint(paint), maxWidth, TextUtils.TruncateAt.END).toString();
        }
        if (canvas != null) {
            canvas.drawText(text, x, y, paint);
        }
    }

    private final void drawIsShowChecked(Canvas canvas) {
        if (this.isShowCheckImage && canvas != null) {
            canvas.drawBitmap(BitmapFactory.decodeResource(getContext().getResources(), this.isChecked ? R.drawable.common_ic_check : R.drawable.common_ic_uncheck, this.options), ((float) (getWidth() - this.checkedSize)) - this.checkedRightMargin, ((float) (getHeight() - this.checkedSize)) / 2.0f, null);
        }
    }

    private final void drawIsShowRightArrow(Canvas canvas) {
        if (this.isShowRightArrow && canvas != null) {
            float width = (float) (getWidth() - this.rightArrowSize);
            float height = ((float) (getHeight() - this.rightArrowSize)) / 2.0f;
            canvas.drawBitmap(this.rightArrowBitmap, width - this.rightArrowMargin, height, null);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mRect = new Rect(0, 0, w, h);
    }

    @Override
    public void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);
        drawByPathOp(canvas);
        drawContent(canvas);
        drawIsShowChecked(canvas);
        drawIsShowRightArrow(canvas);
    }

    @JvmOverloads
    public CommonCouponView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public CommonCouponView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public /* synthetic */ CommonCouponView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public CommonCouponView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.leftWidth = (float) AutoSizeUtils.dp2px(context, 80.0f);
        this.leftBackGroundColor = ContextCompat.getColor(context, R.color.common_60E5EE);
        this.rightBackGroundColor = ContextCompat.getColor(context, R.color.common_white);
        this.strokeColor = ContextCompat.getColor(context, R.color.common_14000000);
        this.cornerRadius = 10.0f;
        this.isShowStroke = true;
        this.strokeWidth = 10.0f;
        this.symbolText = "\u00a5";
        this.symbolTextSize = AutoSizeUtils.sp2px(context, 16.0f);
        this.symbolTextColor = ContextCompat.getColor(context, R.color.common_white);
        this.priceText = "50";
        this.priceTextColor = ContextCompat.getColor(context, R.color.common_14000000);
        this.priceTextSize = AutoSizeUtils.sp2px(context, 21.0f);
        this.leftTextOrientation = leftBottom;
        this.rightTopTextColor = ContextCompat.getColor(context, R.color.common_14C3EA);
        this.rightTopTextSize = AutoSizeUtils.sp2px(context, 12.0f);
        this.rightCenterTextColor = ContextCompat.getColor(context, R.color.common_999999);
        this.rightCenterTextSize = AutoSizeUtils.sp2px(context, 12.0f);
        this.rightBottomTextColor = ContextCompat.getColor(context, R.color.common_999999);
        this.rightBottomTextSize = AutoSizeUtils.sp2px(context, 10.0f);
        this.rightTopText = "3\u5143\u6ee1\u51cf\u5238";
        this.rightCenterText = "\u6ee138\u5143\u4f7f\u7528";
        this.rightBottomText = "\u6709\u6548\u671f\u81f3\uff1a2022-11-28";
        this.rightCenterBetweenGap = AutoSizeUtils.dp2px(context, 6.0f);
        this.checkedSize = AutoSizeUtils.dp2px(context, 16.0f);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = this.checkedSize;
        options.outHeight = this.checkedSize;
        this.options = options;
        this.checkedRightMargin = (float) AutoSizeUtils.dp2px(context, 14.0f);
        this.rightArrowSize = AutoSizeUtils.dp2px(context, 24.0f);
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.outHeight = this.rightArrowSize;
        options2.outWidth = this.rightArrowSize;
        this.rightArrowOptions = options2;
        Bitmap decodeResource = BitmapFactory.decodeResource(context.getResources(), R.mipmap.common_right_arrow, this.rightArrowOptions);
        this.rightArrowBitmap = decodeResource;
        this.rightArrowMargin = (float) AutoSizeUtils.dp2px(context, 10.0f);
        initAttrs(attributeSet, defStyleAttr);
        this.mLeftBgPaint.setColor(this.leftBackGroundColor);
        this.mLeftBgPaint.setStyle(Paint.Style.FILL);
        this.mLeftBgPaint.setAntiAlias(true);
        this.mRightBgPaint.setColor(this.rightBackGroundColor);
        this.mRightBgPaint.setStyle(Paint.Style.FILL);
        this.mRightBgPaint.setAntiAlias(true);
        this.mRightStrokePaint.setColor(this.strokeColor);
        this.mRightStrokePaint.setStyle(Paint.Style.STROKE);
        this.mRightStrokePaint.setAntiAlias(true);
        this.mRightStrokePaint.setStrokeWidth(this.strokeWidth);
        this.mTextPaint.setTextAlign(Paint.Align.LEFT);
        this.mTextPaint.setAntiAlias(true);
    }

    public static final class Orientation {
        public Orientation() {
        }

        public final int getLeftBottom() {
            return CommonCouponView.leftBottom;
        }

        public final int getLeftVertical() {
            return CommonCouponView.leftVertical;
        }

        public Orientation(DefaultConstructorMarker marker) {
            this();
        }
    }
}
