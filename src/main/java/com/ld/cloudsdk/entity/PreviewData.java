/*
 * Reading the buffer moves its position, so reading it a second time needs rewind or duplicate.
 */
package com.ld.cloudsdk.entity;

import java.nio.ByteBuffer;

/**
 * A device preview (screenshot) image delivered by Device.getPreview; buffer holds the encoded
 * image bytes between position and limit.
 */
public class PreviewData {
    public ByteBuffer buffer;
}
