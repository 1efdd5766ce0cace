/*
 * Stand-in for the render SDK's SurfaceTextureHelper (a GL texture the hardware decoder draws
 * into; not available): no GL context exists on this host, so it has no surface and sends no
 * frames.
 */
package com.ld.sdk_api.render;

import android.opengl.EGLContext;
import android.view.Surface;

public class SurfaceTextureHelper {
    private OnFrameListener listener;

    public void init(EGLContext sharedContext) {
    }

    public void setFrameListener(OnFrameListener listener) {
        this.listener = listener;
    }

    /** No decoder surface on this host. */
    public Surface getSurface() {
        return null;
    }

    public void release() {
        listener = null;
    }
}
