package com.ld.cloudsdk.entity;

/**
 * Periodic frame-rate report of a stream (RealPlayParam.frameRateIntervalMs).
 * Exchanged with the native library, which reads and fills its fields; no Java code of the app
 * reads a field of it.
 */
public class FrameRateStatistic {
}
