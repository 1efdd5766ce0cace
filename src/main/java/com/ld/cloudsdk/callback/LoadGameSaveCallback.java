/*
 * Native-invoked hook for a restore request; only a code and an optional message come back, and
 * @Keep preserves the method.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Result of Device.loadGameSave.
 * Called by the native library; code 0 means success, otherwise msg says why.
 */
public interface LoadGameSaveCallback {
    @Keep
    void onLoadGameSave(long code, @Nullable String msg);
}
