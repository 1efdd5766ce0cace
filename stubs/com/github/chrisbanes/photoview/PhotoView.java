/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview, not served): an ImageView that reports
 * taps the way PhotoView does, a tap on the picture to the OnPhotoTapListener (position as
 * fractions of the picture) and a tap beside it to the OnOutsidePhotoTapListener. It does not zoom.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private OnPhotoTapListener photoTapListener;
    private OnOutsidePhotoTapListener outsidePhotoTapListener;
    private float downX;
    private float downY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        this.outsidePhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_UP:
                super.onTouchEvent(event);
                // A tap here is any up within 20 px of its down on each axis, reported at once;
                // PhotoView reports a tap only once its gesture detector has confirmed a single
                // tap, so it waits out a possible double tap.
                if (Math.abs(event.getX() - downX) < 20 && Math.abs(event.getY() - downY) < 20) {
                    tapAt(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A tap at (x, y) in view coordinates: on the shown picture or beside it. */
    void tapAt(float x, float y) {
        RectF shown = displayRect();
        if (shown != null && shown.contains(x, y)) {
            if (photoTapListener != null) {
                photoTapListener.onPhotoTap(this, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
            }
        } else if (outsidePhotoTapListener != null) {
            outsidePhotoTapListener.onOutsidePhotoTap(this);
        }
    }

    /** Where the picture is drawn in the view, or null with no picture. */
    public RectF getDisplayRect() {
        return displayRect();
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        // With no drawable, this stub gives the whole view when the view has a size; PhotoView
        // gives null whenever there is no drawable.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            // A picture of no size (a plain colour): it fills the view.
            return getWidth() > 0 && getHeight() > 0 ? new RectF(0, 0, getWidth(), getHeight()) : null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }
}
