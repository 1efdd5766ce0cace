/*
 * Uploads a file to an OBS bucket as a Runnable, optionally with an icon, and reports progress and
 * the outcome to an UploadListener. The constructor derives both object keys from the file's MD5
 * and from whether an icon path is set. run() then stores the icon in one request and sends the
 * main file as a resumable multipart upload. It writes the resulting URLs back into the shared
 * UploadFileInfo before calling onComplete. Failures, thrown or non-200, end in onComplete with a
 * null file and a SmileException.
 */
package app.upload2;

import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.net.SmileException;
import com.ld.cloud.sdk.drive.service.UploadFactory;
import com.obs.services.ObsClient;
import com.obs.services.exception.ObsException;
import com.obs.services.model.AccessControlList;
import com.obs.services.model.CompleteMultipartUploadResult;
import com.obs.services.model.ObjectMetadata;
import com.obs.services.model.PutObjectResult;
import com.obs.services.model.UploadFileRequest;

import app.ui2.FileUtils;
import app.ui2.LogUtils;
import sdkcore.SdkContext;

import java.io.File;
import java.io.FileInputStream;

public class ApkUploadTask implements Runnable {

    public ObsSettings settings;
    public UploadListener<UploadFileInfo> callback;

    public String apkObjectKey;
    public String iconObjectKey;

    public String apkFilePath;
    public String iconPath;
    public UploadFileInfo info;

    public ApkUploadTask(ObsSettings settings, UploadFileInfo info, UploadListener<UploadFileInfo> callback) {
        this.settings = settings;
        this.callback = callback;

        this.info = info;

        // The key kind is chosen by the icon path, not by the extension. With an icon and md5
        // "ab12", a split APK or an "xapk" extension gives "apk/ab12.xapk", and anything else
        // gives "apk/ab12.apk". Without an icon, an extension returned as "txt" gives
        // "file/ab12.txt", and an empty extension gives "file/ab12".
        String type = FileUtils.getFileExtension(info.getPath());
        // apk/{file md5}{apk:.apk/.xapk}
        if (info.getIconPath() != null) {
            String apkSuffix = info.isSplitApk() || "xapk".equals(type) ? ".xapk" : ".apk";
            apkObjectKey = "apk/" + info.getMd5() + apkSuffix;
        } else if (type.isEmpty()) {
            apkObjectKey = "file/" + info.getMd5();
        } else {
            apkObjectKey = "file/" + info.getMd5() + "." + type;
        }
        apkFilePath = info.getPath();

        // pic/apkIcon/{file md5}.png
        iconObjectKey = "pic/apkIcon/" + info.getMd5() + ".png";
        iconPath = info.getIconPath();
    }

    @Override
    public void run() {

        // Stays null when no icon path is set, and that null later selects the single-file success
        // branch.
        PutObjectResult iconResult;
        try {
            // Made inside the try: without an endpoint ObsClient throws, and that failure goes to
            // the callback like the others instead of ending the pool thread.
            ObsClient obsClient = new ObsClient(settings.accessKey, settings.secretKey, settings.endpoint);
            if (info.getIconPath() != null) {
                File iconFile = new File(info.getIconPath());
                FileInputStream iconfileStream = new FileInputStream(iconFile);
                //上传Icon
                iconResult = obsClient.putObject(settings.bucketName, iconObjectKey, iconfileStream);
            } else {
                iconResult = null;
            }

            UploadFileRequest request = new UploadFileRequest(settings.bucketName, apkObjectKey);
            request.setUploadFile(apkFilePath);
            // The record path depends only on the MD5, so a later run for the same content points
            // at the same checkpoint file.
            String cacheFolder = FileUtils.getCacheDirectory(SdkContext.getAppContext(), null);
            //避免重复上传时,延用上次断点
            String checkPoin = cacheFolder + "pointUpload/" + info.getMd5() + ".uploadFile_record";
            FileUtils.prepareFile(checkPoin);
            request.setCheckpointFile(checkPoin);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentLength(info.getSize());
            // 设置分段上传时的最大并发数
            request.setTaskNum(Runtime.getRuntime().availableProcessors() * 2 + 1);
            // 设置分段大小为10MB
            request.setPartSize(10 * 1024 * 1024);
            // Parts are 10 MiB (10485760 bytes), and on 4 cores the concurrency set above is 4*2+1
            // = 9 parts at once. The object is stored with a public-read ACL.
            request.setAcl(AccessControlList.REST_CANNED_PUBLIC_READ);
            // 开启断点续传模式
            request.setEnableCheckpoint(true);
            // Each progress event is logged and forwarded keyed by the original path. With the
            // interval set below, it fires about every 104448 bytes (1024 * 102).
            request.setProgressListener(status -> {
                LogUtils.log("ApkUploader "+info.getName()+", progress ---> " + status.getTransferPercentage());
                if (callback != null) {
                    callback.onProgress(info.getPath(), status.getTransferPercentage());
                }
            });
            // 每上传102KB回调一次进度
            request.setProgressInterval(1024 * 102);

            // Blocks until the multipart upload completes; the icon has already been stored by
            // this point, so a failure here leaves the icon object in place.
            CompleteMultipartUploadResult uploadResult = obsClient.uploadFile(request);
            if (iconResult != null) {
                // Success needs both requests to return 200, and the failure branch reports the
                // main upload's status code.
                if (iconResult.getStatusCode() == 200 && uploadResult.getStatusCode() == 200) {
                    LogUtils.log("ApkUploader --->icon: " + iconResult.getObjectUrl() + " -- apk:" + uploadResult.getObjectUrl());
                    // The URLs go into the caller's own UploadFileInfo, and that same object is
                    // passed back.
                    info.setIconUrl(iconResult.getObjectUrl());
                    info.setApkUrl(uploadResult.getObjectUrl());
                    if (callback != null) {
                        callback.onComplete(info, null);
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete(null, new SmileException(String.valueOf(uploadResult.getStatusCode()), "上传失败..."));
                    }
                }
            } else {
                // Without an icon, the URL is stored as uploadFileUrl instead of apkUrl and
                // iconUrl.
                if (uploadResult.getStatusCode() == 200) {
                    LogUtils.log("ApkUploader --->file:  -- file:" + uploadResult.getObjectUrl());
                    info.setUploadFileUrl(uploadResult.getObjectUrl());
                    if (callback != null) {
                        callback.onComplete(info, null);
                    }
                } else {
                    if (callback != null) {
                        callback.onComplete(null, new SmileException(String.valueOf(uploadResult.getStatusCode()), "上传失败..."));
                    }
                }
            }
        } catch (Exception e) {
            // OBS service errors keep their HTTP response code and server message. Any other
            // exception, such as a failure building the client or opening the icon file, carries
            // only its message.
            if (e instanceof ObsException) {
                UploadFactory.getInstance().logObsException((ObsException) e);
                if (callback != null) {
                    ObsException ex = (ObsException) e;
                    String errorCode = String.valueOf(ex.getResponseCode());
                    callback.onComplete(null, new SmileException(errorCode, ex.getErrorMessage()));
                }
            } else {
                if (callback != null) {
                    callback.onComplete(null, new SmileException(e.getMessage()));
                }
            }
        }
    }
}
