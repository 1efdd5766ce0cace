/*
 * Shows the user's drive files in a list filtered to one tab type, and either pushes a tapped file
 * to a cloud device or, in delete mode, lets the user multi-select files and submit them for
 * deletion. initData reads the bundle built by newInstance, wires the click handlers for the
 * chosen show type and calls getMineFile. getMineFile fetches records from DriveManager, passes
 * them through filterTypeList (which sets fileType and btState) into the adapter, then
 * checkNotExitFile flags files that no longer exist. Push progress comes back as EventTracker
 * events that find the record by path, rewrite its btState and show a toast. The adapter's data,
 * the check box tag (used as the select-all flag) and pushRecordList are the state these paths
 * share.
 */
package com.ld.cloud.sdk.drive.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.CloudDiskDeviceInfo
import com.ld.cloud.sdk.base.bean.CloudDiskShowType
import com.ld.cloud.sdk.base.bean.MineFileBean
import com.ld.cloud.sdk.base.bean.MineFileRecord
import com.ld.cloud.sdk.base.bean.NotifyPushBean
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.base.net.LDApi
import com.ld.cloud.sdk.drive.R
import com.ld.cloud.sdk.drive.adapter.CloudDiskAdapter
import com.ld.cloud.sdk.drive.base.BaseActivity
import com.ld.cloud.sdk.drive.base.BaseFragment
import com.ld.cloud.sdk.drive.view.SelectDialog
import com.ruffian.library.widget.RTextView

import event.EventTracker
import app.callback.ResultCallback
import app.constants2.CloudDiskConfig
import drive.DriveManager
import app.drive.util.FileTypes
import app.drive.util.InstallErrors
import filecheck.FileCheckManager
import sdkcore.SdkContext
import app.ui2.FileUtils
import app.ui2.LogUtils
import utils.PackageUtils
import util.ToastUtil

/**
 * Configured only through the arguments bundle that newInstance builds; the layout and button
 * colours depend on the current LDApi drive type.
 */
class CloudDiskFragment : BaseFragment(false) {

    /**
     * Starts with null data; initData sets its cloudDiskShowType, and later visibility and click
     * logic read that value back from the adapter.
     */
    val cloudDiskAdapter by lazy { CloudDiskAdapter(null) }

    /**
     * Views are looked up lazily and used with ?. throughout, so an id missing from the inflated
     * layout just skips the call instead of crashing.
     */
    private val rvCloudDisk by lazy { findViewById<RecyclerView>(R.id.rv_cloud_disk) }

    private val checkBox by lazy { findViewById<ImageView>(R.id.check_box) }

    private val lineCheck by lazy { findViewById<LinearLayout>(R.id.line_check) }

    private val btnConfirm by lazy { findViewById<RTextView>(R.id.btn_confirm) }

    private val tvCheckNum by lazy { findViewById<TextView>(R.id.tv_check_num) }

    private val lineSelectCloudDisk by lazy { findViewById<ConstraintLayout>(R.id.line_select_cloud_disk) }

    /**
     * Holds the non-app records the user tapped to push; the whole list is handed to onFileBackup
     * when a plain-file push succeeds.
     */
    private val pushRecordList: MutableList<MineFileRecord> = arrayListOf()

    /**
     * Null unless the caller passed a device; both push-result listeners ignore events while it is
     * null.
     */
    private var cloudDiskDeviceInfo: CloudDiskDeviceInfo? = null

    /**
     * One of the TYPE_* constants; initData overwrites it from arguments, and Bundle.getInt yields
     * 0 (TYPE_ALL) when the key is absent.
     */
    var fileType = TYPE_ALL

    var cloudDiShowType = CloudDiskShowType.SHOW_CLOUD_DISK

    /**
     * These two tags on checkBox encode the select-all state; isCheckSelect compares against
     * checkedTag, so a null tag reads as unchecked.
     */
    private val checkedTag = "checked"

    private val normalTag = "normalTag"

    /**
     * Two layouts exist, one for LD_YUN_APP and one for every other drive type.
     */
    override fun getLayoutId(): Int {
        return if (LDApi.getInstance().ldDriveType == LDDriveType.LD_YUN_APP) {
            R.layout.drive_frag_cloud_disk_ld_yun
        } else {
            R.layout.drive_frag_cloud_disk
        }
    }

