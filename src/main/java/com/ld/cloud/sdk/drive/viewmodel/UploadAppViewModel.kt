/*
 * Lists the apps on the device, lets the user pick some, and prepares the picked ones for upload
 * to the cloud drive. Installed non-system packages come from PackageManager and a second list
 * comes from AppListProvider. Both are posted through localAppLiveData, and getNode turns them
 * into list nodes according to uploadAppType, searchApp and selectAppMap. uploadApp checks free
 * space against yunPanLiveData's bean and saves each picked app's icon. Split APKs and apps with
 * OBB data are repacked into an xapk zip, and the result is posted to uploadAppList. The companion
 * fields are shared by every instance and cache the AppListProvider list between screens.
 */
package com.ld.cloud.sdk.drive.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.ResultCallback
import com.chad.library.adapter.base.entity.node.BaseNode
import com.ld.cloud.sdk.base.bean.LocalAppBean
import com.ld.cloud.sdk.base.bean.OBBInfo
import com.ld.cloud.sdk.base.bean.SplitApkInfo
import com.ld.cloud.sdk.base.bean.UploadAppType
import com.ld.cloud.sdk.base.bean.UploadFileInfo
import com.ld.cloud.sdk.base.bean.UploadFileType
import com.ld.cloud.sdk.base.bean.XApkManifest
import com.ld.cloud.sdk.base.bean.YunPanBean
import com.ld.cloud.sdk.base.bean.section.UploadAppRootNode
import com.ld.cloud.sdk.base.bean.section.UploadAppSecondNode
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.drive.R
import com.ld.cloud.sdk.drive.worker.UploadFilesWorker
import drive.DriveManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import registry.AppListProvider
import app.registry.ServiceRegistry
import sdkcore.SdkContext
import app.drive.util.VersionFormatter
import app.drive.util.XapkPaths
import tools.saveIconToFile
import upload.UploadManager
import util.AppDirs
import app.ui2.ErrorLogUtils
import util.FileUtils
import app.ui2.JsonUtils
import app.ui2.LogUtils
import util.TextFileUtils
import app.ui2.TimeUtils
import util.ZipUtils
import util.getResString
import java.io.File

internal class UploadAppViewModel : ViewModel() {
    /**
     * Carries the installed list and the AppListProvider list; queryInstalled and queryNoInstalled
     * set it on the main thread and getNode reads it.
     */
    val localAppLiveData = MutableLiveData<LocalAppBean>()
    /**
     * Set only by uploadApp, once icons are saved and xapks are built, with at most one entry per
     * package name.
     */
    val uploadAppList = MutableLiveData<ArrayList<UploadFileInfo>>()

    //应用上传的类型
    var uploadAppType = UploadAppType.LOCAL_APP

    /**
     * Case-insensitive substring filter on app names, used only in LOCAL_APP mode; an empty string
     * shows every app.
     */
    var searchApp = ""
    /**
     * Updated only when the drive query returns a bean; a failed query leaves the last value in
     * place.
     */
    val yunPanLiveData = MutableLiveData<YunPanBean>()

    //记录已选择的应用， key： path, value： UploadFileInfo
    val selectAppMap: MutableMap<String, UploadFileInfo?> = LinkedHashMap()

    fun getYunPan() {
        DriveManager.getInstance().queryYunPan(object : ResultCallback<YunPanBean> {
            override fun onResult(bean: YunPanBean?, e:  LDException?) {
                if (bean != null) {
                    yunPanLiveData.value = bean
                }
            }
        })
    }

