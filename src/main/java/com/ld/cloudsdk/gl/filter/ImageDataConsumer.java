/*
 * The size arrives with each frame, so a frame may differ in size from the one before.
 */
package com.ld.cloudsdk.gl.filter;

import java.nio.ByteBuffer;

/**
 * A frame input filter fed with decoded frames in memory (the software decoder's output).
 */
public interface ImageDataConsumer {
    void consume(ByteBuffer data, int width, int height);
}
