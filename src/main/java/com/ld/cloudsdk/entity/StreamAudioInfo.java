/*
 * A plain holder; all three fields are 0 until set, and nothing checks that they fit together.
 */
package com.ld.cloudsdk.entity;

/**
 * PCM format of an audio stream (the microphone capture the cloud phone asks for).
 */
public class StreamAudioInfo {
    public int sample_rate;
    public int channels;
    public int bit_per_sample;
}
