/*
 * Native-invoked hook for a preview request; the data may be null, as marked, and @Keep protects
 * the method from shrinking.
 */
package com.ld.cloudsdk.callback;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.entity.PreviewData;

/**
 * Result of Device.getPreview: the preview image of the device.
 * Called by the native library; code 0 means success, otherwise msg says why.
 */
public interface PreviewCallback {
    @Keep
    void onPreview(long code, @Nullable String msg, @Nullable PreviewData data);
}
