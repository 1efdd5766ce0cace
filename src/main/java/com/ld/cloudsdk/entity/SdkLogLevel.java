/*
 * The codes rise with severity from 0 to 3 and are passed as value, so their order matters when
 * levels are compared.
 */
package com.ld.cloudsdk.entity;

/**
 * Log level of the native SDK log (ClientAPI.nativeSetLogLevel, nativeWriteLog); lower is more verbose.
 */
public enum SdkLogLevel {
    kDebug(0),
    kInfo(1),
    kWarn(2),
    kError(3);

    /** Code passed to and from the native side. */
    public final int value;

    SdkLogLevel(int value) {
        this.value = value;
    }
}
