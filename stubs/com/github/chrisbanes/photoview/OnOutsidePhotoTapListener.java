/*
 * Stand-in for PhotoView (not served): the listener of a tap beside the picture.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView view);
}
