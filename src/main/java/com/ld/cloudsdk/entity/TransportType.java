/*
 * Sent in DeviceParam.transportType as value; Default (0) leaves the choice to the SDK.
 */
package com.ld.cloudsdk.entity;

/**
 * Transport layer of the media connection: the SDK default or forced TCP.
 */
public enum TransportType {
    Default(0),
    Tcp(1);

    /** Code passed to and from the native side. */
    public final int value;

    TransportType(int value) {
        this.value = value;
    }
}
