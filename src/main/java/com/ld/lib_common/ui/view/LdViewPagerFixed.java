/*
 * ViewPager that wraps both its touch handling and its touch interception in a catch for
 * IllegalArgumentException.
 */
package com.ld.lib_common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager for zoomable pages: a multi-touch gesture that a page hands back makes ViewPager
 * throw "pointerIndex out of range"; this pager drops that event instead of crashing.
 */
public class LdViewPagerFixed extends ViewPager {
    public LdViewPagerFixed(Context context) {
        super(context);
    }

    public LdViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event unconsumed; any other exception still propagates.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Not intercepting here lets the child keep the gesture after the failed event.
            return false;
        }
    }
}