    /**
     * 构建应用列表的节点
     */
    fun getNode(): List<BaseNode> {
        // If nothing has been loaded yet this is null, and every branch then yields empty lists,
        // with root titles ending in "(0)".
        val installation = localAppLiveData.value
        return when (uploadAppType) {
            UploadAppType.LOCAL_APP -> {
                mutableListOf<BaseNode>().apply {
                    // The second node argument is `size`, the count of nodes already added, so
                    // visible items are numbered 0, 1, 2… after filtering, unlike the
                    // forEachIndexed branches.
                    installation?.installedList?.forEach { info ->
                        if (searchApp.isNotEmpty()) {
                            if (info.name.lowercase().contains(searchApp.lowercase()).not()) {
                                return@forEach
                            }
                        }
                        // The selection flag is rebuilt from selectAppMap on each build, so picks
                        // survive a new search; an app with a null path is never shown as
                        // selected.
                        info.isSelected = info.path != null && selectAppMap.containsKey(info.path)
                        add(UploadAppSecondNode(info, size))
                    }
                }
            }

            // Two collapsible roots whose titles append the list's count, e.g. three installed
            // apps give "<installed label> (3)"; this mode ignores searchApp and does not refresh
            // isSelected.
            UploadAppType.LOCAL_AND_PACKAGE -> {
                listOf(
                    UploadAppRootNode(mutableListOf<BaseNode>().apply {
                        installation?.installedList?.forEachIndexed { index, info ->
                            add(UploadAppSecondNode(info, index))
                        }
                    }, SdkContext.getContext().getString(R.string.drive_upload_install) + " (" + (installation?.installedList?.size ?: 0) + ")"),
                    UploadAppRootNode(mutableListOf<BaseNode>().apply {
                        installation?.notInstalledList?.forEachIndexed { index, info ->
                            add(UploadAppSecondNode(info, index))
                        }
                    }, SdkContext.getContext().getString(R.string.drive_upload_not_install) + " (" + (installation?.notInstalledList?.size ?: 0) + ")")
                )
            }

            // Indexes here come from the unfiltered list, since no search filter applies.
            UploadAppType.INSTALLATION_PACKAGE -> {
                mutableListOf<BaseNode>().apply {
                    installation?.notInstalledList?.forEachIndexed { index, info ->
                        add(UploadAppSecondNode(info, index))
                    }
                }
            }
        }

    }

    /**
     * 获取上传应用的总大小
     */
    fun getTotalSize(): Long {
        // Every non-null entry's size ends up in the sum whatever its isSelected flag: 10 selected
        // plus 5 unselected returns 15; null entries add nothing.
        var selectedSize = 0L
        var unselectedSize = 0L
        selectAppMap.forEach { entry ->
            entry.value?.run {
                if (this.isSelected) {
                    selectedSize += this.size
                } else {
                    unselectedSize += this.size
                }
            }
        }

        return selectedSize + unselectedSize
    }

    /**
     * The parameter shadows the uploadAppType property; only LOCAL_AND_PACKAGE also loads the
     * AppListProvider list.
     */
    fun queryInstalled(uploadAppType: UploadAppType) {
        viewModelScope.launch(Dispatchers.IO) {
            queryInstalledResult().let { installedList ->
                val notInstalledList = if (uploadAppType == UploadAppType.LOCAL_AND_PACKAGE) {
                    ServiceRegistry.getService(AppListProvider::class.java).getInstalledApps(SdkContext.getContext())
                } else {
                    null
                }
                // LiveData.value may only be set on the main thread, so the result is handed over
                // from the IO coroutine.
                launch(Dispatchers.Main) {
                    localAppLiveData.value = LocalAppBean(installedList, notInstalledList)
                }
            }
        }
    }


