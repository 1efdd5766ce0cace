/*
 * Native-invoked hook for a screen query; size may be null, as marked, and @Keep keeps the method
 * from being renamed.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.entity.Size;

/**
 * Result of Device.queryScreen: the screen size of the device.
 * Called by the native library; code 0 means success, otherwise msg says why.
 */
public interface QueryScreenCallback {
    @Keep
    void onScreen(long code, @Nullable String msg, @Nullable Size size);
}
