/*
 * Scans the device's image library through MediaStore, publishes the resulting pictures and the
 * cloud drive quota through two LiveData fields, and checks that quota before handing a selection
 * on for upload. The no-argument queryPictures runs the Context overload on an IO coroutine and
 * posts its list on the main thread. getYunPan fills yunPanLiveData from an asynchronous
 * DriveManager callback. uploadPictures takes a YunPanBean from the caller and invokes the
 * callback only when the free space covers both the new selection and the uploads already active.
 */
package com.ld.cloud.sdk.drive.viewmodel

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResultCallback
import app.ui2.ErrorLogUtils
import app.ui2.FileUtils
import app.ui2.getString as getString3
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.UploadFileType
import com.ld.lib_common.bean.YunPan as YunPanBean
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.drive.R
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker
import drive.DriveManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sdkcore.SdkContext as AppContext
import upload.UploadManager
import java.io.File
import java.util.ArrayList
import java.util.HashMap

class UploadPictureViewModel : ViewModel() {
    private val localPictureData = MutableLiveData<List<UploadFileInfo>?>()
    private val yunPanLiveData = MutableLiveData<YunPanBean>()

    fun getLocalPictureData(): MutableLiveData<List<UploadFileInfo>?> {
        return localPictureData
    }

    fun getYunPanLiveData(): MutableLiveData<YunPanBean> {
        return yunPanLiveData
    }

    /**
     * Sums the size of every entry, so an empty list gives 0; sizes 100 and 250 give 350.
     */
    fun getTotalSize(list: List<UploadFileInfo>): Long {
        var totalSize: Long = 0
        for (fileInfo in list) {
            totalSize += fileInfo.size
        }
        return totalSize
    }

    fun getYunPan() {
        DriveManager.getInstance()
            .queryYunPan(object : ResultCallback<YunPanBean?> {
                override fun onResult(result: YunPanBean?, e: LDException?) {
                    // Assigns the result whether or not e is set, so observers get whatever the
                    // callback passes, including null. setValue is used, which LiveData only
                    // permits on the main thread.
                    yunPanLiveData.value = result
                }
            })
    }

    /**
     * 查询手机所有图片
     */
    fun queryPictures(context: Context): List<UploadFileInfo> {
        val data: MutableList<UploadFileInfo> = ArrayList()

        //key:文件夹路径,value:图片的集合
        val folderMap = HashMap<String, MutableList<UploadFileInfo>>()

        val mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cr = context.contentResolver
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DISPLAY_NAME
        )
        // Six MIME-type placeholders are joined with OR, and they bind in order to the six
        // selectionArgs entries, so both lists must keep the same count.
        val selection =
            MediaStore.Images.Media.MIME_TYPE + "=? or " + "mime_type=? or " + "mime_type=? or " + "mime_type=? or " + "mime_type=? or " + "mime_type=?"

        val selectionArgs = arrayOf(
            "image/jpeg",
            "image/png",
            "image/gif",
            "image/bmp",
            "image/jpg",
            "image/tif"
        )
        //asc升序，desc降序
        val sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc"
        // Declared outside the try so the finally block can close it whether the query succeeds or
        // throws.
        var cursor: Cursor? = null;
        try {
            cursor = cr.query(mImageUri, projection, selection, selectionArgs, sortOrder)

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    val indexPath = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    val indexSize = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                    val indexName = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    // A row is skipped when any of the three columns is missing, which avoids
                    // reading a negative column index.
                    if (indexPath < 0 || indexSize < 0 || indexName < 0)
                        continue
                    //拿到路径
                    val path = cursor.getString(indexPath)
                    // The size is read as an Int, not a Long.
                    val size = cursor.getInt(indexSize)
                    val name = cursor.getString(indexName)
                    val suffix = FileUtils.getFileExtension(path)

                    data.add(
                        UploadFileInfo(
                            path,
                            size,
                            suffix,
                            name,
                            UploadFileType.PICTURE
                        )
                    )

                    //获取父文件的路径
                    val parentFile = File(path).parentFile
                    // Pictures are grouped by the absolute path of their parent directory; paths
                    // with no parent all share this one key.
                    var parentFilePath = ""
                    if (parentFile != null)
                        parentFilePath = parentFile.absolutePath
                    //存储对应关系
                    if (folderMap.containsKey(parentFilePath)) {
                        folderMap[parentFilePath]?.add(
                            UploadFileInfo(
                                path,
                                size,
                                suffix,
                                name,
                                UploadFileType.PICTURE
                            )
                        )
                    } else {
                        val list: MutableList<UploadFileInfo> = ArrayList()
                        list.add(
                            UploadFileInfo(
                                path,
                                size,
                                suffix,
                                name,
                                UploadFileType.PICTURE
                            )
                        )
                        folderMap[parentFilePath] = list
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception ends the scan, and the rows read before it are still returned in data.
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return data
    }

    fun queryPictures() {
        // The MediaStore query runs off the main thread, and only the finished list is handed
        // back.
        viewModelScope.launch(Dispatchers.IO) {
            val data = queryPictures(AppContext.getAppContext())
            // setValue must run on the main thread, so the result is posted through a
            // Main-dispatched child coroutine.
            launch(Dispatchers.Main) {
                localPictureData.value = data
            }
        }
    }

    fun uploadPictures(
        list: ArrayList<UploadFileInfo>,
        yunPanBean: YunPanBean,
        uploadCallBack: (ArrayList<UploadFileInfo>) -> Unit
    ) {
        // An empty selection shows a prompt and returns without calling uploadCallBack.
        if (list.isEmpty()) {
            ErrorLogUtils.showMessage(getString3(AppContext.getAppContext(),R.string.drive_toast_choose_picture1))
            return
        }
        val leftSize = yunPanBean.size - yunPanBean.used
        val totalSize = getTotalSize(list)
        val uploadTotalSize = UploadManager.getInstance()
            .totalSize(UploadFilesWorker.getActiveUploads(AppContext.getAppContext()))
        // Uploads still in progress count against the free space. For example, with size 1000 and
        // used 600, leftSize is 400; a 300 selection plus 150 already uploading needs 450, so the
        // request is rejected.
        if (leftSize < (totalSize + uploadTotalSize)) {
            ErrorLogUtils.showMessage(getString3(AppContext.getAppContext(),R.string.drive_upload_not_enough_storage_space))
            return
        }
        // Reached only when the selection is non-empty and the free space covers it, so the
        // callback gets the caller's list unchanged.
        uploadCallBack.invoke(list)
    }

}
