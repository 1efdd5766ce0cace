/*
 * Extends the OES filter so that after each draw the SurfaceTexture's latest frame timestamp is
 * passed to glContext.setPresentationTime.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;

/**
 * oes encode filter
 *
 */
public class TextureOESEncodeFilter extends TextureOESFilter {
    public TextureOESEncodeFilter(Context context) {
        super(context);
    }


    @Override
    public void postGLDraw() {
        super.postGLDraw();
        glContext.setPresentationTime(surfaceTexture.getTimestamp());
    }
}
