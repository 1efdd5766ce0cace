/*
 * Each value equals its angle in degrees, so kRotation_270.value is 270 and can be used directly
 * in arithmetic.
 */
package com.ld.cloudsdk.entity;

/**
 * Display rotation of the remote picture, in degrees.
 */
public enum Rotation {
    kRotation_0(0),
    kRotation_90(90),
    kRotation_180(180),
    kRotation_270(270);

    /** Code passed to and from the native side. */
    public final int value;

    Rotation(int value) {
        this.value = value;
    }
}
