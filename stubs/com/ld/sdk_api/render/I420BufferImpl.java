/*
 * Stand-in for the render SDK's I420BufferImpl (not available): the three planes of a frame.
 */
package com.ld.sdk_api.render;

import java.nio.ByteBuffer;

public class I420BufferImpl implements VideoFrame.I420Buffer {
    private final int width, height;
    private final ByteBuffer y, u, v;

    public I420BufferImpl(int width, int height, ByteBuffer y, ByteBuffer u, ByteBuffer v) {
        this.width = width;
        this.height = height;
        this.y = y;
        this.u = u;
        this.v = v;
    }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public ByteBuffer getDataY() { return y; }
    @Override public ByteBuffer getDataU() { return u; }
    @Override public ByteBuffer getDataV() { return v; }
}
