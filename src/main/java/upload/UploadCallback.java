/*
 * Bridges the uploader's listener to an RxJava emitter. Progress goes to the optional app callback
 * as UPLOADING beans, and completion either emits the file info and completes the stream or fails
 * it.
 */
package upload;

import com.ld.cloud.sdk.base.bean.UploadFileCallBackBean;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.bean.UploadFileStatus;
import com.ld.cloud.sdk.base.net.SmileException;

import io.reactivex.ObservableEmitter;

import app.upload2.UploadListener;

public class UploadCallback implements UploadListener<UploadFileInfo> {
    public final UploadManager manager;
    public final app.upload2.UploadCallback listener;
    public final ObservableEmitter<UploadFileInfo> emitter;

    public UploadCallback(UploadManager manager, app.upload2.UploadCallback listener, ObservableEmitter<UploadFileInfo> emitter) {
        this.manager = manager;
        this.listener = listener;
        this.emitter = emitter;
    }

    @Override
    public void onProgress(String s, int i) {
        if (listener != null) {
            // The string and int from the uploader go into the bean unchanged; with a null
            // listener, progress is dropped.
            UploadFileCallBackBean uploadFile = new UploadFileCallBackBean(UploadFileStatus.UPLOADING,i,s);
            listener.onUploaded(uploadFile);
        }
    }

    @Override
    public void onComplete(UploadFileInfo uploadFileInfo, SmileException e) {
        if (e == null) {
            emitter.onNext(uploadFileInfo);
            emitter.onComplete();
        } else {
            // tryOnError is used so that an error arriving after the subscriber has disposed is
            // dropped instead of going to RxJava's global error handler.
            emitter.tryOnError(e);
        }
    }

}