    /**
     * 查询已安装应用
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun queryInstalledResult(): List<UploadFileInfo>? {
        val apps = ArrayList<UploadFileInfo>()
        // Returns null when the context has no PackageManager; the calls here block, which is why
        // queryInstalled runs it on Dispatchers.IO.
        val packageManager = SdkContext.getContext().packageManager ?: return null
        val packageInfoList = packageManager.getInstalledPackages(0)
        // OBB files for a package are looked up in <obbDirPath>/<packageName>, the parent of the
        // SDK's own OBB root being the shared OBB directory.
        val obbDirPath = File(AppDirs.getObbRoot(SdkContext.getContext())).parentFile?.path

        packageInfoList.forEach { packageInfo ->
            //判断是系统应用还是第三方应用
            if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                val app = UploadFileInfo().apply {
                    name = packageInfo.applicationInfo.loadLabel(SdkContext.getContext().packageManager).toString()
                    icon = packageInfo.applicationInfo.loadIcon(SdkContext.getContext().packageManager)
                    packageName = packageInfo.packageName
                    // sourceDir is the base APK, so size starts as the base APK alone.
                    path = packageInfo.applicationInfo.sourceDir
                    size = FileUtils.getSize(path)
                    fileName = FileUtils.getFileName(path)
                    uploadFileType = UploadFileType.APK
                    size = FileUtils.getSize(path)
                    fileName = FileUtils.getFileName(path)
                    version = VersionFormatter.formatPackageVersion(packageInfo)
                    uploadFileType = UploadFileType.APK
                    // Null when the package has no split APKs.
                    splitPath = packageInfo.applicationInfo.splitSourceDirs?.toList()
                    // sizeLength starts at the base APK size and then collects OBB and split
                    // sizes.
                    sizeLength = size
                    if (obbDirPath != null) {
                        val abPath = File(obbDirPath, packageInfo.packageName)
                        val isExistsOBB = abPath.exists()
                        if (isExistsOBB) {
                            val fileList = FileUtils.listFilesInDir(abPath)
                            val fileNameList = mutableListOf<String>()
                            // Each file's size is added to sizeLength, so after the loop it holds
                            // the APK size plus the sum of all OBB files.
                            fileList.forEach { file ->
                                sizeLength += FileUtils.getSize(file.path)
                                fileNameList.add(file.path)
                            }
                            obbPaths = fileNameList
                            LogUtils.d("当前包:" + packageInfo.packageName + ", 是否存在obb:" + isExistsOBB + ", pathList: " + fileNameList)
                        }
                    }
                    // For packages that will be repacked, size is replaced by the combined total
                    // so getTotalSize and the upload space check count every file; a plain APK
                    // keeps its own size and text.
                    if (isSplitApk || hasObbData()) {
                        val fileSize = size
                        // Each split's size is added to sizeLength, so size and ssize below hold
                        // the base APK plus all OBB files and split paths.
                        splitPath?.forEach{
                            sizeLength += FileUtils.getSize(it.toString())
                        }
                        size = sizeLength
                        ssize = TimeUtils.formatSize(sizeLength)
                    } else {
                        ssize = FileUtils.getSizeText(path)
                    }

                }
                apps.add(app)
            }
        }
        return apps
    }

    /**
     * 查询未安装的应用
     */
    fun queryNoInstalled() {
        viewModelScope.launch(Dispatchers.IO) {
            // needReload lives in the companion, so only the first call in the process queries
            // AppListProvider; later calls reuse sharedUploadAppList until needReload is set to
            // true again.
            if (needReload) {
                val list = ServiceRegistry.getService(AppListProvider::class.java).getInstalledApps(SdkContext.getContext())
                needReload = false
                sharedUploadAppList = list
            }
            launch(Dispatchers.Main) {
                // The installed list is null in this mode, so getNode shows only the second list.
                localAppLiveData.value = LocalAppBean(null, sharedUploadAppList)
            }
        }
    }

    //查询未安装
    fun queryUnInstall(context: Context): List<UploadFileInfo>? {
        // Returns null without a ContentResolver and an empty list when the cursor is null or
        // empty; files whose archive cannot be parsed are dropped by getApkInfo.
        val contentResolver = context.contentResolver ?: return null
        val apkInfoList = ArrayList<UploadFileInfo>()
        val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns._ID)
        // 设置查询条件，这里我们查询所有的APK文件
        val selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.apk' "
        val cursor =
            contentResolver.query(MediaStore.Files.getContentUri("external"), projection, selection, null, null)

        cursor?.let {
            if (it.moveToFirst()) {
                // Only the DATA column, the file path, is read; _ID is fetched but unused.
                val columnIndex = it.getColumnIndex(MediaStore.Files.FileColumns.DATA)

                do {
                    val filePath = it.getString(columnIndex)
                    val apkInfo = getApkInfo(context, filePath)
                    apkInfo?.let {
                        apkInfoList.add(apkInfo)
                    }
                } while (it.moveToNext())
            }
        }

        cursor?.close()

