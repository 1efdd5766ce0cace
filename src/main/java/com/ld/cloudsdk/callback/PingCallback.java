/*
 * Native-invoked hook, called once per ping with its result; @Keep keeps the method name and
 * signature intact for the native caller.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Result of one ping of ClientAPI.nativeStartPing: the round trip time in milliseconds.
 * Called by the native library; code 0 means success, otherwise msg says why.
 */
public interface PingCallback {
    @Keep
    void onPing(long code, @Nullable String msg, long rttMs);
}
