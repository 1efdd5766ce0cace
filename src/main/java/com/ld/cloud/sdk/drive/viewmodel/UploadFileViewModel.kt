/*
 * Backs an upload screen: it lists files on external storage, keeps the user's selection in
 * mSelectMap, checks that selection against the remaining drive space, and tags each selected file
 * with a type before handing the list to observers. Results reach the UI through LiveData fields,
 * while listing and tagging run on the IO dispatcher and post back on Main. Nothing in this class
 * assigns availableSize, so uploadFiles depends on a caller setting it first. getYunPan fetches
 * drive info through a callback into yunPanLiveData.
 */
package com.ld.cloud.sdk.drive.viewmodel

import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResultCallback
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.UploadFileType
import com.ld.lib_common.bean.YunPan as YunPanBean
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.drive.R
import app.drive.util.IconSaver
import app.drive.util.FileLister as LDFileMgrUtil
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker
import drive.DriveManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdkcore.SdkContext
import upload.UploadManager
import util.ApkUtils
import app.ui2.ErrorLogUtils
import app.ui2.FileUtils
import app.ui2.getString as getResString
import java.io.File

/**
 * 上传文件的viewModel
 */
class UploadFileViewModel : ViewModel() {
    /**
     * Selected files keyed by a nullable string, so adding the same key again replaces the earlier
     * entry and the selection holds no duplicates.
     */
    val mSelectMap: HashMap<String?, UploadFileInfo> = HashMap()
    val fileMgr: LDFileMgrUtil =
        LDFileMgrUtil()
    val pathLiveData = MutableLiveData<String>()
    /**
     * Space limit used by uploadFiles; while it stays at zero, any selection with a positive total
     * size is rejected.
     */
    var availableSize: Long = 0
    val dealUploadInfoLiveData = MutableLiveData<List<UploadFileInfo>>()  // 处理选择文件
    val rootFile = Environment.getExternalStorageDirectory()
    var rootPath = Environment.getExternalStorageDirectory().absolutePath

    /**
     * Matched with ArrayList.contains, which uses exact, case-sensitive string equality against
     * these entries.
     */
    val pictureExtension = arrayListOf("jpeg", "png", "gif", "bmp", "jpg", "tif", "webp")

    val filesLiveData = MutableLiveData<List<UploadFileInfo>>()

    // 获取我的云盘
    val yunPanLiveData = MutableLiveData<YunPanBean>()
    fun getYunPan() {
        DriveManager.getInstance().queryYunPan(object : ResultCallback<YunPanBean?> {
            override fun onResult(resultData: YunPanBean?, e: LDException?) {
                // The exception is not checked, so whatever resultData arrives, null included, is
                // what observers receive.
                yunPanLiveData.value = resultData
            }
        })
    }

    /**
     * 检查是否有选中的文件中是否包含未改后缀的文件
     *
     * The callback receives true if a selected file has the extension [.1]
     */
    fun checkContainEnd1File(containEnd1Result: (contain: Boolean) -> Unit) {
        // An empty selection shows a toast and returns without ever calling containEnd1Result.
        if (mSelectMap.isEmpty()) {
            ErrorLogUtils.showToast(
                getResString(
                    SdkContext.getAppContext(),
                    R.string.drive_toast_choose_file
                )
            )
            return
        }
        val uploadFileInfos = mSelectMap.values
        var hasNo1 = false
        // The loop does not stop at the first match, so the result is true if any one selected
        // path ends in "1", for example a.txt plus b.1 gives true.
        for (uploadFileInfo in uploadFileInfos) {
            if ("1" == FileUtils.getFileExtension(uploadFileInfo.getPath())) {
                hasNo1 = true
            }
        }
        containEnd1Result(hasNo1)
    }

    /**
     * 查询本地文件
     */
    fun queryLocalFiles(storageNotAvailable: () -> Unit) {
        val state = Environment.getExternalStorageState()
        // Any state other than mounted, such as a read-only or removed card, stops the query
        // before any background work starts.
        if (Environment.MEDIA_MOUNTED != state) {
            ErrorLogUtils.showToast(getResString(
                SdkContext.getAppContext(),
                R.string.drive_upload_storage_not_available
            )
            )
            storageNotAvailable()
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val queryUploadFiles = fileMgr.listUploadFiles(rootFile)
            // LiveData.setValue must be called on the main thread, so the results are posted from
            // a child coroutine on Main.
            launch(Dispatchers.Main) {
                pathLiveData.setValue(rootFile.absolutePath)
                filesLiveData.setValue(queryUploadFiles)
            }
        }
    }