        return apkInfoList
    }

    fun getApkInfo(context: Context, absPath: String): UploadFileInfo? {
        val packageManager = context.packageManager ?: return null
        // getPackageArchiveInfo parses the file on disk and yields null for anything that is not a
        // readable APK.
        val packageInfo = packageManager.getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES)
            ?: return null
        val appInfo = packageInfo.applicationInfo
        // An archive's ApplicationInfo has no source paths, and setting them lets loadLabel and
        // getApplicationIcon read the label and icon from the file.
        appInfo.sourceDir = absPath
        appInfo.publicSourceDir = absPath
        val appName = appInfo.loadLabel(packageManager).toString()
        val icon = packageManager.getApplicationIcon(appInfo)
        return UploadFileInfo().apply {
            path = absPath
            this.icon = icon
            name = appName
            size = FileUtils.getSize(absPath)
            ssize = FileUtils.getSizeText(absPath)
            fileName = FileUtils.getFileName(absPath)
            packageName = appInfo.packageName
            version = VersionFormatter.formatPackageVersion(packageInfo)
            uploadFileType = UploadFileType.APK
            // The MD5 is computed over the whole file, so this is costly for large APKs; apps from
            // queryInstalledResult get no md5.
            md5 = FileUtils.getMd5(absPath)
        }
    }

    /**
     * The checks run on the caller's thread and call cancelLoading only on failure; on success the
     * caller learns the result through uploadAppList.
     */
    fun uploadApp(yunPanBean: YunPanBean, cancelLoading: () -> Unit) {
        if (selectAppMap.isEmpty()) {
            cancelLoading()
            ErrorLogUtils.report(SdkContext.getContext().getResString(R.string.drive_toast_choose_apply))
            return
        }
        //判断云盘容量是否足够
        val total = yunPanBean.size
        val used = yunPanBean.used
        val available = total - used //剩余=总量-使用
        // Queued upload tasks count against free space too: total 1000, used 700 leaves 300; picks
        // of 250 plus 100 already queued make 350, so the upload is refused.
        val totalFileSize = getTotalSize() + UploadManager.getInstance().totalSize(UploadFilesWorker.getUploadTasks(SdkContext.getContext()))
        if (available < totalFileSize) {
            cancelLoading()
            ErrorLogUtils.report(SdkContext.getContext().getResString(R.string.drive_upload_not_enough_storage_space))
            return
        }

        val uploadList = ArrayList<UploadFileInfo>()
        viewModelScope.launch(Dispatchers.IO) {
            // selectAppMap is a LinkedHashMap, so apps are prepared in the order they were picked.
            selectAppMap.forEach { (_, uploadFile) ->
                uploadFile?.let { info ->
                    val iconPath = "${SdkContext.getContext().filesDir.absolutePath}${File.separator}appIcon${File.separator}appIcon_${info.packageName}.png"
                    info.iconPath = iconPath
                    info.saveIconToFile(info.icon, iconPath)
                    // A null result, an xapk that could not be built, leaves that app out of the
                    // upload.
                    splitApk2XApk(info)?.let { uploadList.add(it) }
                }
            }
            //根据包名对所要上传的应用进行去重
            val map = uploadList.distinctBy { it.packageName }
            launch(Dispatchers.Main) {
                uploadAppList.value = ArrayList(map)
            }
        }
    }

    private fun splitApk2XApk(info: UploadFileInfo): UploadFileInfo? {
        // Split APKs and APKs with OBB data are repacked into an xapk; a plain APK keeps its path.
        // One that cannot be packed gives null and is not uploaded.
        if (info.isSplitApk || info.hasObbData()) {
            val xapkPath = generateXApkPath(info)
            if (!TextUtils.isEmpty(xapkPath)) {
                // The upload name is always base.xapk, while the local file keeps the
                // <packageName>_<version>.xapk name.
                info.fileName = "base.xapk"
                info.path = xapkPath
                // TextUtils.isEmpty returned false, so xapkPath is non-null at this point.
                info.size = FileUtils.getSize(xapkPath!!)
                info.ssize = FileUtils.getSizeText(xapkPath)
            } else {
                LogUtils.d("内部生成xapk出错")
                return null
            }
        }
        return info
    }

    /**
     * 将拆分apk与obb文件打包为xapk，返回其路径，失败时返回null
     */
    fun generateXApkPath(info: UploadFileInfo): String? {
        // An app with no splits and no OBB data is returned at its own path without packing.
        if (info.splitPath.isNullOrEmpty() && !info.hasObbData()) {
            return info.path
        }
        // Any exception while writing the manifest or zipping returns null, which splitApk2XApk
        // turns into a skipped app.
        try {
            val baseApkPath = info.path
            val packageName = info.packageName
            val name = info.name
            val version = info.version
            val splitApkInfoList = obtainSplitApkList(baseApkPath, info.splitPath)
            val baseApkSize = FileUtils.getSize(baseApkPath)
            val obbInfoList = obtainOBBInfoList(info)

            val manifest = XApkManifest(packageName, name, version, splitApkInfoList, baseApkSize, obbInfoList)
            val manifestContent = JsonUtils.toJson(manifest)

            // One manifest path is reused for every package and rewritten (append false) on each
            // call, before the zip that includes it.
            val manifestFilePath = XapkPaths.getXapkDir(SdkContext.getContext()) + "/manifest.json"
            FileUtils.ensureParentDir(manifestFilePath)
            TextFileUtils.writeText(manifestFilePath, manifestContent, false)
            val xapkDir = "${XapkPaths.getXapkDir(SdkContext.getContext())}${File.separator}${info.packageName}_${info.version}.xapk"

            // An existing xapk for the same package and version is reused as is, without rezipping
            // and without the manifest just written.
            if (FileUtils.isFileExists(SdkContext.getContext(), xapkDir)) {
                return xapkDir
            }

            // Zip contents in order: manifest, base APK, then every split and every OBB file.
            val filesToZip = listOf(
                manifestFilePath, baseApkPath
            ).plus(info.splitPath ?: emptyList())
                .plus(info.obbPaths ?: emptyList())

            val success = ZipUtils.zip(filesToZip, xapkDir)
            return if (success) {
                xapkDir
            } else {
                null
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Returns null when there are no OBB files; otherwise each file maps to its name and an
     * Android/obb/<packageName>/<name> location, e.g. main.obb for com.x gives
     * "Android/obb/com.x/main.obb".
     */
    private fun obtainOBBInfoList(info: UploadFileInfo): List<OBBInfo>? {
        val obbPaths = info.obbPaths
        if (obbPaths == null || obbPaths.isEmpty()) {
            return null
        }
        return obbPaths.map { path ->
            val name = FileUtils.getName(FileUtils.getFileByPath(path))
            OBBInfo(name, "Android/obb/${info.packageName}/$name")
        }
    }

    /**
     * The base APK is always the first entry and splits follow in their given order; a null or
     * empty split list yields just the base entry.
     */
    private fun obtainSplitApkList(base: String, split: List<String>?): List<SplitApkInfo> {
        val baseExtension = FileUtils.getExtension(base)
        val baseNameWithoutExtension = FileUtils.getNameWithoutExtension(base)
        // Each entry pairs the file name, rebuilt as name plus "." plus extension, with the bare
        // name.
        val baseSplitApkInfo = SplitApkInfo("$baseNameWithoutExtension.$baseExtension", baseNameWithoutExtension)

        if (split == null) {
            return listOf(baseSplitApkInfo)
        }

        val splitInfoList = split.map { path ->
            val extension = FileUtils.getExtension(path)
            val nameWithoutExtension = FileUtils.getNameWithoutExtension(path)
            SplitApkInfo("$nameWithoutExtension.$extension", nameWithoutExtension)
        }
        return listOf(baseSplitApkInfo) + splitInfoList
    }

    /**
     * Static state shared by all instances for the life of the process.
     */
    companion object {
        /**
         * 手机中的app是否需要重新读取
         */
        var needReload = true

        /**
         * 第一次读取后缓存的未安装应用列表，后续复用
         */
        var sharedUploadAppList: List<UploadFileInfo>? = null
    }
}
