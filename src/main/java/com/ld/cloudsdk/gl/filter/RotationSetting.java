package com.ld.cloudsdk.gl.filter;

import com.ld.cloudsdk.entity.Rotation;

/**
 * A filter whose output can be rotated and flipped; called on the GL thread.
 */
public interface RotationSetting {
    void setRotation(Rotation rotation, boolean isFlipH, boolean isFlipV);
}
