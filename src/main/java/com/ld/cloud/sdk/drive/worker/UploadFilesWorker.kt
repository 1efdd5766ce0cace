/*
 * Uploads files in the background through WorkManager, one work request per file, all chained
 * under a single unique work name, with each request carrying its file info as JSON inside a tag.
 * A worker reads its own file back from those tags, runs the upload through UploadManager with
 * retries, and publishes progress both as WorkManager progress data and as one shared status
 * notification that shows an estimated remaining time. The companion object lists queued uploads
 * by querying that unique work by state and decoding the tags, sorted by a per-file enqueue stamp.
 * It also adds new files to the queue and cancels the queue. When an upload finally fails, the
 * remaining files are enqueued again, so one failure does not drop the rest of the queue.
 */
package com.ld.cloud.sdk.drive.worker

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.WorkerParameters
import callback.UploadFileProgressCallBack
import com.ld.cloud.sdk.base.bean.UploadFileCallBackBean
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.drive.R
import com.ld.cloud.sdk.drive.activity.TransmissionNotificationActivity
import event.EventTracker
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import upload.UploadManager
import app.ui2.ErrorLogUtils
import app.ui2.LogUtils
import app.ui2.TimeUtils
import app.ui2.fromJson
import app.ui2.getStringRes
import app.ui2.getStringResArgs
import app.ui2.toJson

/**
 * 文件上传
 * 通知栏显示状态和进度
 */
