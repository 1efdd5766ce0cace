/*
 * Initializes the app's third-party SDKs and logging from one entry point, initSdk, which runs a
 * fixed sequence of private setup steps. Xlog is opened first, and getLogName builds its file name
 * from the current user, device model and process. The device model is stored in
 * BaseApplication.model before Bugly reads it. initLDCloudSDK is separate, is not called by
 * initSdk, and writes its logs to the same directory that getLogPath returns.
 */
package com.ld.lib_common.utils

import account.AccountCenter
import account.AdReporter
import account.UserManager
import analytics.LdAnalytics
import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.util.Log
import androidx.work.impl.utils.ProcessUtils
import app.chat.UnicornUtil
import app.device.util.FileUtils
import app.device.util.MediaUtils
import app.manager.TinkerPatchManager
import app.navigation.Navigator
import app.net.OkHttpConnection
import app.refresh.RefreshConfig
import base.DeviceInfo
import logging.Logger2
import com.ld.cloudsdk.entity.ClientType
import com.ld.cloudsdk.entity.SdkLogLevel
import com.ld.lib_base.application.BaseApplication
import com.ld.lib_common.network.NetworkInitHelper
import com.ld.lib_sdk.LDCloudSDK
import com.ld.lib_sdk.bean.LdCloudLogLevel
import com.ld.lib_sdk.listener.LdCloudLogger
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mars.xlog.Xlog
import device.DeviceUtils
import download.Downloader
import info.AppInfo
import okhttp3.OkHttpClient
import sdk.SdkConfig
import java.io.File

/**
 * 初始化第三方sdk管理类
 */
object SdkManageUtils {

    private const val TAG = "SdkManageUtils"

    // 日志文件名: [用户]_v版本[_机型][_进程后缀]
    @JvmStatic
    @SuppressLint("RestrictedApi")
    fun getLogName(): String {
        // Example: user name "u1", model "X1" and process "com.app:push" give "u1_v2.4.0_X1_push".
        // In the main process, with no user or model, the result is just "v2.4.0".
        val fileNameBuilder = StringBuilder()

        var userIdentity: String? = UserManager.getInstance().getUserName()
        // The user id is used only when the name is null. An empty name skips the id and also adds
        // no prefix.
        if (userIdentity == null) {
            userIdentity = UserManager.getInstance().getUserId()
        }
        if (userIdentity != null && userIdentity.isNotEmpty()) {
            fileNameBuilder.append(userIdentity).append("_")
        }
        fileNameBuilder.append("v").append("2.4.0")

        val phoneModel = BaseApplication.model
        if (phoneModel != null && phoneModel.isNotEmpty()) {
            fileNameBuilder.append("_").append(phoneModel)
        }

        // ProcessUtils is a restricted WorkManager API, which is why the lint suppression is on
        // this method.
        val processName = ProcessUtils.getProcessName(BaseApplication.getInstance())
        if (processName != null) {
            // A main process name has no colon, so it gets no suffix. For "pkg:remote", only the
            // segment after the first colon is appended.
            val parts = processName.split(":")
            val processSuffix = parts.getOrNull(1)
            if (processSuffix != null) {
                fileNameBuilder.append("_").append(processSuffix)
            }
        }

        return fileNameBuilder.toString()
    }


    /**
     * 账户sdk初始化
     */
    private fun initAccountSdk(application: Application, callback: () -> Unit) {
        // The callback is handed to AccountCenter as is, so AccountCenter decides when it runs.
        AccountCenter.initSdk(application, callback)
    }


