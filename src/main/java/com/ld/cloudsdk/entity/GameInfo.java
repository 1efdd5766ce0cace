package com.ld.cloudsdk.entity;

/**
 * A game the device configures, starts or restarts.
 * Exchanged with the native library, which reads and fills its fields; no Java code of the app
 * reads a field of it.
 */
public class GameInfo {
}
