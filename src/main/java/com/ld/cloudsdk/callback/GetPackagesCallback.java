/*
 * Native-invoked hook for a package query; the array may be null, and @Keep protects the method
 * name the native side calls.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Result of Device.getPackages: the package names.
 * Called by the native library; code 0 means success, otherwise msg says why.
 */
public interface GetPackagesCallback {
    @Keep
    void onPackages(long code, @Nullable String msg, @Nullable String[] packages);
}