    /**
     * 腾讯bugly log捕获
     */
    private fun initBugly(application: Application, model: String?) {
        // Any Throwable is caught here, so a Bugly failure does not stop the steps initSdk runs
        // after this one.
        try {
            /* 统计应用Crash信息 */
            CrashReport.setAppChannel(application, AppInfo.getChannel(application))
            CrashReport.initCrashReport(application, getBuglyAppID(), false)
            val userInfo = UserManager.getInstance().getUserId()
            if (userInfo != null) {
                CrashReport.setUserId(userInfo)
            }
            // The model parameter only acts as a switch. The value actually set is read again from
            // DeviceUtils.getModel().
            if (!TextUtils.isEmpty(model)) {
                CrashReport.setDeviceModel(application, DeviceUtils.getModel())
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun getBuglyAppID(): String {
        return "YOUR_BUGLY_APP_ID"
    }



    private fun initCacheQueryPath(application: Application) {
        // The cache dir string is joined directly, so it must already end with a separator.
        // initXLog and getLogPath rely on the same thing.
        val cacheDir: String =
            FileUtils.getCacheDir(application, null) + "ld_file_cache" + File.separator
        Logger2.e("CacheQuery path = $cacheDir")
        val file = File(cacheDir)
        if (!file.exists()) {
            file.mkdirs()
        }
        MediaUtils.scanFile(file)
    }

    private fun initDownLoader(application: Application) {
        val builder = OkHttpClient.Builder()
        // The connection factory is set on the instance before Downloader.init, so the
        // OkHttp-based connections are in place when init runs.
        Downloader.getInstance(application).setConnectionFactory(
            OkHttpConnection.OkHttpConnectionFactory(builder)
        )
        Downloader.init(application)
    }

    private fun initLdAnalytics(application: Application) {
        val userId = UserManager.getInstance().getUserId()
        Logger2.i(
            TAG,
            "initLdAnalytics: userIdEmpty=${userId.isNullOrEmpty()}"
        )
        LdAnalytics.getInstance()
            .setLogEnabled(true)
            .setChannel(AppInfo.getChannel(application))
            .setDeviceId(DeviceInfo.getDeviceId().toString())
            .setPlatform(DeviceInfo.getPlatform().toString())
            .setUserId(userId)
            .setAppVersion("2.4.0")
            .init(application)
        // This receives the same userId passed to analytics, which may be null or empty.
        AdReporter.ensureDailyEventSent(userId)
    }

    @JvmStatic
    fun initSdk(application: Application, fromAgree: Boolean) {
        Log.i(TAG, "initSdk: fromAgree=$fromAgree")
        //初始化Xlog
        initXLog(application)

        // initXLog has already run at this point, but BaseApplication.model is only assigned
        // below. The log file name therefore uses whatever model value existed before this call.
        Navigator.init(application)

        BaseApplication.model = DeviceUtils.getModel()

        //初始化网络框架
        NetworkInitHelper.init(application)


        RefreshConfig.initialize(application)

        initCacheQueryPath(application)

        // AdReporter is initialized before the account SDK because the account callback may call
        // reportActive.
        AdReporter.INSTANCE.initSdk(application)
        initAccountSdk(application) {
            // fromAgree changes only this branch: the activation report is sent only on the
            // agreement path.
            if (fromAgree) {
                AdReporter.reportActive()
            }
        }

        initBugly(application, BaseApplication.model)

        initDownLoader(application)
        TinkerPatchManager.getInstance().init(application)

        SdkConfig.builder()
            .setDebug(true)
            .setPackageName(application.getPackageName())
            .setVersionName("2.4.0")
            .setLogger { tag, msg -> Logger2.write(tag, msg) }
            .init()

        initLdAnalytics(application)
        UnicornUtil.configure(application)
    }

    private fun initXLog(application: Application) {
        // Both native libraries must be loaded before any Xlog call, or those calls fail to link.
        // c++_shared is loaded ahead of marsxlog.
        System.loadLibrary("c++_shared")
        System.loadLibrary("marsxlog")

        val path = FileUtils.getCacheDir(application, null)
        val logPath = "${path}log"
        val cachePath = "${path}files/xlog/"
        com.tencent.mars.xlog.Log.setLogImp(Xlog())
        Xlog.setConsoleLogOpen(false)
        // getLogName is evaluated once here, so the file name reflects the user and process at the
        // time initSdk runs.
        Xlog.appenderOpen(0, 0, cachePath, logPath, getLogName(), 0, "")

    }



    /**
     * This returns the same directory that initXLog uses as its log path.
     */
    fun getLogPath(application: Application): String {
        val path =
            FileUtils.getCacheDir(application, null)
        return path + "log"
    }

    fun initLDCloudSDK(application: Application) {
        LDCloudSDK.getInstance()
            .setUid(UserManager.getInstance().getUserId())
            .setToken(UserManager.getInstance().getToken())
            .setClientType(if (BaseApplication.isEmulator) ClientType.kSimulator.value else ClientType.KAndroid.value)
            .setLdCloudLogger(object : LdCloudLogger {
                override fun onLog(level: LdCloudLogLevel, tag: String, message: String) {
                    // The cloud SDK's level, tag and message are passed unchanged into Logger2.
                    Logger2.log(level, tag, message)
                }
            })
            .init(application, getLogPath(application), SdkLogLevel.kDebug)

    }
}
