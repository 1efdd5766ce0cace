/*
 * Each constant carries its code explicitly; a lookup must match value, since ordinal() would give
 * 0 and 1.
 */
package com.ld.cloudsdk.entity;

/**
 * Video codec of the stream (RealPlayParam.video_codec_id); the codes are FFmpeg's AVCodecID values the native decoder uses.
 */
public enum VideoCodecType {
    kH264(27),
    kH265(173);

    /** Code passed to and from the native side. */
    public final int value;

    VideoCodecType(int value) {
        this.value = value;
    }
}
