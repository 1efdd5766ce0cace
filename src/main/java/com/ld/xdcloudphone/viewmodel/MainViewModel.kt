/*
 * Main-screen ViewModel that starts network calls in viewModelScope and publishes the update-check
 * and custom-global results through LiveData. It also caches client and VIP configuration and
 * copies update-response flags into BaseApplication statics before showing an update dialog. For
 * logs, addLog collects the files in a directory into a caller-owned list, and uploadLog zips that
 * list, uploads the zip and then deletes files. The dispose field is set from outside and released
 * in onCleared.
 */
package com.ld.xdcloudphone.viewmodel

import account.UserManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.device.util.DateUtils
import app.event.RxBus
import app.globalconfig.GlobalConfigManager
import app.storage.MmkvHelper
import helpers.TimeHelper
import com.blankj.utilcode.util.ZipUtils
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_base.bean.CustomGlobal
import com.ld.lib_base.ui.BaseViewModel
import com.ld.lib_common.bean.CardTypeOrder
import com.ld.lib_common.bean.UpdateRsp
import com.ld.lib_common.config.ClientConfigModel
import com.ld.lib_common.ui.fragment.UpdateDialogFragment
import com.ld.lib_common.utils.SdkManageUtils
import com.ld.lib_common.vip.VipModel
import com.ld.network.observer.StateLiveData
import com.ld.xdcloudphone.model.MainModel
import com.ld.obdeza.service.UploadHelper
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class MainViewModel : BaseViewModel<MainModel>() {

    var dispose: Disposable? = null
    var isFirst: Boolean = false
    private val vipModel: VipModel = VipModel()
    private val clientConfigModel: ClientConfigModel = ClientConfigModel()
    val checkUpdateLiveData = MutableLiveData<UpdateRsp>()
    //自定义全局接口
    val getCustomGlobalLiveData: StateLiveData<CustomGlobal> = StateLiveData()

    var isSplashActivityLauncherHome: Boolean = true

    private fun saveBuyOrder(value: String, key: String) {
        if (!TextUtils.isEmpty(value)) {
            // Splits on commas, so "a,b" is stored as ["a","b"]; an empty value is skipped rather
            // than stored as a single empty entry.
            val splis = value.split(",").toList()
            MmkvHelper.getInstance().putList(key, splis)
        }
    }

    private fun saveCardTypeOrder(types: List<CardTypeOrder>?) {

        if (types != null) {
            // The list and the time it was saved are written together, and only for a non-null
            // list, so the stored time always matches a stored list.
            MmkvHelper.getInstance().putList("buy_card_types", types)

            MmkvHelper.getInstance().putEncodedString(
                "pref_price_order_time", TimeHelper.currentTime()
            )
        }

    }

    fun checkUpdate() {
        viewModelScope.launch {
            // When mModel is null, null is posted, and observers must handle a missing response.
            checkUpdateLiveData.value = mModel?.checkUpdate(0)
        }
    }

    /**
     * 获取自定义全局
     */
    fun getCustomGlobalData() {
        viewModelScope.launch {
            val response = mModel?.getCustomGlobalData()
            // The value is posted even when null, so observers still get a result, but the global
            // config is only updated from a non-null response.
            getCustomGlobalLiveData.value = response
            if (response != null) {
                GlobalConfigManager.updateFromResult(response)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        dispose?.dispose()
    }

    fun queryGlobalConf() {
        // Client config and VIP data load in two independent coroutines that run concurrently;
        // within the second, the card config query starts only after the VIP list query returns.
        viewModelScope.launch {
            clientConfigModel.queryAndCacheClientConfig()
        }
        viewModelScope.launch {
            vipModel.queryAndCacheVipList()
            vipModel.queryAndCacheCardConf()
        }
    }

    fun update(manage: FragmentManager, updateRsp: UpdateRsp?) {
        updateRsp?.let {
            if (!it.qq_group_key.isNullOrEmpty()) {
                BaseApplication.XD_QQ_GROUP = it.qq_group_key
            }
            if (!it.qq_group_no.isNullOrEmpty()) {
                BaseApplication.qqGroupNo = it.qq_group_no
            }
            BaseApplication.honorChannelPass = it.is_honor_channel_pass
            BaseApplication.skip_safety_verify = it.skip_safety_verify
            // Only values above 1 are sent: 0 and 1 are skipped, while 5 is sent on event code 72.
            if (it.preview_interval_time > 0 && it.preview_interval_time != 1L) {
                RxBus.getInstance().send(
                    72,
                    it.preview_interval_time
                )
            }

            //显示更新
            if (it.version_code > 104) {
                // Reached only when version_code exceeds 104; the flag is set before the dialog is
                // shown.
                BaseApplication.isCheckUpdate = true
                val args = Bundle()
                args.putSerializable("update", it)
                UpdateDialogFragment.newInstance(args).show(manage, "update")
            }
        }
    }

    fun addLog(path: String, list: MutableList<File>) {
        // Flushes buffered log output first so the directory listing includes the latest entries.
        Logger2.flush(true)
        val file = File(path)
        //注意path需要为文件夹
        if (file.exists() && file.isDirectory) {
            // A null listing ends the method early; only direct child files are added, with no
            // recursion, and calling this twice with the same list adds duplicates.
            val files = file.list() ?: return
            for (filePath in files) {
                val fileItem = File(file, filePath)
                if (fileItem.isFile && fileItem.name.isNotEmpty()) {
                    list.add(fileItem)
                }
            }
        }
    }

    suspend fun uploadLog(files: List<File>) {
        val millis = System.currentTimeMillis()
        // The same instant is formatted two ways, compact and dashed; the dashed form names the
        // zip, and both forms decide which files survive cleanup.
        val dayUpload = DateUtils.formatMillis(millis, "yyyyMMdd")
        val timeZip = DateUtils.formatMillis(millis, "yyyy-MM-dd")
        //获取日志
        val logPath = SdkManageUtils.getLogPath(
            BaseApplication.applicationInstance
        )
        // Falls back to userId when userName is null.
        val zipFileName = "log-${
            UserManager.getInstance().userName ?: UserManager.getInstance().userId
        }_${Build.MODEL}_$timeZip.zip"
        val fileZip = File(logPath, zipFileName)
        //压缩更多日志
        val result = withContext(Dispatchers.IO) {
            try {
                ZipUtils.zipFiles(files, fileZip)
            } catch (ex: Exception) {
                Logger2.error("MainViewModel", "zip failure", ex)
                false
            }
        }
        if (!result) {
            return
        }
        UploadHelper.getInstance().upload(
            zipFileName,
            logPath
        ) { url, _ ->
            Log.d("MainViewModel", "uploadLog: url=$url")
            //清理日志文件
            for (file in files) {
                // Files whose names contain the current date in either format are kept, and all
                // others are deleted. The zip itself is removed after the upload callback runs.
                if (!file.name.contains(dayUpload) && !file.name.contains(timeZip)) {
                    file.delete()
                }
            }
            fileZip.delete()
        }
    }

}
