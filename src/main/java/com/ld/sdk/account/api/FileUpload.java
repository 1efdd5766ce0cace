/*
 * Uploads a local image as a user avatar. init builds an object-storage client from the temporary
 * credentials, endpoint, bucket and key in the config bean, then starts a chain that compresses
 * the image, checks its size and name, and puts it to the bucket asynchronously. After a
 * successful put, the stored file URL is registered through AccountMgr.uploadPortrait and handed
 * to the UploadImageListener. Each failure along the way reports code 0 with a message, and
 * completion callbacks are posted through mHandler to the thread that called init. The client,
 * bucket, key and URL fields are set by init and read by startUpload, so init must run first.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ld.sdk.account.api.result.UploadFileConfigBean;
import com.ld.sdk.account.imagecompress.CompressionPredicate;
import com.ld.sdk.account.imagecompress.Luban;
import com.ld.sdk.account.imagecompress.OnCompressListener;
import com.ld.sdk.account.imagecompress.oss.ClientConfiguration;
import com.ld.sdk.account.imagecompress.oss.ClientException;
import com.ld.sdk.account.imagecompress.oss.OSSClient;
import com.ld.sdk.account.imagecompress.oss.ServiceException;
import com.ld.sdk.account.imagecompress.oss.callback.OSSCompletedCallback;
import com.ld.sdk.account.imagecompress.oss.callback.OSSProgressCallback;
import com.ld.sdk.account.imagecompress.oss.common.auth.OSSStsTokenCredentialProvider;
import com.ld.sdk.account.imagecompress.oss.internal.OSSAsyncTask;
import com.ld.sdk.account.imagecompress.oss.model.ObjectMetadata;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectRequest;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectResult;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.account.listener.UploadImageListener;
import com.ld.sdk.account.utils.Utils;

import java.io.File;

public class FileUpload {
    /**
     * Set by init; startUpload refuses to run while it is null, which clearOSSClient restores.
     */
    public OSSClient mOSSClient;
    public String mUserAgent;
    public Handler mHandler;
    public Context mContext;
    public String mBucketName;
    public String mFilePath;
    public String mFileUrl;
    /**
     * Holds only the most recent put, so cancelTask can stop that one and no earlier ones.
     */
    public OSSAsyncTask mOSSAsyncTask;
    public String DOMAIN_NAME = "https://store.example/";
    public String AVATAR_IMAGE = "avatar_image";
    public String stsServer = "https://api.example/aliyun/oss/policy";

    public void init(Context context, String imagePath, UploadFileConfigBean bean, UploadImageListener imageListener){
        // The no-argument Handler binds to the calling thread's Looper, so init must run on a
        // thread that has one; upload results and progress are delivered on that thread.
        mHandler = new Handler();
        this.mContext = context;
        mBucketName = bean.bucketName;
        // Object key the image is stored under in the bucket, while mFileUrl is the address
        // reported to the account service and the listener on success.
        mFilePath = bean.filePath;
        mFileUrl = bean.fileUrl;
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(bean.stsAccessKeyId, bean.stsAccessKeySecret, bean.stsSecurityToken);

        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are in milliseconds, five seconds each, and a failed request is retried up
        // to two more times.
        conf.setConnectionTimeout(5000);
        conf.setSocketTimeout(5000);
        conf.setMaxConcurrentRequest(10);
        conf.setMaxErrorRetry(2);
        conf.setHttpDnsEnable(false);

        mOSSClient = new OSSClient(mContext, bean.endpoint, provider, conf);
        // No progress callback is passed here, so the progress forwarding in startUpload has
        // nothing to call.
        compressImage(imagePath, null, imageListener);
    }

    private void compressImage(String imagePath, OSSProgressCallback<PutObjectRequest> progressCallback, UploadImageListener imageListener) {
        // Compressed output defaults to the source path and is moved to the app's external cache
        // directory when one is available; an exception while reading it is printed and the
        // default kept.
        String outPath = imagePath;
        try {
            if (mContext != null && mContext.getExternalCacheDir() != null) {
                outPath = mContext.getExternalCacheDir().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Luban.with(mContext)
                .load(imagePath)
                .ignoreBy(100)
                .setTargetDir(outPath)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded from compression, matched
                        // case-insensitively, so "photo.GIF" is excluded as well as "photo.gif".
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file, not the original, goes on to validation and upload.
                        checkImage(file.getPath(), progressCallback, imageListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        imageListener.callBack(0, "压缩图片失败");
                    }
                }).launch();
    }

    private void checkImage(String imagePath, OSSProgressCallback<PutObjectRequest> progressCallback , UploadImageListener imageListener) {
        long fileSizeByPath = Utils.getFileSizeByPath(imagePath);
        // A zero size is treated as a failure to read the file. The limit is 2 × 1024 × 1024 =
        // 2,097,152 bytes, so a file of 2,097,153 bytes is rejected.
        if (fileSizeByPath == 0) {
            imageListener.callBack(0, "获取文件大小失败");
            return;
        } else if (fileSizeByPath > (1024 * 1024 * 2)) {
            imageListener.callBack(0, "图片大小不能超过2MB" );
            return;
        }
        String fileName = Utils.splitVideoName(imagePath);
        // The name derived from the path must be non-empty before uploading; it is only checked
        // here and is not used as the object key.
        if (fileName.isEmpty()) {
            imageListener.callBack(0, "获取图片后缀失败");
            return;
        }

        startUpload(imagePath, progressCallback, imageListener);
    }

    private void startUpload(String imagePath,  final OSSProgressCallback<PutObjectRequest> progressCallback , final UploadImageListener imageListener) {
        // Stops an upload attempted before init or after clearOSSClient.
        if (mOSSClient == null) {
            imageListener.callBack(0, "图片库未初始化");
            return;
        }
        PutObjectRequest put = new PutObjectRequest(mBucketName, mFilePath, imagePath);
        //contentType
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("application/octet-stream");
        // The header value is built on first use and cached by getUserAgent.
        metadata.setHeader("User-Agent", getUserAgent());

        put.setMetadata(metadata);
        // 设置上传过程回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                // Progress events are re-posted to the Handler thread before reaching the caller's
                // callback.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressCallback != null) {
                            progressCallback.onProgress(request, currentSize, totalSize);
                        }
                    }
                });
            }
        });

        OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback = new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The put alone does not finish the job: the account service must accept
                        // mFileUrl, and only its code 1000 makes the listener receive the URL
                        // instead of the error text.
                        AccountMgr.getInstance().uploadPortrait(mFileUrl, new RequestListener() {
                            @Override
                            public void callback(int code, String error) {
                                if (code == 1000) {
                                    imageListener.callBack(code, mFileUrl);
                                } else {
                                    imageListener.callBack(code, error);
                                }
                            }
                        });
                    }
                });
            }
            @Override
            public void onFailure(PutObjectRequest request, final ClientException clientExcepion, final ServiceException serviceException) {
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("FileUpload","onFailure " + clientExcepion.getMessage());
                            imageListener.callBack(0, "上传失败，网络异常 " + clientExcepion.getMessage());
                        }
                    });
                    // Runs at once on the thread that delivered the failure, before the posted
                    // listener call.
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 服务异常
                            serviceException.printStackTrace();
                            Log.e("OSS", "ErrorCode: " + serviceException.getErrorCode());
                            Log.e("OSS", "RequestId: " + serviceException.getRequestId());
                            Log.e("OSS", "HostId: " + serviceException.getHostId());
                            Log.e("OSS", "RawMessage: " + serviceException.getRawMessage());
                            imageListener.callBack(0, "上传失败，" + serviceException.getRawMessage() + "，错误码 " + serviceException.getErrorCode() );
                        }
                    });
                }
            }
        };

        // Returns without waiting; the outcome arrives through callback.
        mOSSAsyncTask = mOSSClient.asyncPutObject(put, callback);
    }

    private String getUserAgent()
    {
        // Computed on first use and cached in mUserAgent; an empty cached value is rebuilt.
        if (mUserAgent == null || mUserAgent.equals(""))
        {
            StringBuilder sb = new StringBuilder();
            String append = System.getProperty("http.agent");
            if (append == null)
            {
                // Without the system http.agent property, a fixed browser-style string is cached
                // and used.
                mUserAgent = "Mozilla/5.0 (Linux; Android 5.1.1; oppo r9tm Build/LYZ28N) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/39.0.0.0 Safari/537.36";
                return mUserAgent;
            }

            for (int i = 0, length = append.length(); i < length; i++)
            {
                char c = append.charAt(i);
                if (c <= '\u001f' || c >= '\u007f')
                {
                    sb.append(String.format("\\u%04x", (int)c));
                }
                else
                {
                    sb.append(c);
                }
            }

            mUserAgent = sb.toString();
            boolean userIsChinese = Utils.isChinese(mUserAgent);
            // When Utils.isChinese reports true for the escaped text, a fixed Dalvik-style string
            // replaces it in the cache.
            if (userIsChinese) {
                mUserAgent = "Dalvik/2.1.0 (Linux; U; Android 5.1.1; xiaomi 6 Build/LMY48Z)";
                return mUserAgent;
            }
        } return mUserAgent;
    }

    /**
     * Stops only the last upload started and does nothing if no upload has been started.
     */
    public void cancelTask() {
        if (mOSSAsyncTask != null) {
            mOSSAsyncTask.cancel();
        }
    }

    /**
     * Later uploads report the not-initialized error with code 0 until init runs again.
     */
    public void clearOSSClient() { this.mOSSClient = null; }
}
