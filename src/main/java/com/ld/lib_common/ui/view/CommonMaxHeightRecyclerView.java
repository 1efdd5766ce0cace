/*
 * RecyclerView that reads android:maxHeight in its constructor and rewrites the height spec in
 * onMeasure, so the measured height never exceeds that value.
 */
package com.ld.lib_common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView no taller than its android:maxHeight (no cap when none is given): a list that
 * grows with its rows up to that height, then scrolls.
 */
public class CommonMaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public CommonMaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public CommonMaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonMaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight}, defStyleAttr, 0);
            // A missing attribute gives 0, as does the code-only constructor, and 0 turns the cap
            // off.
            maxHeight = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            int mode = MeasureSpec.getMode(heightSpec);
            // Example with maxHeight 400: AT_MOST 1200 becomes AT_MOST 400, so three 100 px rows
            // measure 300; UNSPECIFIED, as inside a scroll view, becomes AT_MOST 400; EXACTLY 600
            // becomes EXACTLY 400.
            int height = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(MeasureSpec.getSize(heightSpec), maxHeight);
            heightSpec = MeasureSpec.makeMeasureSpec(height, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
