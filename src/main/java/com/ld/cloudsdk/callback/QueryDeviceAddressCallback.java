/*
 * Native-invoked hook for an address lookup; ip may be null, port is a plain int, and @Keep
 * preserves the method.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Result of Client.queryDeviceAddress: the access address and port of a device.
 * Called by the native library; code 0 means success, otherwise msg says why.
 */
public interface QueryDeviceAddressCallback {
    @Keep
    void onDeviceAddress(long code, @Nullable String msg, @Nullable String ip, int port);
}
