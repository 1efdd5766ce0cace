/*
 * Shows a screen that lists file uploads, sends the files from the launch intent to a background
 * work queue, and keeps the list in step with upload progress and result events. The intent extra
 * goes into the view model, then initData enqueues those files through UploadFilesWorker, fills
 * the adapter from its cached uploads and watches the unique work "tag_upload_files_worker" for
 * progress JSON. Success and failure events update the adapter and close the screen once no other
 * active upload remains, unless the notification guide dialog is showing. The
 * isShowNotificationDialog flag is shared between the dialog's listeners and those close checks.
 */
package com.ld.cloud.sdk.drive.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.drive.util.PermissionUtils
import event.EventTracker
import app.ui2.ErrorLogUtils
import util.JsonUtils
import app.storage.MmkvHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.UploadFileCallBackBean
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.UploadFileStatus
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.drive.R
import com.ld.cloud.sdk.drive.adapter.TransmitFileAdapter
import com.ld.cloud.sdk.drive.base.BaseActivity
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ld.cloud.sdk.drive.viewmodel.TransmissionViewModel
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker
import sdkcore.SdkContext

class TransmissionActivity : BaseActivity() {

    companion object {
        /**
         * Does nothing when activity is null; the list, which may itself be null, is stored under
         * "key_transmission", the same key that initView and initData read back.
         */
        fun start(activity: Activity?, fileInfo: ArrayList<UploadFileInfo>?) {
            if (activity != null) {
                val intent = Intent(activity, TransmissionActivity::class.java)
                intent.putExtra("key_transmission", fileInfo)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * 是否显示通知权限引导弹窗
     */
    private var isShowNotificationDialog = false

    /**
     * Built straight from NewInstanceFactory.create rather than through a provider bound to this
     * activity, so it is not kept in the activity's ViewModelStore and a recreated activity starts
     * with a fresh instance.
     */
    private val mViewModel by lazy { ViewModelProvider.NewInstanceFactory().create(TransmissionViewModel::class.java) }

    private val transmitFileAdapter by lazy { TransmitFileAdapter(null) }

    private val ivBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val rvTransmission by lazy { findViewById<RecyclerView>(R.id.rv_transmission) }

    override fun getLayoutId(): Int {
        return R.layout.drive_transmission
    }

    override fun initView() {
        ivBack.setOnClickListener { finish() }

        intent?.apply {
            val fileInfoArray = getParcelableArrayListExtra<UploadFileInfo>("key_transmission")
            if (fileInfoArray != null) {
                mViewModel.setFiles(fileInfoArray)
            }
        }

        rvTransmission.layoutManager = LinearLayoutManager(this@TransmissionActivity, RecyclerView.VERTICAL, false)
        rvTransmission.adapter = transmitFileAdapter
        // The empty layout appears whenever the adapter's list has no items.
        transmitFileAdapter.setEmptyView(R.layout.drive_item_empty_common)

        //保持屏幕亮屏
        window.apply { addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }

    override fun initData() {
        // Reads the same extra as initView and passes it to setFiles again, so uploadFiles below
        // works from this list through getFiles.
        val fileInfoArray = intent.getParcelableArrayListExtra<UploadFileInfo>("key_transmission")
        if (fileInfoArray != null) {
            mViewModel.setFiles(fileInfoArray)
        }
        // Uploads are queued before the permission check, so a guide dialog never delays the work
        // from starting.
        uploadFiles()
        checkNotificationPermission()
    }

    override fun setListener() {
        // 清除上传缓存
        addSubscription(EventTracker.listen("event_clear_upload_query")
            .onReceive {
                // While the guide dialog is up the screen stays open, so the dialog is not torn
                // down under the user.
                if (!isShowNotificationDialog) {
                    finish()
                }
            }.subscribe()
        )
        // 上传成功
        addSubscription(EventTracker.listen("event_upload_file_success")
            .onReceive { any ->
                if (any is UploadFileInfo) {
                    transmitFileAdapter.notifyUploadSuccess(any)
                    mViewModel.notifyChanged(true)
                    // The file that just finished is excluded, so an empty result means no other
                    // upload is still active.
                    val files = UploadFilesWorker.getActiveUploadsExcept(this@TransmissionActivity, any)
                    //不显示通知权限弹窗并且已经没有剩余的文件，界面销毁
                    if (files.isEmpty() && !isShowNotificationDialog) {
                        finish()
                    }
                }
            }.subscribe()
        )
        // 上传失败
        addSubscription(EventTracker.listen("event_upload_file_failed")
            .onReceive { any ->
                if (any is UploadFileInfo) {
                    transmitFileAdapter.notifyUploadFailed(any)
                    val files = UploadFilesWorker.getActiveUploadsExcept(this@TransmissionActivity, any)
                    //不显示通知权限引导弹窗并且已经没有剩余的文件，界面销毁
                    if (files.isEmpty() && !isShowNotificationDialog) {
                        finish()
                    }
                }
            }.subscribe()
        )
    }

    private fun requestNotificationPermission() {
        // Apps that target API 33 or above request POST_NOTIFICATIONS; otherwise this other
        // permission name is handed to XXPermissions.
        var permission = "android.permission.NOTIFICATION_SERVICE"
        if (application.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            permission = "android.permission.POST_NOTIFICATIONS"
        }
        XXPermissions.with(this@TransmissionActivity).permission(permission).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                // A grant that does not cover every requested permission sends the user to the app
                // settings; a denial is ignored.
                if (!allGranted) {
                    PermissionUtils.openSettings(this@TransmissionActivity)
                }
            }

            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
            }
        })
    }

