package com.ld.cloud.sdk.drive.worker;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.Boxing;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.drive.util.XapkPaths;

import app.ui2.FileUtils;
import app.ui2.LogUtils;
import app.ui2.ProcessUtils;
import com.blankj.utilcode.util.TimeUtils;

public final class XApkManagerWorker extends CoroutineWorker {
    @NotNull
    public static final Companion companion = new Companion(null);
    @NotNull
    public final Context context;

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @JvmStatic
        public final void start(@NotNull Context context) {
            Context applicationContext = context.getApplicationContext();
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(XApkManagerWorker.class).build();
            try {
                WorkManager.getInstance(applicationContext).enqueueUniqueWork("xapk-manager", ExistingWorkPolicy.KEEP, workRequest);
            } catch (Throwable th) {
                // ignored, as runCatching did
            }
        }
    }

    public XApkManagerWorker(@NotNull Context context, @NotNull WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    public static final boolean isXApkFile(File file) {
        return file.isFile() && Intrinsics.areEqual(FileUtils.getFileExtension(file), "xapk");
    }

    @JvmStatic
    public static final void start(@NotNull Context context) {
        companion.start(context);
    }

    @Override // androidx.work.CoroutineWorker
    @Nullable
    public Object doWork(@NotNull Continuation<? super ListenableWorker.Result> continuation) {
        Collection uploadTasks = UploadFilesWorker.Companion.getActiveUploads(this.context);
        // Uploads are still pending, so no cleanup this time
        if (uploadTasks != null && !uploadTasks.isEmpty()) {
            return ListenableWorker.Result.failure();
        }
        LogUtils.log("xapk-当前运行的进程: " + ProcessUtils.getCurrentProcessName(this.context));
        long availableBytes = FileUtils.getFsAvailableSize(this.context.getCacheDir().getPath());
        long unit = 1024;
        long availableGb = ((availableBytes / unit) / unit) / unit;
        LogUtils.log("xapk路径:" + XapkPaths.getXapkDir(this.context));
        Iterable totalXApkList = FileUtils.listFilesInDirWithFilter(XapkPaths.getXapkDir(this.context), XApkManagerWorker::isXApkFile);
        LogUtils.log("apk-total: " + totalXApkList);
        // The less free space there is, the sooner old xapk files are deleted
        int keepDays = availableGb < 5 ? 1 : availableGb < 10 ? 3 : availableGb < 15 ? 7 : availableGb < 20 ? 15 : 30;
        ArrayList deleteResults = new ArrayList();
        ArrayList expiredFiles = new ArrayList();
        Iterator iterator = totalXApkList.iterator();
        while (true) {
            boolean expired = false;
            if (!iterator.hasNext()) {
                break;
            }
            Object element = iterator.next();
            File file = (File) element;
            LogUtils.log("当前:" + file.getName() + ", modify: " + file.lastModified() + ", cur:" + System.currentTimeMillis());
            if (Math.abs(TimeUtils.getTimeSpan(file.lastModified(), System.currentTimeMillis(), 86400000)) >= keepDays) {
                expired = true;
            }
            if (expired) {
                expiredFiles.add(element);
            }
        }
        LogUtils.log("过滤xapk删除时间: " + keepDays + ", 符合时间的文件总数:" + expiredFiles.size());
        Iterator expiredIterator = expiredFiles.iterator();
        while (expiredIterator.hasNext()) {
            File expiredFile = (File) expiredIterator.next();
            Object deleteResult = null;
            Throwable exceptionOrNull = null;
            try {
                deleteResult = Boxing.boxBoolean(FileUtils.delete(expiredFile));
            } catch (Throwable th) {
                exceptionOrNull = th;
            }
            if (exceptionOrNull == null) {
                deleteResults.add(Boxing.boxBoolean(((Boolean) deleteResult).booleanValue()));
            }
            if (exceptionOrNull != null) {
                LogUtils.log("xapk管理文件删除失败: " + exceptionOrNull.getMessage());
            }
        }
        ArrayList deletedFiles = new ArrayList();
        Iterator resultIterator = deleteResults.iterator();
        while (resultIterator.hasNext()) {
            Object deleted = resultIterator.next();
            if ((Boolean) deleted) {
                deletedFiles.add(deleted);
            }
        }
        if (deletedFiles.size() == expiredFiles.size()) {
            return ListenableWorker.Result.success();
        }
        return ListenableWorker.Result.failure();
    }
}
