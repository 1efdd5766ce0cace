/*
 * Lets a progress receiver serve as an UploadCallback without writing its own onUploaded.
 */
package callback;

import app.upload2.UploadCallback;

import com.ld.cloud.sdk.base.bean.UploadFileCallBackBean;

/**
 * Receives the progress reports of an upload (implemented by UploadFilesWorker). As an
 * UploadCallback it can be handed straight to UploadManager.uploadAll: each onUploaded report is
 * passed on to uploadFileProgress.
 */
public interface UploadFileProgressCallBack extends UploadCallback {
    void uploadFileProgress(UploadFileCallBackBean uploadFileCallBackBean);

    /**
     * Implementers write only uploadFileProgress; this default forwards each report to it
     * unchanged.
     */
    @Override
    default void onUploaded(UploadFileCallBackBean info) {
        uploadFileProgress(info);
    }
}
