/*
 * Compresses local images, or takes videos as they are, uploads them to an OSS bucket and reports
 * a URL through a status callback. The public upload methods choose a photo type and a directory
 * prefix and pass them to compressThenUpload. That method hands the compressed file to uploadFile,
 * which checks size and suffix and builds the key, and uploadFile then calls putToOss; uploadVideo
 * goes straight to putToOss. init must run first: it creates the handler that OSS progress,
 * success and failure callbacks are posted to, stores the token used in object keys, and builds
 * the client. Listeners get status 0 with a message on any failure detected here.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.ld.sdk.account.imagecompress.CompressionPredicate;
import com.ld.sdk.account.imagecompress.Luban;
import com.ld.sdk.account.imagecompress.MyOSSAuthCredentialsProvider;
import com.ld.sdk.account.imagecompress.OnCompressListener;
import com.ld.sdk.account.imagecompress.oss.ClientConfiguration;
import com.ld.sdk.account.imagecompress.oss.ClientException;
import com.ld.sdk.account.imagecompress.oss.OSS;
import com.ld.sdk.account.imagecompress.oss.OSSClient;
import com.ld.sdk.account.imagecompress.oss.ServiceException;
import com.ld.sdk.account.imagecompress.oss.callback.OSSCompletedCallback;
import com.ld.sdk.account.imagecompress.oss.callback.OSSProgressCallback;
import com.ld.sdk.account.imagecompress.oss.internal.OSSAsyncTask;
import com.ld.sdk.account.imagecompress.oss.model.ObjectMetadata;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectRequest;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectResult;
import com.ld.sdk.account.listener.RequestListener;
import com.ld.sdk.account.listener.UploadImageListListener;
import com.ld.sdk.account.listener.UploadImageListener;
import com.ld.sdk.account.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图像上传管理类
 */
public class ImageUploadManager {

    /**
     * Session token, passed to the credentials provider and appended to every generated object
     * key, so it must be set by init before any upload.
     */
    public String token;
    public Context context;
    /**
     * Created in init; OSS progress, success and failure callbacks are posted here so the
     * listeners run on the thread that called init.
     */
    public Handler handler;
    public static ImageUploadManager instance;
    public OSS ossClient;  // OSS 客户端实例
    public String userAgent;  // 缓存的 User-Agent，上传请求头中使用
    public OSSAsyncTask uploadTask;  // 当前的上传任务

    /**
     * 使用单例模式获取对象
     */
    public static synchronized ImageUploadManager getInstance() {
        // Lazy creation under the class lock, so concurrent first calls share one instance; init
        // is not called here, so there is no client until init runs.
        if (instance == null) {
            instance = new ImageUploadManager();
        }
        return instance;
    }

    /**
     * 初始化 OSS 客户端对象
     */
    public void init(Context context, String token) {
        // new Handler() binds to the current thread's Looper and throws on a thread without one,
        // so init must be called from a Looper thread such as the main thread.
        handler = new Handler();
        this.token = token;
        this.context = context;

        // The policy server and the OSS endpoint may be named by the system properties
        // xd.oss.sts and xd.oss.endpoint (as xd.api.base names the REST base); otherwise the
        // service's own.
        String stsServer = System.getProperty("xd.oss.sts", "https://policy-server.example/aliyun/oss/policy");
        // The provider is built from the policy server address and the token given to init.
        MyOSSAuthCredentialsProvider credentialProvider =
                new MyOSSAuthCredentialsProvider(stsServer, token);
        // Each request gets 5000 ms to connect and 5000 ms for socket reads, at most 10 run
        // together, and a failed request is retried up to 2 times.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(5000); // 连接超时
        conf.setSocketTimeout(5000); // socket超时
        conf.setMaxConcurrentRequest(10); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        conf.setHttpDnsEnable(false);
        // endpoint是一个OSS区域地址
        ossClient = new OSSClient(context, System.getProperty("xd.oss.endpoint", "https://oss-cn-shanghai.aliyuncs.com"), credentialProvider, conf);
    }

