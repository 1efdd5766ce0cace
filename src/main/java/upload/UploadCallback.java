package upload;

import com.ld.cloud.sdk.base.bean.UploadFileCallBackBean;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.bean.UploadFileStatus;
import com.ld.cloud.sdk.base.net.SmileException;

import eg.ObservableEmitter;

import app.upload2.UploadListener;
import app.upload2.UploadStatusListener;

public class UploadCallback implements UploadListener<UploadFileInfo> {
    public final UploadManager manager;
    public final UploadStatusListener listener;
    public final ObservableEmitter<UploadFileInfo> emitter;

    public UploadCallback(UploadManager manager, UploadStatusListener listener, ObservableEmitter<UploadFileInfo> emitter) {
        this.manager = manager;
        this.listener = listener;
        this.emitter = emitter;
    }

    @Override
    public void onProgress(String s, int i) {
        if (listener != null) {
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
            emitter.tryOnError(e);
        }
    }

}
