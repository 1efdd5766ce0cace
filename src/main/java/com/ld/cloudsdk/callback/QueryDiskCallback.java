/*
 * Native-invoked hook for a storage query; both sizes arrive as long, and @Keep preserves the
 * method for the native caller.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Result of Device.queryDisk: total and free storage of the device, in bytes.
 * Called by the native library; code 0 means success, otherwise msg says why.
 */
public interface QueryDiskCallback {
    @Keep
    void onDisk(long code, @Nullable String msg, long total, long free);
}
