package com.ld.cloudsdk.entity;

/**
 * A game save to upload.
 * Exchanged with the native library, which reads and fills its fields; no Java code of the app
 * reads a field of it.
 */
public class GameSave {
}
