/*
 * Maps the two cameras to fixed integer codes; the native side depends on these exact numbers.
 */
package com.ld.cloudsdk.entity;

/**
 * Camera that the cloud phone asks the client to open.
 */
public enum CameraType {
    KBack(0),
    KFront(1);

    /** Code passed to and from the native side. */
    public final int value;

    CameraType(int value) {
        this.value = value;
    }
}
