/*
 * Builds the shared network configuration once at application start and hands it to
 * NetConfigManager. The base URL, timeouts and result codes are fixed here. Every request passes
 * through three interceptors in order: one adding channel, user and client headers, then the
 * auto-login one, then the invalid-token one. A token-invalid result (code -3) triggers a logout
 * and closes every activity.
 */
package com.ld.lib_common.network

import account.AccountCenter
import account.UserManager
import android.app.Application
import app.auth.AutoLoginInterceptor
import app.auth.InvalidTokenInterceptor
import app.host.HostConfig
import app.ui3.ChannelUtils
import logging.Logger2
import kotlin.jvm.JvmStatic
import net.torranor.NetConfig
import app.config.NetConfigManager
import okhttp3.Interceptor
import com.blankj.utilcode.util.ActivityUtils

object NetworkInitHelper {
    private const val TAG = "NetworkInitHelper"

    /**
     * Set by the first token-invalid event and never cleared here, so it stays true for the rest
     * of the process.
     */
    private var isAutoLogin = false

    @JvmStatic
    fun init(application: Application) {
        val config = NetConfig.Builder()
            .baseUrl(HostConfig.getBaseUrl())
            .tokenInvalidCode(-3)
            .connectTimeout(10)
            .succeedCode(0)
            .exceptionCode(-100)
            .tokenInvalidAction {
                Logger2.w(TAG, "token invalid")
                // Only the first token-invalid event passes "-3" to logout. Every later one passes
                // null, so the first logout can be told apart from repeats.
                val code = if (!isAutoLogin) {
                    isAutoLogin = true
                    "-3"
                } else null
                AccountCenter.logout(application, code)
                ActivityUtils.finishAllActivities()
            }
            .addInterceptor(Interceptor { chain ->
                val requestBuilder = chain.request().newBuilder()
                requestBuilder.addHeader("X-Channel-Id", ChannelUtils.getChannelId().toString())
                requestBuilder.addHeader("X-Sub-Channel-Id", ChannelUtils.getSunChannelId().toString())
                // The user id and token headers are added only when the UserManager values are
                // non-null, so requests made before login carry neither.
                UserManager.getInstance().getUserId()?.let {
                    requestBuilder.addHeader("X-Uid", it)
                }
                UserManager.getInstance().getToken()?.let {
                    requestBuilder.addHeader("X-Token", it)
                }
                // These version and client-type headers are fixed strings, so they must be changed
                // by hand when the app version changes.
                requestBuilder.addHeader("versionCode", "104")
                requestBuilder.addHeader("X-Client-Version", "2.4.0")
                requestBuilder.addHeader("X-Client-Type", "ANDROID")
                chain.proceed(requestBuilder.build())
            })
            .addInterceptor(AutoLoginInterceptor())
            .addInterceptor(InvalidTokenInterceptor())
            .build()
        NetConfigManager.initialize(application, config)
    }
}