    override fun initView() {
        rvCloudDisk?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = cloudDiskAdapter
        }
        // The tag is still unset here, so this draws the unchecked radio image.
        setCheck()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Upload refreshes reload the list only in show mode; delete mode keeps its current
        // selection.
        addDisposable(EventTracker.listen("event_refresh_upload")
            .onReceive { msg ->
                if (isAdded && !isDetached && cloudDiShowType == CloudDiskShowType.SHOW_CLOUD_DISK) {
                    getMineFile()
                }
            }.subscribe())
        // Unlike the upload refresh, this reloads in every show mode.
        addDisposable(EventTracker.listen("event_clear_upload_query")
            .onReceive { msg ->
                if (isAdded && !isDetached) {
                    getMineFile()
                }
            }.subscribe())
        // A push result carries the pushed file's url, which changeHWState matches against each
        // record's path.
        addDisposable(EventTracker.listen("event_notify_push").onReceive { msg ->
            if (cloudDiskDeviceInfo != null && isAdded && !isDetached && msg is NotifyPushBean) {
                // code 0 = success (3), -2 = timeout (5), anything else = failure (4)
                changeHWState(
                    if (msg.code == 0) {
                        3
                    } else
                        if (msg.code == -2) {
                            5
                        } else {
                            4
                        }, msg.url ?: "", msg.msg ?: ""
                )
            }
        }.subscribe())
        // pushFile posts this event itself, so every push immediately marks its record as
        // installing (btState 2), but only while the fragment is visible.
        addDisposable(EventTracker.listen("event_push_INSTALLING").onReceive { msg ->
            if (cloudDiskDeviceInfo != null && isAdded && isVisible) {
                if (msg is MineFileRecord) {
                    updateInstalling(msg)
                }
            }
        }.subscribe())
    }

    override fun onDestroy() {
        // Released before super so DriveManager callbacks stop before the base teardown runs.
        DriveManager.getInstance().release()
        super.onDestroy()
    }

    override fun initData() {
        cloudDiskDeviceInfo = arguments?.getParcelable("skip_disk_device_info")
        // If the show type is missing, this block is skipped entirely: no item click listener is
        // set and the adapter keeps its default show type.
        arguments?.getSerializable("key_cloud_disk_show_type")?.also {
            if (it is CloudDiskShowType) {
                cloudDiShowType = it
            }
            cloudDiskAdapter.cloudDiskShowType = cloudDiShowType
            if (cloudDiShowType == CloudDiskShowType.DELETE_CLOUD_DISK) {
                // Delete mode starts with select-all unchecked.
                checkBox?.tag = normalTag
                cloudDiskAdapter.setOnItemClickListener { adapter, view, position ->
                    cloudDiskAdapter.changeStatus(position)
                    changeCheckStatus()
                }
                // The old state is read first; setCheck only redraws the current tag, then every
                // item is flipped to the opposite state and changeCheckStatus recomputes the tag
                // from counts. Example: 3 of 3 selected, tag checked, click,
                // selectOrUnSelectAll(false), 0 selected, tag normal.
                lineCheck?.setOnClickListener {
                    val checkSelect = isCheckSelect()
                    setCheck()
                    cloudDiskAdapter.selectOrUnSelectAll(!checkSelect)
                    changeCheckStatus()
                }
                // The confirm button uses the same gradient for normal and selected on
                // LD_XD_CLOUD, and distinct ones otherwise.
                btnConfirm?.helper?.apply {
                    setBackgroundColorNormalArray(
                        resources.getIntArray(
                            if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                                R.array.drive_xd_btn_start_to_end
                            } else {
                                R.array.drive_ld_normal_btn_start_to_end
                            }
                        )
                    )
                    setBackgroundColorSelectedArray(
                        resources.getIntArray(
                            if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                                R.array.drive_xd_btn_start_to_end
                            } else {
                                R.array.drive_ld_select_btn_start_to_end
                            }
                        )
                    )
                    setTextColorNormal(
                        ContextCompat.getColor(
                            SdkContext.getAppContext(),
                            if (LDApi.getInstance().ldDriveType == LDDriveType.LD_XD_CLOUD) {
                                R.color.drive_white
                            } else {
                                R.color.black
                            }
                        )
                    )
                }
                // Nothing is deleted without at least one selected item; otherwise a confirmation
                // dialog comes first.
                btnConfirm?.setOnClickListener {
                    val selectCloudDisk = cloudDiskAdapter.getSelectCloudDisk()
                    if (selectCloudDisk.size == 0) {
                        ToastUtil.showToast(getString(R.string.drive_toast_choice_one))
                    } else {
                        showDeleteFileTipDialog(selectCloudDisk)
                    }
                }
            }
            if (cloudDiShowType == CloudDiskShowType.SHOW_CLOUD_DISK) {
                cloudDiskAdapter.setOnItemClickListener { adapter, view, position ->
                    pushFileToDevice(cloudDiskDeviceInfo, position)
                }
            }
        }
        // The select-all bar is hidden in show mode and visible in any other mode.
        lineSelectCloudDisk?.visibility =
            if (cloudDiskAdapter.cloudDiskShowType == CloudDiskShowType.SHOW_CLOUD_DISK) {
                View.GONE
            } else {
                View.VISIBLE
            }
        arguments?.also {
            fileType = it.getInt("key_cloud_disk")
        }
        // The -1 fallback applies only when arguments is null; with arguments but no key, getInt
        // gives 0 and the loading dialog appears.
        val position = arguments?.getInt("skip_cloud_disk_tab_position") ?: -1
        if (position == 0) {
            showLoadingDialog()
        }
        // The loading dialog shown above is dismissed inside getMineFile's callback.
        getMineFile()
    }

    private fun isCheckSelect(): Boolean {
        return checkedTag == checkBox?.tag
    }

    /**
     * Tapping an index beyond the data or a record with no path does nothing. btState 3 or 5
     * (success or timeout) opens the device view through the SDK callback and closes the activity
     * without animation. btState 1 or 4 (initial or failure) starts a push. Any other state, such
     * as 2 while installing, is ignored.
     */
    private fun pushFileToDevice(info: CloudDiskDeviceInfo?, position: Int) {
        val data = cloudDiskAdapter.data
        if (data.size > position) {
            val mineFileRecord = data[position]
            val path = mineFileRecord.path
            if (path != null) {
                when (mineFileRecord.btState) {
                    3, 5 -> {
                        if (activity is BaseActivity) {
                            activity?.also {
                                val ylCloudSdkCallBack =
                                    LDApi.getInstance().ldCloudSdkCallBack
                                ylCloudSdkCallBack?.showDeviceInfo(it, info)
                                it.finish()
                                it.overridePendingTransition(0, 0)
                            }
                        }
                    }
                    1, 4 -> {
                        if (mineFileRecord.fileType != 1
                            && mineFileRecord.fileType != 4
                        ) {
                            // Only non-app records are collected, because app results take the
                            // install-toast branch in changeHWState and never reach onFileBackup.
                            pushRecordList.add(mineFileRecord)
                        }
                        // Status 2 is set by checkNotExitFile when the file is gone, so such
                        // records show a notice instead of pushing.
                        if (mineFileRecord.status != null && 2 == mineFileRecord.status) {
                            showExceptionFileTipDialog()
                            return
                        }
                        // A file whose extension is "1" needs an extra confirmation before
                        // pushing.
                        if ("1" == FileUtils.getFileExtension(
                                path
                            )
                        ) {
                            checkEnd1File(mineFileRecord)
                        } else {
                            pushFile(mineFileRecord)
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the record to the host through openFile, then posts the installing event that
     * updateInstalling uses to set btState 2.
     */
    private fun pushFile(mineFileRecord: MineFileRecord) {
        val isApp = mineFileRecord.fileType == 1 || mineFileRecord.fileType == 4
        val ylCloudSdkCallBack =
            LDApi.getInstance().ldCloudSdkCallBack
        ylCloudSdkCallBack?.openFile(activity, cloudDiskDeviceInfo, mineFileRecord)
        // The path!! is safe only because each caller reaches here from pushFileToDevice after its
        // null check on path.
        LogUtils.log((if (isApp) "安装中:" else "推送中:") + mineFileRecord.path!!)
        EventTracker.getInstance().post("event_push_INSTALLING", mineFileRecord)
    }

    /**
     * Other screens hear of the deletion through event_delete_files before the list reloads.
     */
    private fun refreshDeleteSuccess() {
        EventTracker.getInstance().post("event_delete_files", 0)
        ToastUtil.showToast(getString(R.string.drive_toast_delete_succeed))
        getMineFile()
    }

    /**
     * The checked image depends on drive type; LD_XD_CLOUD and LD_CLOUD have their own, and every
     * other type uses the yun-app image.
     */
    private fun setCheck() {
        checkBox?.also {
            val checkSelect = isCheckSelect()
            val id = if (checkSelect) {
                when (LDApi.getInstance().ldDriveType) {
                    LDDriveType.LD_XD_CLOUD -> R.drawable.radio_sel_xd
                    LDDriveType.LD_CLOUD -> R.drawable.radio_sel_cloud
                    else -> R.drawable.radio_sel_yun_app
                }
            } else {
                R.drawable.radio_nor_common
            }
            it.setImageResource(id)
        }
    }

    private fun showDeleteFileTipDialog(selectCloudDisk: List<MineFileRecord>) {
        val selectDialog = SelectDialog(true, true)
        selectDialog.setTitle(getString(R.string.drive_tip))
        selectDialog.setLeftText(getString(R.string.drive_cancel))
        selectDialog.setContentText(getString(R.string.drive_upload_delete_file_confirm))
        selectDialog.setRightText(getString(R.string.drive_confirm))
        selectDialog.setRightClickListener {
            showLoadingDialog()
            // Loading is shown before deletion. refreshDeleteSuccess reloads the list, which
            // cancels it. A failed delete cancels it and shows a toast.
            deleteFile(selectCloudDisk)
        }
        selectDialog.show(childFragmentManager, CloudDiskFragment::class.java.simpleName)
    }

    private fun showExceptionFileTipDialog() {
        // A single-button notice; the right button only dismisses it.
        val selectDialog = SelectDialog(false, true)
        selectDialog.setTitle(getString(R.string.drive_tip))
        selectDialog.setContentText(getString(R.string.drive_exception_dialog_tip))
        selectDialog.setRightText(getString(R.string.drive_ok))
        selectDialog.setRightClickListener {
            selectDialog.dismissDialog()
        }
        selectDialog.show(childFragmentManager, CloudDiskFragment::class.java.simpleName)
    }

    // Asks for confirmation before pushing a file whose extension is "1"
    private fun checkEnd1File(record: MineFileRecord) {
        val selectDialog = SelectDialog()
        selectDialog.setTitle(getString(R.string.drive_tip))
        selectDialog.setLeftText(getString(R.string.drive_cancel))
        selectDialog.setContentText(getString(R.string.drive_upload_end_one_file_tip))
        selectDialog.setRightText(getString(R.string.drive_continue))
        selectDialog.setRightClickListener {
            pushFile(record)
        }
        selectDialog.setLeftClickListener {
            selectDialog.dismissDialog()
        }
        selectDialog.show(childFragmentManager, CloudDiskFragment::class.java.simpleName)
    }

    /**
     * Works in two passes: the first keeps records whose extension type2Suffix accepts for this
     * tab, the second classifies them. TYPE_UNKNOWN forces fileType 1 and leaves btState alone,
     * while other tabs go through setFileType, which resets btState to 1, so push states from
     * earlier events do not survive a reload. A null input returns null, which reaches
     * adapter.setList.
     */
    fun filterTypeList(
        type: Int,
        fileRecords: List<MineFileRecord>?
    ): List<MineFileRecord>? {
        fileRecords ?: return null
        val newRecords = arrayListOf<MineFileRecord>()
        fileRecords.forEach {
            val fileExtension = FileUtils.getFileExtension(it.path)
            if (type2Suffix(fileExtension, type, it.packageName)) {
                newRecords.add(it)
            }
        }
        val showRecord = arrayListOf<MineFileRecord>()
        newRecords.forEach {
            if (type == TYPE_UNKNOWN) {
                it.fileType = 1
            } else {
                setFileType(it)
            }
            showRecord += it
        }
        return showRecord
    }

    /**
     * Only fileType 3 is reclassified; the checks run in sequence, so a record matching several
     * ends with the last match, for example both apk and archive gives 5. Example: fileType 3 and
     * an apk, so fileType 1 and btState 1.
     */
    private fun setFileType(mineFileRecord: MineFileRecord) {
        if (mineFileRecord.fileType == 3) {
            if (FileTypes.isApkRecord(mineFileRecord)) {
                mineFileRecord.fileType = 1
            }
            if (FileTypes.isXapkRecord(mineFileRecord)) {
                mineFileRecord.fileType = 4
            }
            if (FileTypes.isDocumentRecord(mineFileRecord)) {
                mineFileRecord.fileType = 2
            }
            if (FileTypes.isArchiveRecord(mineFileRecord)) {
                mineFileRecord.fileType = 5
            }
        }
        mineFileRecord.btState = 1
    }

    // Decides whether a file with the given extension belongs to the given tab type
    private fun type2Suffix(fileExtension: String, type: Int, packageName: String?): Boolean {
        when (type) {
            TYPE_APP -> {
                return CloudDiskConfig.INSTANCE.imageExtensions.contains(fileExtension.lowercase())
            }
            TYPE_DRIVE -> {
                return if (LDApi.getInstance().ldDriveType != LDDriveType.LD_CLOUD) {
                    CloudDiskConfig.INSTANCE.apkExtensions.contains(fileExtension.lowercase())
                } else {
                    CloudDiskConfig.INSTANCE.apkExtensions.contains(fileExtension.lowercase()) && !PackageUtils.isAppInstalled(
                        context,
                        packageName
                    )
                }
            }
            TYPE_OTHER -> {
                if (CloudDiskConfig.INSTANCE.apkExtensions.contains(fileExtension.lowercase())) {
                    return false
                }
                return if (CloudDiskConfig.INSTANCE.imageExtensions.contains(fileExtension.lowercase())) {
                    false
                } else {
                    true
                }
            }
            TYPE_UNKNOWN -> {
                return CloudDiskConfig.INSTANCE.apkExtensions.contains(fileExtension.lowercase()) && PackageUtils.isAppInstalled(
                    context,
                    packageName
                )
            }
            TYPE_ALL -> {
                return true
            }
        }
        return true
    }

    /**
     * The path match is case-sensitive; the return inside the inline forEachIndexed exits the
     * whole method, so only the first matching record not already at 2 changes.
     */
    private fun updateInstalling(mineFileRecord: MineFileRecord) {
        if (!mineFileRecord.path.isNullOrEmpty()) {
            cloudDiskAdapter.data.forEachIndexed { index, record ->
                if (mineFileRecord.path.equals(record.path, false)
                    && record.btState != 2
                ) {
                    record.btState = 2
                    cloudDiskAdapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * Select-all counts as checked only when the list is non-empty and every item is selected.
     * Example: 2 of 5 selected gives the label "(2)" with the normal tag; 0 selected shows the
     * bare label.
     */
    private fun changeCheckStatus() {
        val selectSize = cloudDiskAdapter.getSelectCloudDisk().size
        val totalSize = cloudDiskAdapter.data.size
        checkBox?.apply {
            tag = if (selectSize > 0 && selectSize == totalSize) {
                checkedTag
            } else {
                normalTag
            }
        }
        tvCheckNum?.text = "${getString(R.string.drive_select_all)} ($selectSize)"
        if (selectSize == 0) {
            tvCheckNum?.text = getString(R.string.drive_select_all)
        }
        setCheck()
    }

    /**
     * Runs on the UI thread and rechecks attachment there, since the event may arrive late. Every
     * record whose path equals url (case-sensitive) gets the new state.
     */
    private fun changeHWState(
        state: Int,
        url: String,
        msg: String
    ) {
        activity?.runOnUiThread {
            if (!isAdded || isDetached) {
                return@runOnUiThread
            }
            val data = cloudDiskAdapter.data
            if (data.isEmpty()) {
                return@runOnUiThread
            }
            for (type in data) {
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(type.path) && type.path != null && type.path.equals(
                        url,
                        false
                    )
                ) {
                    type.btState = state
                    cloudDiskAdapter.notifyDataSetChanged()
                    // A record counts as an app when fileType is 1 or 4, or when it has a package
                    // name other than "other"; apps get an install toast, and state 5 passes "-2"
                    // so InstallErrors produces its timeout message.
                    if (type.fileType == 1 || type.fileType == 4 || (!TextUtils.isEmpty(
                            type.packageName
                        ) && !type.packageName.equals("other", false))
                    ) {
                        ToastUtil.showToast(
                            if (state == 3) {
                                type.appName + getString(R.string.drive_install_success)
                            } else {
                                InstallErrors.getInstallErrorMessage(
                                    context,
                                    if (state == 5) {
                                        "-2"
                                    } else {
                                        msg
                                    }
                                )
                            }
                        )
                    } else {
                        // Backup is triggered only for a successful non-app push with a known
                        // device.
                        if (cloudDiskDeviceInfo != null && state == 3) {
                            val ylCloudSdkCallBack =
                                LDApi.getInstance().ldCloudSdkCallBack
                            ylCloudSdkCallBack?.onFileBackup(
                                cloudDiskDeviceInfo!!.deviceId.toString(),
                                url,
                                pushRecordList,
                                cloudDiskDeviceInfo!!
                            )
                        }
                        if (state == 5) {
                            ToastUtil.showToast(getString(R.string.drive_push_time_out_back_cloud_phone))
                        } else {
                            // A record without a file name is shown by its md5.
                            val fileName = type.fileName ?: type.md5
                            ToastUtil.showToast(
                                fileName + if (state == 3) {
                                    getString(R.string.drive_push_success)
                                } else {
                                    getString(R.string.drive_push_failed) + ":" + msg
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Page 0 is requested, and the exception is not inspected: on failure data is null and the
     * list is cleared to the empty view. Afterwards the loading dialog is closed, the selection
     * count is reset for the new list and the existence check starts.
     */
    private fun getMineFile() {
        DriveManager.getInstance().queryMineFile(0, object : ResultCallback<MineFileBean> {
            override fun onResult(data: MineFileBean?, e: LDException?) {
                cloudDiskAdapter.setEmptyView(R.layout.drive_item_empty_cloud_disk)
                cloudDiskAdapter.setList(filterTypeList(fileType, data?.records))
                cancelLoadingDialog()
                changeCheckStatus()
                checkNotExitFile()
            }
        })
    }

    /**
     * Sends the comma-joined ids through queryFile; an empty or null exception message counts as
     * success, anything else is shown as a toast.
     */
    private fun deleteFile(selectCloudDisk: List<MineFileRecord>) {
        DriveManager.getInstance().queryFile(getFileIdString(selectCloudDisk),
            object : ResultCallback<Any> {
                override fun onResult(data: Any?, e: LDException?) {
                    if (e?.message.isNullOrEmpty()) {
                        refreshDeleteSuccess()
                    } else {
                        cancelLoadingDialog()
                        ToastUtil.showToast(e?.message)
                    }
                }
            })
    }

    /**
     * Checks each record with a path not already flagged. The result may arrive off the main
     * thread, so the update is posted to the UI thread; a missing file gets status 2, is reported
     * by md5 through fetchDrive, and the list redraws.
     */
    private fun checkNotExitFile() {
        cloudDiskAdapter.data.forEach {
            val path = it.path
            if (path != null && it.status != 2) {
                FileCheckManager.getInstance().checkExist(path) { exist ->
                    activity?.runOnUiThread {
                        if (!exist) {
                            it.status = 2
                            DriveManager.getInstance().fetchDrive(it.md5)
                            LogUtils.log(":不存在:" + Thread.currentThread().name)
                            cloudDiskAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins record ids with commas and trims the trailing one. Example: ids 7 and 9 give "7,9"; a
     * null or empty list gives "".
     */
    private fun getFileIdString(selectCloudDisk: List<MineFileRecord>?): String {
        if (selectCloudDisk.isNullOrEmpty()) {
            return ""
        }
        val builder = StringBuilder()
        selectCloudDisk.forEach {
            builder.append(it.id).append(",")
        }
        val string = builder.toString()
        return if (string.isEmpty()) string else string.substring(0, string.length - 1)
    }

    /**
     * Tab types used by fileType and type2Suffix; TYPE_UNKNOWN selects installed apk files.
     */
    companion object {
        const val TYPE_UNKNOWN = -1
        const val TYPE_ALL = 0
        const val TYPE_DRIVE = 1
        const val TYPE_APP = 2
        const val TYPE_OTHER = 3

        /**
         * The bundle keys written here are the ones initData reads back, so a renamed key must
         * change in both places.
         */
        fun newInstance(
            type: Int,
            cloudDiskShowType: CloudDiskShowType,
            deviceInfo: CloudDiskDeviceInfo?,
            skipCloudDiskTabPosition: Int
        ): CloudDiskFragment {
            val bundle = Bundle()
            bundle.putInt("key_cloud_disk", type)
            bundle.putSerializable("key_cloud_disk_show_type", cloudDiskShowType)
            bundle.putParcelable("skip_disk_device_info", deviceInfo)
            bundle.putInt("skip_cloud_disk_tab_position", skipCloudDiskTabPosition)
            val fragment = CloudDiskFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
