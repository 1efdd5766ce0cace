/*
 * Luban posts onStart and then exactly one of onSuccess or onError, all on the main thread.
 */
package com.ld.sdk.account.imagecompress;

import java.io.File;

/** Progress of a Luban compression. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
