/*
 * Selects which keyboard handles text input, sent as value: 0 for the cloud IME, 1 for the local
 * one.
 */
package com.ld.cloudsdk.entity;

/**
 * Input method used on the cloud phone: its own IME, or the client's keyboard.
 */
public enum IMEType {
    kCloudIME(0),
    kLocalIME(1);

    /** Code passed to and from the native side. */
    public final int value;

    IMEType(int value) {
        this.value = value;
    }
}
