/*
 * A ScrollView that caps its measured height at maxHeight, read from android:maxHeight in XML or
 * set on the field; zero or less leaves measuring unchanged.
 */
package com.ld.obdeza.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import kotlin.jvm.JvmOverloads;

/**
 * 指定最大高度的ScrollView
 */
public final class MaxHeightScrollView extends ScrollView {


    public int maxHeight;

    @JvmOverloads
    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public MaxHeightScrollView(Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Reads android:maxHeight as pixels, defaulting to 0 (no cap), and recycles the array
            // right after reading.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight}, defStyleAttr, 0);
            maxHeight = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = this.maxHeight;
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            // When the parent gives a bound, the smaller value wins. For example, a 600px parent
            // and a 400px maxHeight give 400px; UNSPECIFIED keeps maxHeight alone.
            maxHeight = Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight);
        }
        // EXACTLY stays exact, but any other mode becomes AT_MOST, so short content still wraps
        // below the cap.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, heightMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
    }
}
