package com.ld.cloudsdk.entity;

/**
 * Periodic network report of a stream.
 * Exchanged with the native library, which reads and fills its fields; no Java code of the app
 * reads a field of it.
 */
public class NetStatistic {
}
