/*
 * A one-method notification; the frame data itself travels elsewhere.
 */
package com.ld.cloudsdk.gl.filter;

/**
 * Told when a frame input filter has a new frame to draw.
 */
public interface FrameAvailable {
    void onFrameAvailable();
}