    /**
     * 获取总文件大小
     */
    fun getTotalSize(list: List<UploadFileInfo>): Long {
        // Plain sum of sizes; sizes of 10, 20 and 30 give 60, and an empty list gives 0.
        var totalSize: Long = 0
        for (uploadFileInfo in list) {
            totalSize += uploadFileInfo.getSize()
        }
        return totalSize
    }

    /**
     * 获取选中文件的总大小
     */
    fun getUploadFileSize(): Long {
        var totalSize: Long = 0
        for (uploadFileInfo in mSelectMap.values) {
            totalSize += uploadFileInfo.getSize()
        }
        return totalSize
    }

    /**
     * Checks space, then tags each selected file on IO and publishes the list; cancelLoading is
     * only called on the two early-exit paths.
     */
    fun uploadFiles(cancelLoading: () -> Unit) {
        // 判断当前选择的文件列表大小 + 队列中文件大小总和
        if (mSelectMap.isEmpty()) {
            cancelLoading()
            ErrorLogUtils.showToast(getResString(
                SdkContext.getAppContext(),
                R.string.drive_toast_choose_file
            )
            )
            return
        }
        // 当前上传文件大小
        val uploadFileInfos: MutableList<UploadFileInfo> = ArrayList()
        // Copies the map values into a new list, so later edits to mSelectMap do not change the
        // batch being processed.
        for (info in mSelectMap.values) {
            uploadFileInfos.add(info)
        }

        val currentTransferFileTotalSize = getTotalSize(uploadFileInfos)

        // 正在传输文件大小
        val transferFilesSize =
            UploadManager.getInstance().totalSize(
                UploadFilesWorker.getActiveUploads(
                    SdkContext.getAppContext()
                )
            )
        // Example: with availableSize 100, a 60-byte selection and 50 bytes already uploading, 100
        // < 110, so the upload is refused.
        if (availableSize < currentTransferFileTotalSize + transferFilesSize) {
            cancelLoading()
            ErrorLogUtils.showToast(
                getResString(
                    SdkContext.getAppContext(),
                    R.string.drive_upload_not_enough_storage_space
                )
            )
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            for (uploadFileInfo in uploadFileInfos) {
                val filePath: String = uploadFileInfo.getPath()
                val fileExtension = FileUtils.getFileExtension(filePath)
                // Files with no extension are skipped here but stay in the list posted at the end,
                // with their type left unchanged.
                if ((fileExtension == null || fileExtension.isBlank())) {
                    continue
                }
                if (pictureExtension.contains(fileExtension)) {
                    uploadFileInfo.setUploadFileType(UploadFileType.PICTURE)
                }
                if (fileExtension == "apk") {
                    //是APK文件
                    val apkInfo =
                        ApkUtils.getApkInfo(filePath)
                    // If the APK cannot be parsed, no icon, package name or version is set and the
                    // type stays as it was.
                    if (apkInfo != null) {
                        // The icon path is derived from the package name, so two APKs from the
                        // same package write to the same icon file.
                        val iconPath = (SdkContext.getAppContext().getFilesDir()
                            .getAbsolutePath() + File.separator + "appIcon"
                                + File.separator + "appIcon_" + apkInfo.getPackageName() + ".png")
                        IconSaver.saveIconToFile(
                            uploadFileInfo,
                            apkInfo.getIcon(),
                            iconPath
                        )
                        uploadFileInfo.setUploadFileType(UploadFileType.APK)
                        uploadFileInfo.setPackageName(apkInfo.getPackageName())
                        uploadFileInfo.setVersion(ApkUtils.getVersion(apkInfo))
                    }
                }
                if (fileExtension == "xapk") {
                    uploadFileInfo.setUploadFileType(UploadFileType.APK)
                    // Every xapk shares one icon path and the bundled upload_xapk_icon drawable,
                    // since no package information is read for them.
                    val iconPath = (SdkContext.getAppContext().getFilesDir()
                        .getAbsolutePath() + File.separator + "appIcon" + File.separator
                            + "appIcon_" + "xapk.png")
                    IconSaver.saveIconToFile(
                        uploadFileInfo,
                        ContextCompat.getDrawable(
                            SdkContext.getAppContext(),
                            R.mipmap.upload_xapk_icon
                        ),
                        iconPath
                    )
                }
            }
            // Publishes every selected file, including skipped ones, in map iteration order.
            launch(Dispatchers.Main) { dealUploadInfoLiveData.setValue(uploadFileInfos) }
        }
    }
}
