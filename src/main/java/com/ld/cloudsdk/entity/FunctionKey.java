/*
 * Maps the five function keys to fixed codes that are not contiguous, so value must be sent and
 * ordinal() never used.
 */
package com.ld.cloudsdk.entity;

/**
 * Function keys of the cloud phone (Linux input key codes, as in sdk_api LdCloudSdkApi.KEY_*).
 */
public enum FunctionKey {
    kVolumeDown(114),
    kVolumeUp(115),
    kBack(158),
    kHome(172),
    kAppSelect(580);

    /** Code passed to and from the native side. */
    public final int value;

    FunctionKey(int value) {
        this.value = value;
    }
}
