/*
 * Generic listener: percent progress per path, then a result or SmileException.
 */
package app.upload2;

import com.ld.cloud.sdk.base.net.SmileException;

public interface UploadListener<T> {
    void onProgress(String path, int percent);
    void onComplete(T file, SmileException t);
}
