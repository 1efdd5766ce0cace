package app.upload2;

import com.ld.cloud.sdk.base.net.SmileException;
import com.ld.cloud.sdk.drive.service.UploadFactory;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.DownloadFileRequest;
import com.obs.services.model.DownloadFileResult;

/**
 * Downloads one object to downloadPath with resumable multipart transfer; failures are logged and
 * passed to the callback.
 */
public class DownloadTask implements Runnable {
    public ObsSettings settings;
    public ResultCallback callback;
    public String objectKey;
    public String downloadPath;

    public DownloadTask(ObsSettings settings, String objectKey, String downloadPath, ResultCallback callback) {
        this.settings = settings;
        this.callback = callback;
        this.objectKey = objectKey;
        this.downloadPath = downloadPath;
    }

    @Override
    public void run() {
        ObsClient client = new ObsClient(settings.accessKey, settings.secretKey, settings.endpoint);
        DownloadFileRequest request = new DownloadFileRequest(settings.bucketName, objectKey);
        // 设置分段下载时的最大并发数
        request.setTaskNum(5);
        request.setDownloadFile(downloadPath);
        // 设置分段大小为1MB
        request.setPartSize(1 * 1024 * 1024);
        // 开启断点续传模式
        request.setEnableCheckpoint(true);
        try {
            DownloadFileResult result = client.downloadFile(request);
            if (result != null && callback != null) {
                // The result's toString() is passed as the success value, not a path or URL.
                callback.onResult(result.toString(), null);
            }
        } catch (ObsException e) {
            // The callback is invoked on failure with the response code, so a caller waiting for
            // onResult gets a signal.
            UploadFactory.getInstance().logObsException(e);
            if (callback != null) {
                callback.onResult(null, new SmileException(String.valueOf(e.getResponseCode()), "下载失败"));
            }
        } finally {
            UploadFactory.getInstance().closeClient(client);
        }
    }
}
