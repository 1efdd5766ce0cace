package com.ld.cloudsdk.entity;

/**
 * Options of a preview (screenshot) request.
 * Exchanged with the native library, which reads and fills its fields; no Java code of the app
 * reads a field of it.
 */
public class PreviewParam {
}
