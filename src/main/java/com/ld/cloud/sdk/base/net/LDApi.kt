/*
 * Keeps one shared LDApi that takes its network and account settings from a static LDConfig, and
 * falls back to built-in defaults when there is no config or no value. The OkHttpClient is built
 * lazily on first access. setConfig and setDefaultConnectTimeout must therefore run before that
 * access for their interceptors and timeout to apply, and later changes do not rebuild the client.
 * The token and uid setters write through to the config. getBaseUrl throws instead of returning a
 * default.
 */
package com.ld.cloud.sdk.base.net

import com.ld.cloud.sdk.base.LDConfig
import com.ld.cloud.sdk.base.base.LDDriveType
import com.ld.cloud.sdk.base.bean.NotifyPushBean
import com.ld.cloud.sdk.base.internal.LDException
import com.ld.cloud.sdk.base.internal.LdCloudSdkCallBack
import com.ld.network.logging.Level
import logging.LoggingInterceptor
import com.ld.cloud.sdk.base.obs.Obs
import event.EventTracker
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * 实例类
 */
class LDApi private constructor() {

    /**
     * Interceptors from the config are added first, in list order, as application interceptors.
     * The HTTP logging interceptor runs later, as a network interceptor.
     */
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            config?.interceptors()?.forEach {
                addInterceptor(it)
            }
            // getDebugLogEnable returns false, so this level resolves to NONE and no bodies are
            // logged.
            val httpLoggingInterceptor = HttpLoggingInterceptor()
            // 网络拦截器，配置打印日志的Log
            httpLoggingInterceptor.setLevel(
                if (getDebugLogEnable()) HttpLoggingInterceptor.Level.BODY
                else HttpLoggingInterceptor.Level.NONE
            )
            addNetworkInterceptor(httpLoggingInterceptor)
            // The timeout is in seconds, and a value from the config wins over the companion
            // default. For example, with no config and no setDefaultConnectTimeout call, connect
            // is 30 s and read is the fixed 120 s.
            connectTimeout(
                (config?.connectTimeout() ?: getDefaultConnectTimeout()).toLong(),
                TimeUnit.SECONDS
            )
        }.readTimeout(
            READ_TIMEOUT.toLong(),
            TimeUnit.SECONDS
        ).build()
    }

    /**
     * Its enabled flag comes from the singleton's getDebugLogEnable, so obtaining it also creates
     * the instance if there is none yet.
     */
    private fun getHttpLoggingInterceptor(): LoggingInterceptor = LoggingInterceptor.Builder()
        .setEnabled(obtainInstance().getDebugLogEnable()) //是否开启日志打印
        .setLevel(Level.BASIC) //打印的等级
        .setLogLevel(android.util.Log.INFO) // 打印类型
        .setRequestTag("request")//request的Tag
        .setResponseTag("response")//Response的Tag
        .build()

    /**
     * 获取debug模式下是否开启网络日志输出，默认不输出
     */
    fun getDebugLogEnable(): Boolean {
        return false
    }

    /**
     * 获取成功的状态码
     */
    fun getSuccessCode(): Int {
        // Gives 0 when the config is null or has no code.
        return config?.succeedCode() ?: DEFAULT_SUCCESS_CODE
    }

    /**
     * 获取Token过期的状态码
     */
    fun getTokenInvalidCode(): Int {
        // Gives -3 when the config is null or has no code.
        return config?.tokenInvalidCode() ?: DEFAULT_TOKEN_INVALID_CODE
    }

    /**
     * 获取Token
     */
    fun getToken(): String {
        // Gives an empty string when no config is set or no token is stored.
        return config?.getToken() ?: ""
    }

    /**
     * 设置Token
     */
    fun setToken(token: String?) {
        // A null token is ignored, so the stored token stays, and nothing is saved while the
        // config is null.
        if (token != null) {
            config?.setToken(token)
        }
    }

    /**
     * 获取UID
     */
    fun getUid(): String {
        return config?.getUserId() ?: ""
    }

    /**
     * 设置Uid
     */
    fun setUid(uid: String?) {
        // Null handling matches setToken.
        if (uid != null) {
            config?.setUserId(uid)
        }
    }

    /**
     * 获取帮助中心Url
     * */
    fun getFaceBookUrl(): String{
        return config?.faceBookUrl() ?: ""
    }

    /**
     * 获取Obs实例
     * */
    val obs: Obs?
        get() = config?.obs()

    /**
     * 获取通知图标
     * */
    val notificationIcon: Int?
        get() = config?.notificationIcon()

    /**
     * 获取baseUrl
     * */
    fun getBaseUrl(): String{
        // Throws LDException when the config is null or its baseUrl is null, rather than falling
        // back.
        return  config?.baseUrl() ?: throw LDException("Set by calling LDConfig.Builder().setBaseUrl  in Application onCreate()")
    }
    /**
     * 获取ld网盘类型
     * */
    val ldDriveType: LDDriveType
        get() = config?.ldDriveType() ?: LDDriveType.LD_YUN_APP
    /**
     * 获取回调
     * */
    val ldCloudSdkCallBack: LdCloudSdkCallBack?
        get() = config?.ldCloudSdkCallback()

    /**
     * 推送埋点
     * */
    fun notifyPush(code: Int, url: String?, msg: String?){
        val bean = NotifyPushBean(code, url, msg)
        EventTracker.getInstance().post("event_notify_push", bean)
    }



    companion object {

        /**
         * The volatile field together with the synchronized obtainInstance keeps a single instance
         * across threads.
         */
        @Volatile
        private var INSTANCE: LDApi? = null

        /**
         * Exposed as a plain static field to Java, so it can also be assigned directly without
         * setConfig.
         */
        @JvmField
        var config: LDConfig? = null

        /**
         * Seconds, and used only when the config gives no connect timeout.
         */
        private var defaultConnectTimeout = 30

        /**
         * @return Int
         */
        fun getDefaultConnectTimeout(): Int {
            return defaultConnectTimeout
        }

        /**
         * @param config 连接超时时间（秒）
         */
        fun setDefaultConnectTimeout(config: Int) {
            defaultConnectTimeout = config
        }

        /**
         * @return LDApi，不存在时创建
         */
        @JvmStatic
        @Synchronized
        fun obtainInstance(): LDApi {
            if (INSTANCE == null){
                INSTANCE = LDApi()
            }
            return INSTANCE!!
        }

        /**
         * Same as obtainInstance(), under the name most callers use.
         */
        @JvmStatic
        fun getInstance(): LDApi = obtainInstance()


        /**
         * @param config LDConfig
         */
        @JvmStatic
        fun setConfig(config: LDConfig) {
            LDApi.config = config
        }

        private const val DEFAULT_SUCCESS_CODE = 0
        private const val DEFAULT_TOKEN_INVALID_CODE = -3


        const val MAIN_BASE_URL = "https://main.example/";
        const val SECONDARY_BASE_URL = "https://secondary.example/";
        const val CLOUD_BASE_URL = "https://cloud.example/";



        /**
         * Seconds, and not overridable by the config.
         */
        private const val READ_TIMEOUT = 120
    }
}
