/*
 * Callback taking one UploadFileCallBackBean, annotated as never null.
 */
package app.upload2;

import com.ld.cloud.sdk.base.bean.UploadFileCallBackBean;

import org.jetbrains.annotations.NotNull;

public interface UploadCallback {
    void onUploaded(@NotNull UploadFileCallBackBean info);
}
