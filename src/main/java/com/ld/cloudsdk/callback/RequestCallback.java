/*
 * Shared native-invoked hook for requests that return only a status; @Keep preserves the method
 * name.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Result of a device request (file transfer, adb command).
 * Called by the native library; code 0 means success, otherwise msg says why.
 */
public interface RequestCallback {
    @Keep
    void onResult(long code, @Nullable String msg);
}
