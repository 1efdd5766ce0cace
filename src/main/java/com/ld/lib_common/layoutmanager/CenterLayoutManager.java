/*
 * A LinearLayoutManager whose smooth scroll places the target item's centre at the centre of the
 * RecyclerView plus 100 px. It scrolls at a fixed speed per inch of screen. Each
 * smoothScrollToPosition call builds a fresh CenterSmoothScroller and hands it to
 * startSmoothScroll.
 */
package com.ld.lib_common.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // A negative position starts no scroll at all.
        if (position < 0) return;


        CenterSmoothScroller mCenterSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        mCenterSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mCenterSmoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // The snap preference is ignored. For example, with a box of 0..1000 and a view of
            // 200..300, the result is 100 + 500 - 250 = 350, which moves the view's centre from
            // 250 to 600.
            return (boxStart + 100) + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2);
        }


        @Override
        public float calculateSpeedPerPixel(DisplayMetrics dm) {
            // The result is milliseconds per pixel, so 50 ms per inch of travel; at 480 dpi that
            // is about 0.104 ms per pixel.
            return 50f / dm.densityDpi;
        }
    }
}