    /**
     * 上传头像，自带压缩功能，且会更新用户头像地址
     * @param path 头像文件地址
     * @param progressCallback oss 进度回调
     * @param listener 上传、更新头像后的回调
     */
    public void uploadAvatar(String path, OSSProgressCallback<PutObjectRequest> progressCallback,
                             final UploadImageListener listener) {
        // Photo type avatar_image later limits the file to 512 KB and, after the OSS put, also
        // saves the URL as the account portrait.
        compressThenUpload(path, "avatar_image", "appimg/avatar/", progressCallback, listener);
    }

    /**
     * 上传反馈图片，自带压缩功能
     * @param path 图片的地址
     * @param progressCallback oss 进度回调
     * @param listener 上传后的结果回调
     */
    public void uploadImage(String path, OSSProgressCallback<PutObjectRequest> progressCallback,
                            final UploadImageListener listener) {
        // Feedback images go under appimg/feedback/ and are limited to 1 MB after compression.
        compressThenUpload(path, "feedback_image", "appimg/feedback/", progressCallback, listener);
    }

    /**
     * 上传图片列表，第二个参数表示图片的类型，第三个参数表示图片上传的地方，是oss下的目录名。
     * 如果上传出错，则直接结束，回调地方得到 0，及错误信息
     * @param paths 图片地址列表
     * @param photoType 图片类型
     * @param type 目录名
     * @param progressCallback oss 进度回调
     * @param listener 上传后回调，返回 0 表示上传出错，并带有错误信息；返回 1 表示上传完成，带有 url 列表
     */
    public void uploadImageList(final List<String> paths, final String photoType, final String type,
                                final OSSProgressCallback<PutObjectRequest> progressCallback,
                                final UploadImageListListener listener) {
        if (paths == null || paths.size() == 0) {
            listener.callBack(0, "列表为空", null);
            return;
        }
        // completedCount is both the number of finished uploads and the index of the next path;
        // resetting it makes each call start from the first path.
        completedCount = 0;
        final List<String> urls = new ArrayList<>();
        // Uploads run one after another, one file in flight at a time. E.g. paths [a, b]: a
        // succeeds, count becomes 1 and b starts; b succeeds, count becomes 2, which equals the
        // size, so the list listener gets 1 with both URLs in order.
        UploadImageListener imageListener = new UploadImageListener() {
            @Override
            public void callBack(int status, String result) {
                completedCount++;
                if (status == 1) {  // 图片上传完成，将上传成功后的url加入列表
                    urls.add(result);
                } else {
                    // With a listener set, a failure ends the chain: the list listener gets the
                    // failure status and message with a null URL list, and the remaining paths are
                    // not uploaded.
                    if (listener != null) {
                        listener.callBack(status, result, null);
                        return;
                    }
                }
                if (completedCount == paths.size()) {
                    if (listener != null) {
                        listener.callBack(1, "上传成功", urls);
                        return;
                    }
                }
                // this is the anonymous listener itself, reused for the path at index
                // completedCount.
                compressThenUpload(paths.get(completedCount), photoType, type, progressCallback, this);
            }
        };
        compressThenUpload(paths.get(completedCount), photoType, type, progressCallback, imageListener);
    }

    /**
     * Shared by uploadImageList and its chained listener; see the reset at the start of that
     * method.
     */
    public int completedCount;

    /**
     * 上传文章图片，调用前会将图片进行压缩，最后返回图片的 url
     * @param path 图片地址
     * @param type 图片类型
     * @param progressCallback  oss 上传进度回调
     * @param listener oss 上传完成后回调
     */
    public void uploadArticleImage(String path, String type,
                                   OSSProgressCallback<PutObjectRequest> progressCallback,
                                   final UploadImageListener listener) {
        // The caller's type becomes a key prefix, e.g. type cover gives
        // appimg/article/cover_DATE_TOKEN.jpg, and the file is limited to 1 MB.
        compressThenUpload(path, type, "appimg/article/", progressCallback, listener);
    }

    public void uploadVideo(String path, final OSSProgressCallback<PutObjectRequest> progressCallback,
                            final UploadImageListener listener) {
        // Videos skip compression and uploadFile's checks; the key is appimg/video/ + date + _ +
        // token + suffix, and putToOss picks the content type from the suffix.
        String suffix = Utils.splitVideoName(path);
        String type = "feedback_video_image";
        putToOss(path, "appimg/video/" + Utils.getDateTimeFromMillisecond() + "_" + token + suffix,
                type, progressCallback, listener);
    }

