/*
 * Single-method callback receiving a result string or a SmileException.
 */
package app.upload2;

import com.ld.cloud.sdk.base.net.SmileException;

public interface ResultCallback {
    // 上传、下载回调
    void onResult(String s, SmileException t);
}
