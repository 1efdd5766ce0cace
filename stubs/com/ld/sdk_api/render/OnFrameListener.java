/*
 * Stand-in for the render SDK's OnFrameListener (not available): frames and the surface's life.
 */
package com.ld.sdk_api.render;

import android.view.SurfaceHolder;

public interface OnFrameListener extends SurfaceHolder.Callback {
    void onFrame(VideoFrame frame);
}
