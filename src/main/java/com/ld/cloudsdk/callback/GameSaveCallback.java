/*
 * Implemented in Java and invoked from native code; @Keep stops the shrinker from renaming or
 * removing the method.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Result of Device.saveGameSave.
 * Called by the native library; code 0 means success, otherwise msg says why.
 */
public interface GameSaveCallback {
    @Keep
    void onGameSave(long code, @Nullable String msg);
}
