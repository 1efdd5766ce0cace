// Stand-in for RWidgetHelper's com.ruffian.library.widget.helper.RBaseHelper (library not served):
// only the members the project calls.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T mView;

    public RBaseHelper(T view) {
        this.mView = view;
    }

    /** Normal-state background as a left-to-right gradient of the colours (one colour: solid). */
    public RBaseHelper<T> setBackgroundColorNormalArray(int[] colors) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        if (colors != null && colors.length == 1) {
            drawable.setColor(colors[0]);
        } else if (colors != null && colors.length > 1) {
            drawable.setColors(colors);
        }
        mView.setBackground(drawable);
        return this;
    }

    private int strokeWidth;
    private int borderColor;

    private GradientDrawable shape() {
        if (mView.getBackground() instanceof GradientDrawable) {
            return (GradientDrawable) mView.getBackground();
        }
        GradientDrawable drawable = new GradientDrawable();
        mView.setBackground(drawable);
        return drawable;
    }

    /** Normal-state background colour. */
    public RBaseHelper<T> setBackgroundColor(int color) {
        shape().setColor(color);
        return this;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    /** Border width (px) of the background. */
    public void setStrokeWidth(int width) {
        strokeWidth = width;
        shape().setStroke(strokeWidth, borderColor);
    }

    /** Border colour of the background. */
    public RBaseHelper<T> setBorderColor(int color) {
        borderColor = color;
        shape().setStroke(strokeWidth, borderColor);
        return this;
    }

    private GradientDrawable mShape;
    private float mCornerRadius;
    private int mBackgroundColorNormal;
    private int mBorderWidthNormal;
    private int mBorderColorNormal;

    /**
     * Sets only a normal-state shape, whereas the library also builds backgrounds for the pressed,
     * disabled and selected states.
     */
    private void applyShape() {
        if (mShape == null) {
            mShape = new GradientDrawable();
        }
        mShape.setCornerRadius(mCornerRadius);
        mShape.setColor(mBackgroundColorNormal);
        mShape.setStroke(mBorderWidthNormal, mBorderColorNormal);
        mView.setBackground(mShape);
    }

    /** Corner radius (px) of the background shape. */
    public RBaseHelper<T> setCornerRadius(float radius) {
        mCornerRadius = radius;
        applyShape();
        return this;
    }

    /** Normal-state background colour. */
    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        mBackgroundColorNormal = color;
        applyShape();
        return this;
    }

    /** Normal-state border width (px). */
    public RBaseHelper<T> setBorderWidthNormal(int width) {
        mBorderWidthNormal = width;
        applyShape();
        return this;
    }

    /** Normal-state border colour. */
    public RBaseHelper<T> setBorderColorNormal(int color) {
        mBorderColorNormal = color;
        applyShape();
        return this;
    }

    private int[] mBackgroundColorSelectedArray;

    /** Selected-state background: a left-to-right gradient, used while the view is selected. */
    public RBaseHelper<T> setBackgroundColorSelectedArray(int[] colors) {
        mBackgroundColorSelectedArray = colors;
        return this;
    }

    public int[] getBackgroundColorSelectedArray() {
        return mBackgroundColorSelectedArray;
    }
}