class UploadFilesWorker(
    val context: Context,
    workerParameters: WorkerParameters
) : RxWorker(context, workerParameters),
    UploadFileProgressCallBack {

    private val notificationManager =
        applicationContext
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Decoded once, when the worker is built; null if no tag decodes, in which case a list holding
     * null is passed to the upload.
     */
    private val uploadFileInfo: UploadFileInfo? = parseUploadFileInfoFromTags(tags)

    companion object {

        private var cachedUploadFiles: List<UploadFileInfo>? = null

        // The result is cached until uploads are enqueued again (enqueueUploads clears it), so
        // each transfer screen shows the queue of its own uploads.
        @Synchronized
        fun getOrLoadCachedUploads(context: Context): List<UploadFileInfo>? {
            if (cachedUploadFiles == null) {
                cachedUploadFiles = getActiveUploads(context)
            }
            return cachedUploadFiles
        }

        // Used as the unique work name rather than as a tag, so every upload request belongs to
        // one sequential chain.
        const val workerTag = "tag_upload_files_worker"

        // A file's tag is this prefix followed directly by its JSON, for example prefix + "{...}".
        const val fileInfoTag = "tag_upload_file_info"

        // Key in the progress Data; its value is the JSON of the latest UploadFileCallBackBean.
        const val progressArgument = "argument_progress"

        // Returns the first tag with the prefix whose remainder parses; a tag that fails to parse
        // is skipped, not fatal.
        fun parseUploadFileInfoFromTags(tags: Set<String>): UploadFileInfo? {
            for (tag in tags) {
                if (tag.isNotEmpty() && tag.startsWith(fileInfoTag)) {
                    try {
                        val json = tag.replace(fileInfoTag, "")
                        return fromJson(json, UploadFileInfo::class.java)
                    } catch (e: Throwable) {
                        // ignore
                    }
                }
            }
            return null
        }

        // getWorkInfos(...).get() blocks the calling thread until WorkManager answers. Any
        // exception returns what was gathered so far, and work items without a decodable tag are
        // left out.
        private fun getUploadFilesByStates(context: Context, states: List<WorkInfo.State>): List<UploadFileInfo> {
            val fileInfos = mutableListOf<UploadFileInfo>()
            try {
                val query = WorkQuery
                    .Builder.fromUniqueWorkNames(listOf(workerTag))
                    .addStates(states)
                    .build()
                val queueFiles = WorkManager.getInstance(context)
                    .getWorkInfos(query).get()
                for (item in queueFiles) {
                    val uploadFileInfo = parseUploadFileInfoFromTags(item.tags)

                    if (uploadFileInfo != null) {
                        fileInfos.add(uploadFileInfo)
                    }
                }
            } catch (e: Throwable) {
                // ignore
            }
            return fileInfos
        }

        // Matches on path with ==, so a null path on remove drops every active upload whose path
        // is also null.
        fun getActiveUploadsExcept(context: Context, remove: UploadFileInfo): List<UploadFileInfo> {
            return getActiveUploads(context).toMutableList().apply {
                removeAll { it.path == remove.path }
            }
        }

        // Cancels the whole chain, including a running upload, and clears the shared notification.
        fun cancelAllUploads(context: Context) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(notificationId)
            WorkManager.getInstance(context).cancelUniqueWork(workerTag)
        }

        // Returns the input unchanged when nothing is active or the input is null or empty. Files
        // with a null path are always kept, because they never count as a match.
        private fun excludeRunningUploads(context: Context, files: List<UploadFileInfo>?): List<UploadFileInfo>? {
            val runningUploads = getActiveUploads(context)
            if (runningUploads.isEmpty() || files.isNullOrEmpty()) {
                return files
            }
            val retainedFiles = ArrayList<UploadFileInfo>()
            for (file in files) {
                val exists = runningUploads.any { item -> file.path != null && item.path != null && file.path == item.path }
                if (!exists) {
                    retainedFiles.add(file)
                }
            }
            return retainedFiles
        }

        // If nothing is RUNNING, the still enqueued or blocked files are collected before the
        // chain is cancelled, then rebuilt ahead of the new files. This keeps their earlier order
        // and stops them from being lost by the cancel. The cache is cleared first so the next
        // read sees the new queue.
        fun enqueueUploads(context: Context, files: List<UploadFileInfo>?) {
            cachedUploadFiles = null
            val stagedFiles = mutableListOf<UploadFileInfo>()
            if (getRunningUploads(context).isEmpty()) {
                stagedFiles.addAll(getActiveUploads(context))
                cancelAllUploads(context)
            }

            if (files != null) {
                stagedFiles.addAll(files)
            }

            val queueFiles = excludeRunningUploads(context, stagedFiles)

            // Stamps give increasing values within a batch, e.g. at elapsedRealtime 5000 three
            // files get 5001, 5002, 5003, which getActiveUploads sorts back into this order.
            queueFiles?.forEachIndexed { index, file ->
                file.enqueue = SystemClock.elapsedRealtime() + index + 1

                val json = file.toJson()
                // Finished work stays queryable for at least a minute rather than being pruned at
                // once.
                val uploadFileWorkRequest = OneTimeWorkRequest.Builder(UploadFilesWorker::class.java)
                    .addTag(fileInfoTag + json)
                    .keepResultsForAtLeast(1, TimeUnit.MINUTES)
                    .build()
                // APPEND_OR_REPLACE adds the request after the current chain's last item, but
                // starts a new chain when that chain ended in failure or cancellation, so earlier
                // failures do not cascade into this file.
                WorkManager
                    .getInstance(context)
                    .enqueueUniqueWork(workerTag, ExistingWorkPolicy.APPEND_OR_REPLACE, uploadFileWorkRequest)
            }
        }

        const val maxProgress = 100

        const val channelId = "2" // 通知渠道id

        const val channelName = "cloud_disk" // 通知渠道名称

        // All upload workers share this id, so at most one upload notification is visible at a
        // time.
        const val notificationId = 1221 //通知id

        // Queue order: the stamp set in enqueueUploads, ascending.
        fun getActiveUploads(context: Context): List<UploadFileInfo> {
            return getUploadFilesByStates(context, listOf(WorkInfo.State.RUNNING, WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED))
                .sortedWith { first, second -> first.enqueue.compareTo(second.enqueue) }
        }

        fun getRunningUploads(context: Context): List<UploadFileInfo> {
            return getUploadFilesByStates(context, listOf(WorkInfo.State.RUNNING))
        }
    }

    /**
     * A new worker instance still has lastProgress 0, so the indeterminate notification is posted
     * before the upload starts.
     */
    override fun createWork(): Single<Result> {
        LogUtils.log("createWork:")
        if (lastProgress == 0) {
            makeStatusNotification()
        }

        // retry(5) resubscribes after errors, giving up to six attempts. toList waits for the
        // stream to complete before success is reported. Only the error left after the last retry
        // reaches onErrorReturn, which turns it into a failure result instead of an exception.
        return UploadManager.getInstance()
            .uploadAll(mutableListOf(uploadFileInfo), this)
            .retry(5)
            .toList()
            .map {
                EventTracker.getInstance().track("event_upload_file_success", uploadFileInfo)
                notificationManager.cancel(notificationId)
                Result.success()
            }.onErrorReturn {
                ErrorLogUtils.logError(
                    context.getStringRes(R.string.drive_upload_failed_please_try_again) + ":" + (it.message ?: "")
                )
                // Called while this worker is still RUNNING, so the active list it reads still
                // contains this file and excludes it by path.
                uploadFileFailed(context)
                EventTracker.getInstance().track("event_upload_file_failed", uploadFileInfo)
                notificationManager.cancel(notificationId)
                Result.failure()
            }
    }

    /**
     * RxWorker runs createWork's Single on this scheduler, keeping the blocking WorkManager
     * queries off the main thread.
     */
    override fun getBackgroundScheduler(): Scheduler {
        return Schedulers.io()
    }

    override fun onStopped() {
        super.onStopped()
    }

    /**
     * Last accepted remaining-time estimate in milliseconds; kept between updates and replaced
     * only by estimates above one second.
     */
    private var predictTimes = 0L

    /**
     * Time of the last progress sample that moved the estimate; it starts when the worker is
     * created.
     */
    private var lastUploadTimes = SystemClock.elapsedRealtime()

    /**
     * Baseline percentage for the rate estimate, and also the gate in uploadFileProgress for
     * dropping progress that goes backwards.
     */
    private var lastProgress = 0

    /**
     * Tapping opens the transmission screen in a new task. FLAG_MUTABLE is chosen only when both
     * the target SDK and the device are at least 31. At progress 0 the bar is indeterminate and
     * the text is empty.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun createNotificationForProgress(pri: Int, title: String, progressCurrent: Int): Notification {
        val resultIntent = Intent(applicationContext, TransmissionNotificationActivity::class.java)
        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        val flag =
            if (applicationContext.applicationInfo.targetSdkVersion >= 31 && Build.VERSION.SDK_INT >= 31) {
                PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

        val resultPendingIntent =
            PendingIntent.getActivity(applicationContext, 0, resultIntent, flag)


        // getPredictTimes runs while the title is built and advances lastProgress and
        // lastUploadTimes as a side effect.
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle("$title${getPredictTimes(progressCurrent)}")
            .setContentText(if (progressCurrent == 0) "" else context.getStringRes(R.string.drive_uploading) + "：$progressCurrent%")
            .setContentIntent(resultPendingIntent)
            .setPriority(pri)
            .setProgress(maxProgress, progressCurrent, progressCurrent == 0)

        val notificationIcon = LDApi.getInstance().notificationIcon
        if (notificationIcon != null) {
            builder.setSmallIcon(notificationIcon)
        }

        return builder.build()
    }

    /**
     * Falls back to a generic title when there is no file info or its name is null.
     */
    private fun getNotificationTitle(uploadFileInfo: UploadFileInfo?): String {
        return uploadFileInfo?.name ?: context.getStringRes(R.string.drive_upload_notification)
    }

    /**
     * Linear extrapolation from the last sample. For example, going from 20% to 30% in 4000 ms
     * gives 4000 * 70 / 10 = 28000 ms. A repeated or lower percentage leaves both the baseline and
     * the estimate unchanged.
     */
    private fun getPredictTimes(progress: Int): String {
        if (progress in 0..100) {
            val nowTimes = SystemClock.elapsedRealtime()
            val dTime = nowTimes - lastUploadTimes
            val dProgress = progress - lastProgress
            if (dTime > 0 && dProgress > 0) {
                val times = dTime * (100 - progress) / dProgress
                if (times > 1000) { // 预计剩余时间超过 1 秒时才更新
                    predictTimes = times
                }
                lastProgress = progress
                lastUploadTimes = nowTimes
            }
        }

        // The unit is chosen by size: under 60000 ms it is seconds, under 3600000 ms minutes,
        // otherwise hours. A value that converts to 0 yields an empty suffix.
        return when {
            predictTimes < 60 * 1000L -> {
                val seconds = TimeUtils.convert(predictTimes, 1000)
                if (seconds > 0) {
                    String.format(
                        context.getStringResArgs(
                            R.string.drive_completed_in_about_seconds,
                            seconds.toString()
                        )
                    )
                } else {
                    ""
                }
            }
            predictTimes < 60 * 60 * 1000L -> {
                val minutes = TimeUtils.convert(predictTimes, 1000 * 60)
                if (minutes > 0) {
                    context.getStringResArgs(
                        R.string.drive_completed_in_about_minutes,
                        minutes.toString()
                    )
                } else {
                    ""
                }
            }
            else -> {
                val hours = TimeUtils.convert(predictTimes, 1000 * 60 * 60)
                if (hours > 0) {
                    context.getStringResArgs(
                        R.string.drive_completed_in_about_hours,
                        hours.toString()
                    )
                } else {
                    ""
                }
            }
        }
    }

    /**
     * On Android O and later the channel is created with low importance and no lights, vibration
     * or sound before the first notification is posted.
     */
    private fun makeStatusNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_LOW

            val channel = NotificationChannel(channelId, channelName, importance)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }

        NotificationManagerCompat.from(context).notify(notificationId, createNotificationForProgress(NotificationCompat.PRIORITY_LOW, getNotificationTitle(uploadFileInfo), 0))
    }

    /**
     * Only positive, non-decreasing percentages are published. At 100 the notification is posted
     * and then cancelled in the same call.
     */
    override fun uploadFileProgress(uploadFileCallBackBean: UploadFileCallBackBean) {
        if (uploadFileCallBackBean.currentProgress > 0 && uploadFileCallBackBean.currentProgress >= lastProgress) {
            setProgress(uploadFileCallBackBean)
            notificationManager.notify(
                notificationId,
                createNotificationForProgress(NotificationCompat.PRIORITY_LOW, getNotificationTitle(uploadFileInfo), uploadFileCallBackBean.currentProgress))
        }

        if (uploadFileCallBackBean.currentProgress == 100) {
            notificationManager.cancel(notificationId)
        }
    }

    /**
     * Observers read this through WorkInfo progress; a serialization error only skips this one
     * update.
     */
    private fun setProgress(uploadFileCallBackBean: UploadFileCallBackBean) {
        try {
            val data = Data.Builder().putString(progressArgument, (uploadFileCallBackBean.toJson()))
                .build()
            setProgressAsync(data)
        } catch (e: Throwable) {
            // ignore
        }
    }

    /**
     * If other files remain, the whole chain, this worker included, is cancelled and those files
     * are enqueued again in queue order. If none remain, nothing is cancelled.
     */
    private fun uploadFileFailed(context: Context) {
        val runningUploads = getActiveUploads(context)
        val retainedUploads = mutableListOf<UploadFileInfo>()
        runningUploads.forEach {
            if (it.path != uploadFileInfo?.path) {
                retainedUploads.add(it)
            }
        }

        if (retainedUploads.isNotEmpty()) {
            WorkManager.getInstance(context).cancelUniqueWork(workerTag)
            enqueueUploads(context, retainedUploads)
        }
    }
}
