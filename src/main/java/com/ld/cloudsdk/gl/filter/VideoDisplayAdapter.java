package com.ld.cloudsdk.gl.filter;

import androidx.annotation.Nullable;

import com.ld.cloudsdk.entity.Size;

/**
 * A filter that shows only the displayed part of a decoded frame, when the decoder's frame is
 * larger than the picture; called on the GL thread.
 */
public interface VideoDisplayAdapter {
    void adjustDisplaySize(@Nullable Size textureSize, @Nullable Size videoSize);
}
