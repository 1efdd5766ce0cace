package com.ld.cloudsdk.gl.filter;

import android.graphics.SurfaceTexture;

import androidx.annotation.Nullable;

/**
 * A frame input filter fed through a SurfaceTexture (the hardware decoder's output); null until the
 * filter has been initialised on the GL thread.
 */
public interface SurfaceTextureProvider {
    @Nullable
    SurfaceTexture getSurfaceTexture();
}
