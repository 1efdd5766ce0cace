package com.ld.cloudsdk.entity;

/**
 * The cloud phone opened its camera; the client is asked to start capturing.
 * Exchanged with the native library, which reads and fills its fields; no Java code of the app
 * reads a field of it.
 */
public class CameraStart {
}
