package com.ld.cloudsdk.entity;

/**
 * A gamepad axis position (codes in JoystickAxisCode).
 * Exchanged with the native library, which reads and fills its fields; no Java code of the app
 * reads a field of it.
 */
public class JoystickAxis {
}