    /**
     * 显示通知权限引导弹窗
     */
    private fun showNotificationPermissionGuide() {
        val selectDialog = SelectDialog()
        selectDialog.setTitle(getString(R.string.drive_authorization_application))
        // Only the LD_YUN_APP drive type gets the icon hint and its own content text; every other
        // type shares the general text.
        if (LDApi.getInstance().ldDriveType == LDDriveType.LD_YUN_APP) {
            selectDialog.setIconHint(getString(R.string.drive_notification_permission_hint))
            selectDialog.setContentText(getString(R.string.drive_notification_permission_ld_yun))
        } else {
            selectDialog.setContentText(getString(R.string.drive_notification_permission))
        }

        selectDialog.setLeftText(getString(R.string.drive_talk_about_it_later))
        selectDialog.setRightText(getString(R.string.drive_confirm))
        // 权限引导弹窗点击确认
        selectDialog.setRightClickListener { requestNotificationPermission() }
        // 权限引导弹窗消失
        selectDialog.setDismissListener { isShowNotificationDialog = false }
        selectDialog.setLeftClickListener { selectDialog.dismissDialog() }
        // Set before show so that the finish checks in setListener hold off while the dialog is
        // visible; the dismiss listener clears it again.
        isShowNotificationDialog = true
        selectDialog.show(supportFragmentManager, TransmissionActivity::class.java.simpleName)
    }

    /**
     * 上传文件
     */
    private fun uploadFiles() {
        // The adapter is then filled from the worker's cached uploads, not from the intent list.
        UploadFilesWorker.enqueueUploads(this, mViewModel.getFiles())
        transmitFileAdapter.setList(UploadFilesWorker.getOrLoadCachedUploads(this))
        val workManager = WorkManager.getInstance(this)
        // worker状态变化
        workManager.getWorkInfosForUniqueWorkLiveData("tag_upload_files_worker").observe(this) { workInfos ->
            for (workInfo in workInfos) {
                if (workInfo != null && workInfo.state == WorkInfo.State.RUNNING) {
                    try {
                        val progress = workInfo.progress
                        val uploadFileJson = progress.getString("argument_progress")
                        val bean = JsonUtils.fromJson(uploadFileJson, UploadFileCallBackBean::class.java)
                        if (bean != null) {
                            uploadProgress(bean)
                        }
                    } catch (e: Throwable) {
                        // 进度解析失败时忽略
                    }
                }
            }
        }
    }

    /**
     * 处理文件上传回调
     */
    private fun uploadProgress(uploadFileCallBack: UploadFileCallBackBean) {
        // While uploading, a progress of 100 counts as success for the item in tags; for example,
        // 42 only moves that item's bar to 42. Any other status counts as success when
        // errorMessage is null and as failure otherwise, and both use mUploadFileInfo instead of
        // tags.
        if (uploadFileCallBack.mUploadFileStatus == UploadFileStatus.UPLOADING) {
            val progress = uploadFileCallBack.currentProgress
            if (progress == 100) {
                transmitFileAdapter.notifyUploadSuccess(uploadFileCallBack.tags)
                mViewModel.notifyChanged(true)
            } else {
                transmitFileAdapter.updateProgress(uploadFileCallBack.tags, progress)
                mViewModel.notifyChanged(true)
            }
        } else {
            if (uploadFileCallBack.errorMessage == null) {
                transmitFileAdapter.notifyUploadSuccess(uploadFileCallBack.mUploadFileInfo)
            } else {
                transmitFileAdapter.notifyUploadFailed(uploadFileCallBack.mUploadFileInfo)
                // "RequestTimeTooSkewed" adds a log line about the device clock; other error
                // messages only mark the item as failed.
                when (uploadFileCallBack.errorMessage ?: "") {
                    "RequestTimeTooSkewed" -> {
                        ErrorLogUtils.logError("Please check if the local time is correct")
                    }
                }
            }
        }
    }

    /**
     * 检查通知权限
     */
    private fun checkNotificationPermission() {
        // Returns early when notifications are already enabled.
        val notificationManagerCompat = NotificationManagerCompat.from(this@TransmissionActivity)
        val isGranted = notificationManagerCompat.areNotificationsEnabled()
        if (isGranted) {
            return
        }

        // The guide is shown at most once: the stored flag becomes true right after the first
        // showing, so later launches skip it even if notifications are still off.
        val isShowGuide = MmkvHelper.getInstance().getBoolean("guide_notification_permission", false)
        if (!isShowGuide) {
            showNotificationPermissionGuide()
            MmkvHelper.getInstance().putBoolean("guide_notification_permission", true)
        }
    }

    override fun onDestroy() {
        // The refresh event is posted only when the view model reports uploaded files, which
        // notifyChanged(true) records on success and progress updates.
        if (mViewModel.hasUploadedFiles()) {
            EventTracker.getInstance().post("event_refresh_upload", 0)
        }
        super.onDestroy()
    }
}
