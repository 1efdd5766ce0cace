/*
 * Builds one shared OkHttpClient the first time okHttpClient is read, through a lazily created
 * singleton instance. Interceptors from NetConfigManager are added first, then the resources
 * redirect, so the redirect sees each request after the configured interceptors have run. The
 * connect timeout comes from the net config when it provides one, otherwise the companion default
 * of 20 seconds. The read timeout is fixed at 120 seconds.
 */
package com.ld.network.base

import app.config.NetConfigManager
import com.ld.network.logging.Level
import app.host.HostConfig
import logging.LoggingInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * OkhttpClient：定制化，包含自定义拦截器
 */
class OkhttpClientHelper private constructor() {
    companion object {
        var connectTimeoutSeconds = 20
        const val readTimeoutSeconds = 120
        val instance: OkhttpClientHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OkhttpClientHelper()
        }
    }

    private val okHttpClientHolder = lazy {
        val builder = OkHttpClient.Builder()
        // A null config or a null interceptor list adds nothing here, and the same null config
        // makes the timeout below fall back to the default.
        NetConfigManager.fetchNetConfig()?.interceptors?.forEach {
            builder.addInterceptor(it)
        }
        // Requests to the resources host follow HostConfig (xd.res.base / xd.api.base).
        builder.addInterceptor(HostConfig.resourcesRedirect())
        // This overwrites the shared companion value, so after the build connectTimeoutSeconds
        // holds the timeout the client actually uses.
        connectTimeoutSeconds = NetConfigManager.fetchNetConfig()?.connectTimeout ?: connectTimeoutSeconds
        builder.apply {
            connectTimeout(connectTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            readTimeout(readTimeoutSeconds.toLong(), TimeUnit.SECONDS)
        }.build()
    }
    val okHttpClient: OkHttpClient by okHttpClientHolder

    private fun getHttpLoggingInterceptor(): LoggingInterceptor {
        return LoggingInterceptor.Builder() //是否开启日志打印
            .setEnabled(false) //打印的等级
            .setLevel(Level.BASIC) //打印类型
            .setLogLevel(4).setRequestTag("request") //request的Tag
            .setResponseTag("response") //Response的Tag
            .build()
    }
}
