/*
 * Stand-in for the render SDK's VideoFrame (com.ld.sdk_api.render, part of libcore-client's Java
 * side, not available): a decoded I420 frame and its rotation. Nothing is decoded on this host.
 */
package com.ld.sdk_api.render;

import java.nio.ByteBuffer;

public class VideoFrame {
    public interface I420Buffer {
        int getWidth();

        int getHeight();

        ByteBuffer getDataY();

        ByteBuffer getDataU();

        ByteBuffer getDataV();
    }

    private final I420Buffer buffer;
    private final int rotation;

    public VideoFrame(I420Buffer buffer, int rotation) {
        this.buffer = buffer;
        this.rotation = rotation;
    }

    public I420Buffer getBuffer() {
        return buffer;
    }

    public int getRotation() {
        return rotation;
    }
}
