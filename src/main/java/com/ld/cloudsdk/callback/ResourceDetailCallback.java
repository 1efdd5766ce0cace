/*
 * Native-invoked hook; detail is a JSON string, possibly null, and @Keep preserves the method for
 * the native caller.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Result of Device.getResourceDetail: the device's resource usage, as JSON.
 * Called by the native library; code 0 means success, otherwise msg says why.
 */
public interface ResourceDetailCallback {
    @Keep
    void onResourceDetail(long code, @Nullable String msg, @Nullable String detail);
}
