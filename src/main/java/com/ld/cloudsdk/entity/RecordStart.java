package com.ld.cloudsdk.entity;

/**
 * The cloud phone started recording audio; the client is asked to feed its microphone.
 * Exchanged with the native library, which reads and fills its fields; no Java code of the app
 * reads a field of it.
 */
public class RecordStart {
}
