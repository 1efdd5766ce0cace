/*
 * Stand-in for PhotoView (not served): the listener of a tap on the picture.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y: where the tap fell, as fractions (0..1) of the picture's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
