package com.ld.cloudsdk.entity;

/**
 * The cloud phone stopped recording audio.
 * Exchanged with the native library, which reads and fills its fields; no Java code of the app
 * reads a field of it.
 */
public class RecordStop {
}
