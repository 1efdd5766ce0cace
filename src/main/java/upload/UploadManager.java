/*
 * Uploads files one at a time through an RxJava chain. Each file gets an MD5 (computed if
 * missing), then the drive service is asked about that MD5 and package. The answer marks the file
 * as forbidden, reuses a record already in the cloud, or leads to a real upload, and a file record
 * is then posted. Work runs on the io scheduler, and results reach the main thread through
 * ioToMain. The remaining static helpers pack a host's address into an int and check whether an
 * activity is at the top of the task.
 */
package upload;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.ld.cloud.sdk.base.base.LDResult;
import com.ld.cloud.sdk.base.bean.UploadFileInfo;
import com.ld.cloud.sdk.base.bean.UploadFileType;
import com.ld.cloud.sdk.base.bean.YunApk;
import com.ld.cloud.sdk.base.net.LDApi;
import com.ld.cloud.sdk.drive.R;
import com.ld.cloud.sdk.drive.service.UploadFactory;

import sdkcore.SdkContext;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

import app.callback.CloudDiskListener;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.ui2.FileUtils;
import app.ui2.LogUtils;
import app.ui2.Md5Utils;

import drive.DriveManager;


public class UploadManager {
    /**
     * volatile, together with the check inside instanceLock, lets other threads see a fully built
     * instance, and getInstance creates it at most once.
     */
    public static volatile UploadManager instance;
    public static final Object instanceLock = new Object();


    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }


    public static int hostToIpInt(String host) {
        byte[] address;
        try {
            InetAddress ia = InetAddress.getByName(host);
            address = ia.getAddress();
        } catch (UnknownHostException e) {
            return 0;
        }
        return ((address[3] & 0xFF)
                | ((address[2] << 8) & 0xFF00)
                | ((address[1] << 16) & 0xFF0000)
                | ((address[0] << 24) & 0xFF000000));
    }

    /***
     * 校验应用是否合规
     */
    private Observable<LDResult<YunApk>> fetchYunApk(String md5, String packageName) {
        // The service method takes packageName first and md5 second, the reverse of this method's
        // parameter order.
        return DriveManager.getInstance().getYunApk(packageName,md5).subscribeOn(Schedulers.io());
    }

    public static int currentMonitorToken = 0xFFF6;

    private Observable<UploadFileInfo> ensureMd5(UploadFileInfo fileInfo) {
        return Observable.<UploadFileInfo>create(it -> {
            if (it != null && !it.isDisposed()) {
                // The MD5 is computed only when empty, and on the io scheduler, since hashing
                // reads the whole file; nothing is emitted if the emitter is already disposed.
                if (TextUtils.isEmpty(fileInfo.getMd5())) {
                    fileInfo.setMd5(FileUtils.getFileMd5(fileInfo.getPath()));
                }
                it.onNext(fileInfo);
                it.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    private Observable<UploadFileInfo> uploadWithCheck(
            UploadFileInfo fileInfo, app.upload2.UploadCallback listener
    ) {
        // A code of -1 marks the file as not compliant. Otherwise, a cloud record with a non-empty
        // MD5 leads either to reusing that record or to one retry with an altered MD5. With no
        // such record, control falls to the upload followed by saveFileRecord.
        return ensureMd5(fileInfo).flatMap(uploadFileInfo -> fetchYunApk(uploadFileInfo.getMd5(), uploadFileInfo.getPackageName())).flatMap(apk -> {
            YunApk ldApk = apk.getData();
            if (apk.getCode() != null && apk.getCode() == -1) {
                String msg;
                // APK files and other files get different toast messages; the toast shows only if
                // the SDK has a callback registered.
                if (fileInfo.getUploadFileType() == UploadFileType.APK) {
                    msg = SdkContext.getAppContext().getString(R.string.drive_upload_app_not_compliant);
                } else {
                    msg = SdkContext.getAppContext().getString(R.string.drive_upload_file_not_compliant);
                }

                CloudDiskListener diskListener = LDApi.getInstance().getLdCloudSdkCallBack();
                if (diskListener != null) {
                    diskListener.showToast(msg);
                }
                // The file is flagged and emitted normally rather than as an error, so uploadAll
                // goes on to the next file, and no upload or record is made for this one.
                fileInfo.setForbid(true);
                return Observable.<UploadFileInfo>create(it -> {
                    it.onNext(fileInfo);
                    it.onComplete();
                }).subscribeOn(Schedulers.io());
            }else{
                //已上传到云端
                if (ldApk != null && !TextUtils.isEmpty(ldApk.getMd5())) {
                    // The cloud copy is reused if the normalized paths match and the cloud path is
                    // non-empty, if the local MD5 is null, or if the MD5 has already been altered
                    // once.
                    if ((FileUtils.normalizePath(fileInfo.getPath())
                            .equals(FileUtils.normalizePath(ldApk.getPath())) && !TextUtils.isEmpty(ldApk.getPath()))
                            || fileInfo.getMd5() == null || fileInfo.isFixMd5()) {

                        // Only non-null fields, or a positive size, from the cloud record
                        // overwrite the local ones; the cloud path becomes both the APK URL and
                        // the upload URL.
                        if (ldApk.getAppName() != null) {
                            fileInfo.setName(FileUtils.sanitizeName(ldApk.getAppName()));
                        }
                        if (ldApk.getPackageName() != null) {
                            fileInfo.setPackageName(ldApk.getPackageName());
                        }
                        if (ldApk.getMd5() != null) {
                            fileInfo.setMd5(ldApk.getMd5());
                        }
                        if (ldApk.getSize() > 0) {
                            fileInfo.setSize(ldApk.getSize());
                        }
                        if (ldApk.getIcon() != null) {
                            fileInfo.setIconUrl(ldApk.getIcon());
                        }
                        if (ldApk.getPath() != null) {
                            fileInfo.setApkUrl(ldApk.getPath());
                            fileInfo.setUploadFileUrl(ldApk.getPath());
                        }
                        // The file bytes are never sent in this branch; only the record is posted.
                        return saveFileRecord(fileInfo);
                    } else {
                        // A path mismatch on first sight alters the MD5 and sets the flag before
                        // asking again. On that second pass, isFixMd5 sends any matching record to
                        // the reuse branch, and no record means a real upload, so the recursion
                        // goes at most one level deep.
                        fileInfo.setMd5(Md5Utils.fixMd5(fileInfo.getMd5()));
                        fileInfo.setFixMd5(true);
                        return uploadWithCheck(fileInfo, listener);
                    }
                }
            }
            //上传完成+保存账号资源文件
            return uploadFile(fileInfo, listener).flatMap(uploadFileInfo -> saveFileRecord(uploadFileInfo));
        });
    }

    /**
     * Builds the form for the record request from the current account's uid and token plus the
     * file's details, then posts it and passes the response through UploadInfoMapper.
     */
    private Observable<UploadFileInfo> saveFileRecord(UploadFileInfo fileInfo) {
        LogUtils.log("saveApk -->" + fileInfo.toString());
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", LDApi.getInstance().getUid());
        params.put("token", LDApi.getInstance().getToken());
        params.put("md5", fileInfo.getMd5());
        params.put("size", String.valueOf(fileInfo.getSize()));
        // Names are sanitized before the empty check, so a file name that ends up empty falls back
        // to the MD5.
        fileInfo.setFileName(FileUtils.sanitizeName(fileInfo.getFileName()));
        fileInfo.setName(FileUtils.sanitizeName(fileInfo.getName()));
        if (TextUtils.isEmpty(fileInfo.getFileName())) fileInfo.setFileName(fileInfo.getMd5());
        String url = "";
        // APK maps to fileType 1 with the APK URL, PICTURE to 2 and FILE to 3, both with the
        // upload URL. Any other type sends no fileType and an empty URL.
        if (fileInfo.getUploadFileType() == UploadFileType.APK) {
            //应用文件
            params.put("fileType", String.valueOf(1));
            if (fileInfo.getPackageName() != null) {
                params.put("packageName", fileInfo.getPackageName());
            }
            if (fileInfo.getVersion() != null) {
                params.put("version", fileInfo.getVersion());
            }
            if (fileInfo.getName() != null) {
                params.put("appName", fileInfo.getName());
            }
            url = fileInfo.getApkUrl();
        } else if (fileInfo.getUploadFileType() == UploadFileType.PICTURE) {
            //图片
            params.put("fileType", String.valueOf(2));
            // A null file name is sent as the literal "file".
            params.put("fileName", fileInfo.getFileName() != null ? fileInfo.getFileName() : "file");
            url = fileInfo.getUploadFileUrl();
        } else if (fileInfo.getUploadFileType() == UploadFileType.FILE) {
            //文件
            params.put("fileType", String.valueOf(3));
            params.put("fileName", fileInfo.getFileName() != null ? fileInfo.getFileName() : "file");
            url = fileInfo.getUploadFileUrl();
        }

        return DriveManager.getInstance().postRequest(params, url, fileInfo.getIconUrl()).map(new UploadInfoMapper(fileInfo))
                .subscribeOn(Schedulers.io());
    }



    /**
     * A null response or a null code passes through as success, returning fileInfo unchanged.
     */
    public static UploadFileInfo checkResult(UploadFileInfo fileInfo, LDResult respBean) throws Exception {

        //接口返回结果统一处理
        if (respBean != null && respBean.getCode() != null && respBean.getCode() != LDApi.getInstance().getSuccessCode()) {
            CloudDiskListener iCloudDiskListener = LDApi.getInstance().getLdCloudSdkCallBack();
            if (iCloudDiskListener != null && respBean.getMsg() != null) {
                iCloudDiskListener.showToast(respBean.getMsg());
            }
            // Throwing here fails the map step, which fails this file's stream; inside uploadAll's
            // concatMap, that error also ends the processing of the remaining files.
            throw new Exception(respBean.getMsg());
        }

        return fileInfo;
    }


    private Observable<UploadFileInfo> uploadFile(
            UploadFileInfo fileInfo, app.upload2.UploadCallback listener) {
        return Observable.<UploadFileInfo>create(emitter -> {
            if (emitter != null && !emitter.isDisposed()) {
                // The upload result arrives later through UploadCallback, which completes or fails
                // this emitter; nothing is started if the emitter is already disposed.
                UploadFactory.getInstance().uploadWithListener(fileInfo,new UploadCallback(UploadManager.this, listener, emitter));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Null entries are skipped, and a null or empty list gives 0; for example, sizes 100, null and
     * 250 sum to 350.
     */
    public  Long totalSize(List<UploadFileInfo> collection) {
        long size = 0L;
        if (collection == null || collection.isEmpty()) {
            return size;
        }

        for (UploadFileInfo uploadFileInfo : collection) {
            if (uploadFileInfo != null) {
                size += uploadFileInfo.getSize();
            }
        }
        return size;
    }

    public Observable<UploadFileInfo> uploadAll(
            List<UploadFileInfo> list, app.upload2.UploadCallback callback
    ) {
        // concatMap subscribes to the next file only after the previous file's chain completes, so
        // files are handled in list order, one at a time.
        return Observable.fromIterable(list).concatMap(uploadFileInfo -> uploadWithCheck(uploadFileInfo, callback)).compose(ioToMain());
    }
    public static <T> ObservableTransformer<T, T> ioToMain() {
        // Subscription and disposal happen on the io scheduler, while every emission is delivered
        // on the Android main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 判断Activity是不是在栈顶
     */
    public static boolean isTopActivity(Activity activity) {
        // The activity's own runtime class name is compared, so a subclass is matched under its
        // own name, not its parent's.
        return isActivityOnTop(activity, activity.getClass().getName());
    }

    /**
     * 判断传入的context是否在最顶端
     */
    public static boolean isActivityOnTop(Activity context, String activityName) {
        // A null activity or an empty name gives false without querying the system.
        if (context == null || TextUtils.isEmpty(activityName)) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Only the front task is requested, and its top activity's fully qualified class name must
        // equal activityName exactly.
        List<ActivityManager.RunningTaskInfo> info = manager.getRunningTasks(1);
        if (info != null && info.size() > 0) {
            ComponentName componentName = info.get(0).topActivity;
            if (componentName != null) {
                String className = componentName.getClassName();
                if (activityName.equals(className)) {
                    //当前处于顶部
                    return true;
                }
            }
        }
        return false;
    }

}