    /**
     * 上传前先压缩，压缩完后再进行上传。
     * 调用前会将图片进行压缩，最后返回图片的 url
     * @param path 图片地址
     * @param photoType 图片类型
     * @param type 目录名
     * @param progressCallback oss 上传进度回调
     * @param listener 压缩后上传，上传完成后的回调
     */
    private void compressThenUpload(String path, final String photoType, final String type,
                                    final OSSProgressCallback<PutObjectRequest> progressCallback,
                                    final UploadImageListener listener) {
        String dirPath;
        try {
            // The compressed file goes to the external cache dir when there is one; otherwise, or
            // if asking for it throws, the target dir falls back to the source path.
            if (context != null && context.getExternalCacheDir() != null) {
                dirPath = context.getExternalCacheDir().getAbsolutePath();
            } else {
                dirPath = path;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dirPath = path;
        }
        // On success the compressed file continues to uploadFile, so the size limits apply to the
        // compressed result, not the original.
        Luban.with(context)
                // 输入源
                .load(path)
                // 压缩阈值 100
                .ignoreBy(100)
                // 指定图片压缩后的存放路径
                .setTargetDir(dirPath)
                // 过滤器，跳过空路径和 gif 图片
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                // 压缩回调接口
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadFile(file.getPath(), photoType, type, progressCallback, listener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("ImageUploadManager", e.toString());
                        // A compression failure reports status 0 straight from the compressor's
                        // callback, not through the handler.
                        listener.callBack(0, "压缩图片失败");
                    }
                }).launch();
    }

    /**
     * 图片上传
     * @param path 图片的地址
     * @param photoType 图片的类型
     * @param type 上传的目录名
     * @param progressCallback 进度回调
     * @param listener 上传图片后的回调
     */
    private void uploadFile(String path, String photoType, final String type,
                            OSSProgressCallback<PutObjectRequest> progressCallback,
                            final UploadImageListener listener) {

        // A size of 0 is treated as unreadable and rejected before any upload.
        long fileSize = Utils.getFileSizeByPath(path);
        if (fileSize == 0) {
            listener.callBack(0, "获取文件大小失败");
            return;
        }

        // 512 * 1024 = 524288 bytes, only for the avatar directory; a 600 KB image is rejected
        // there but passes under feedback.
        if (fileSize > 512 * 1024 && type.equals("appimg/avatar/")) {
            listener.callBack(0, "图片大小不能超过500K");
            return;
        }
        // 1024 * 1024 = 1048576 bytes for the article and feedback directories; any other
        // directory name gets no size limit here.
        if (fileSize > 1024 * 1024 && (type.equals("appimg/article/") || type.equals("appimg/feedback/"))) {
            listener.callBack(0, "图片大小不能超过1MB");
            return;
        }

        // The same suffix helper used for videos supplies the extension kept in the key; an empty
        // result aborts.
        String suffix = Utils.splitVideoName(path);
        if (suffix.equals("")) {
            listener.callBack(0, "获取图片后缀失败");
            return;
        }

        String date = Utils.getDateTimeFromMillisecond();
        // Avatar and feedback keys are type + date + _ + token + suffix, e.g.
        // appimg/avatar/DATE_TOKEN.jpg; any other photo type goes in front of the date, e.g.
        // appimg/article/cover_DATE_TOKEN.jpg.
        String key = type + date + "_" + token + suffix;
        if (!photoType.equals("avatar_image") && !photoType.equals("feedback_image")) {
            key = type + photoType + "_" + date + "_" + token + suffix;
        }

        putToOss(path, key, photoType, progressCallback, listener);
    }

    /**
     * 上传到OSS
     *
     * @param path     图片地址
     * @param fileName 上传图片名
     * @param photoType 图片类型
     * @param callback 进度回调
     * @param listener 上传完成后回调
     */
    private void putToOss(String path, final String fileName, final String photoType,
                          final OSSProgressCallback<PutObjectRequest> callback,
                          final UploadImageListener listener) {

        String bucketName = "example-bucket";
        String testObject = fileName;

        // Guards uploads made before init; the listener gets status 0 synchronously.
        if (ossClient == null) {
            listener.callBack(0, "图片库未初始化");
            return;
        }

        final PutObjectRequest put = new PutObjectRequest(bucketName, testObject, path);
        // metadata 用来设置文件额外属性
        ObjectMetadata metadata = new ObjectMetadata();
        if (photoType == "feedback_video_image") {
            // Only .avi, .wmv, .mp4 and .3gp get a content type; any other suffix fails with
            // status 0 before a request is sent.
            switch (Utils.splitVideoName(path)) {
                case ".avi":
                    metadata.setContentType("video/x-msvideo");
                    break;
                case ".wmv":
                    metadata.setContentType("video/x-ms-wmv");
                    break;
                case ".mp4":
                    metadata.setContentType("video/mp4");
                    break;
                case ".3gp":
                    metadata.setContentType("video/3gpp");
                    break;
                default:
                    listener.callBack(0, "不支持该视频格式");
                    return;
            }
        } else {
            metadata.setContentType("application/octet-stream");
        }
        // Computed on first use and cached in userAgent.
        metadata.setHeader("User-Agent", getUserAgent());
        put.setMetadata(metadata);
        // 进度回调切换到 handler 所在线程
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(final PutObjectRequest request, final long currentSize, final long totalSize) {
                // Each progress report is posted to the handler so the caller's callback runs on
                // the init thread; a null callback is skipped.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onProgress(request, currentSize, totalSize);
                        }
                    }
                });
            }
        });

        // Holds only the most recently started request; a later upload replaces the reference.
        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                handleSuccess(request, result);
            }

            public void handleSuccess(final PutObjectRequest putObjectRequest, final PutObjectResult putObjectResult) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The URL is the files host prefix plus the object key, so it repeats the
                        // directory, date and token built earlier.
                        String avatarUrl = "https://files.example/" + putObjectRequest.getObjectKey();
                        // For avatars the listener gets the status and result of the portrait
                        // update, not the URL.
                        if (photoType.equals("avatar_image")) {
                            AccountMgr.getInstance().uploadPortrait(avatarUrl, new RequestListener() {
                                @Override
                                public void callback(int status, String result) {
                                    listener.callBack(status, result);
                                }
                            });
                        } else {
                            listener.callBack(1, avatarUrl);
                        }
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                handleFailure(request, clientExcepion, serviceException);
            }

            public void handleFailure(PutObjectRequest putObjectRequest,
                                      final ClientException clientExcepion, final ServiceException serviceException) {
                // The two exceptions are checked separately, so each non-null one posts its own
                // status 0 message with its details.
                if (clientExcepion != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 本地异常如网络异常等
                            Log.d("FileUpload", "onFailure " + clientExcepion.getMessage());
                            listener.callBack(0, "上传失败，网络异常 " + clientExcepion.getMessage());
                        }
                    });
                    // 客户端异常
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 服务异常
                            listener.callBack(0, "上传失败，" +
                                    serviceException.getRawMessage() + "，错误码 " + serviceException.getErrorCode());
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取 User-Agent：取不到 http.agent 时使用默认的 Mozilla UA；
     * 不可见或非 ASCII 字符会被转义，转义后的结果含中文时改用默认的 Dalvik UA
     * @return 返回获取到的 UA
     */
    private String getUserAgent() {
        // Built once and then reused; an empty cached value is rebuilt.
        if (userAgent == null || userAgent.equals("")) {
            StringBuilder sb = new StringBuilder();
            String httpAgent = System.getProperty("http.agent");
            if (httpAgent == null) {
                // Without http.agent a fixed browser-style UA is cached and returned.
                userAgent = "Mozilla/5.0 (Linux; Android 5.1.1; oppo r9tm Build/LYZ28N) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/39.0.0.0 Safari/537.36";
                return userAgent;
            } else {
                for (int i = 0, length = httpAgent.length(); i < length; i++) {
                    char c = httpAgent.charAt(i);
                    if (c <= '\u001f' || c >= '\u007f') {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
            }
            userAgent = sb.toString();
            // If Utils.isChinese reports true for the escaped text, a fixed Dalvik UA replaces it.
            if (Utils.isChinese(userAgent)) {
                userAgent = "Dalvik/2.1.0 (Linux; U; Android 5.1.1; xiaomi 6 Build/LMY48Z)";
                return userAgent;
            }
        }
        return userAgent;
    }
}
