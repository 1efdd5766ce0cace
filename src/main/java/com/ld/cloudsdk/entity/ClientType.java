/*
 * The codes are set explicitly rather than taken from ordinal(), so the second constant carries 3,
 * not 1.
 */
package com.ld.cloudsdk.entity;

/**
 * 客户端平台号: the client type sent with every connection (codes as in sdk_api ConnectInfo: Android 0, Simulator 3).
 */
public enum ClientType {
    KAndroid(0),
    kSimulator(3);

    /** Code passed to and from the native side. */
    public final int value;

    ClientType(int value) {
        this.value = value;
    }
}
