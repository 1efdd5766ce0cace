package com.ld.cloudsdk.entity;

/**
 * Clipboard content copied on the cloud phone.
 * Exchanged with the native library, which reads and fills its fields; no Java code of the app
 * reads a field of it.
 */
public class ClipData {
}
