/*
 * Uploads a local file under a given object key as a resumable multipart upload and hands the
 * object URL, or a SmileException, to a ResultCallback. Each run builds its own ObsClient with a
 * 30 s read timeout and a 10 s connect timeout. The client is closed through UploadFactory in
 * finally.
 */
package app.upload2;

import com.ld.cloud.sdk.base.net.SmileException;
import com.ld.cloud.sdk.drive.service.UploadFactory;
import app.ui2.LogUtils;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.UploadFileRequest;

public class PointUploadTask implements Runnable {
    public int retries;
    public ObsSettings settings;
    public ResultCallback callback;
    public String objectKey;
    public String filePath;

    public PointUploadTask(ObsSettings settings, String objectKey, String filePath, ResultCallback callback) {
        this.settings = settings;
        this.callback = callback;
        this.objectKey = objectKey;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        LogUtils.log("PointUploader ---> " + objectKey + "  --  " + filePath);
        ObsConfiguration configuration = new ObsConfiguration();
        // 设置读写超时时间
        configuration.setSocketTimeout(30 * 1000);
        // 设置连接超时时间
        configuration.setConnectionTimeout(10 * 1000);
        // 设置域名
        configuration.setEndPoint(settings.endpoint);
        ObsClient obsClient = new ObsClient(settings.accessKey, settings.secretKey, configuration);
        UploadFileRequest request = new UploadFileRequest(settings.bucketName, objectKey);
        request.setUploadFile(filePath);
        // 设置分段上传时最大并发数
        request.setTaskNum(5);
        // 设置分段大小为10M
        request.setPartSize(10 * 1024 * 1024);
        // 开启断点续传模式
        request.setEnableCheckpoint(true);
        request.setProgressInterval(1024 * 1024);
        // Only ObsException is caught; other runtime exceptions propagate out of run() after
        // finally has closed the client.
        try {
            CompleteMultipartUploadResult result = obsClient.uploadFile(request);
            // A null result or a null callback means no report. A non-200 status is reported with
            // that status as the error code, e.g. 403 becomes code "403".
            if (result != null && callback != null) {
                if (result.getStatusCode() == 200) {
                    LogUtils.log("PointLoader --->url： " + result.getObjectUrl());
                    callback.onResult(result.getObjectUrl(), null);
                } else {
                    callback.onResult(null, new SmileException(String.valueOf(result.getStatusCode()), "上传失败"));
                }
            }
        } catch (ObsException e) {
            // The failure is logged and reported to the callback.
            UploadFactory.getInstance().logObsException(e);
            if (callback != null) {
                // The failed request's HTTP response code becomes the error code, and the server's
                // message is replaced by a fixed text.
                callback.onResult(null, new SmileException(String.valueOf(e.getResponseCode()), "上传失败"));
            }
        } finally {
            UploadFactory.getInstance().closeClient(obsClient);
        }
    }
}
