/*
 * Holds process-wide SDK settings in one lazily created instance: app key, token, uid, client
 * type, logger, token format flag and default transport. Callers configure it through setters that
 * write to that shared instance and return it, so calls can be chained after getInstance(). init
 * only passes the application, log directory and level on to ClientAPI.init and stores nothing
 * here. Other code reads the values through the public getters.
 */
package com.ld.lib_sdk

import android.app.Application
import com.ld.cloudsdk.ClientAPI
import com.ld.cloudsdk.entity.ClientType
import com.ld.cloudsdk.entity.SdkLogLevel
import com.ld.cloudsdk.entity.TransportType
import com.ld.lib_sdk.listener.LdCloudLogger
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized

class LDCloudSDK private constructor() {
    companion object {
        @Synchronized
        @JvmStatic
        fun getInstance(): LDCloudSDK {
            // The lateinit check lets the first call create the instance, and @Synchronized keeps
            // two threads making their first call together from each building one.
            if (!::INSTANCE.isInitialized) {
                INSTANCE = LDCloudSDK()
            }
            return INSTANCE
        }

        @Volatile
        private lateinit var INSTANCE: LDCloudSDK
    }

    /**
     * 日志打印回调，便于输出日志
     */
    var ldCloudLogger: LdCloudLogger? = null
        private set

    /**
     * 应用key
     */
    var appkey: String = ""
        private set

    /**
     * 用户无关token
     */
    var token: String? = null
        private set

    /**
     * 用户的uid
     */
    var uid: String = ""
        private set

    /**
     * 客户端平台号
     */
    var clientType: Int = ClientType.KAndroid.value
        private set

    /**
     * token是否serialize
     */
    var isJsonToken: Boolean? = false

    /**
     * 默认传输层
     */
    var defaultTransferType = TransportType.Default

    /**
     * 去除Uid
     */
    fun clearUidToken() {
        // Only uid is reset to empty; token keeps its current value.
        this.uid = ""
    }

    fun init(application: Application, logDir: String, level: SdkLogLevel) {
        ClientAPI.init(application, logDir, level)
    }

    fun setAppKey(appkey: String?): LDCloudSDK {
        // A null key is ignored, so the earlier value stays, whereas setToken stores null as
        // given.
        if (appkey != null) {
            INSTANCE.appkey = appkey
        }
        return INSTANCE
    }

    fun setClientType(clientType: Int): LDCloudSDK {
        INSTANCE.clientType = clientType
        return INSTANCE
    }

    fun setDefaultTransportType(defaultTransferType: TransportType): LDCloudSDK {
        this.defaultTransferType = defaultTransferType
        return INSTANCE
    }

    fun setLdCloudLogger(ldCloudLogger: LdCloudLogger): LDCloudSDK {
        INSTANCE.ldCloudLogger = ldCloudLogger
        return INSTANCE
    }

    fun setToken(token: String?): LDCloudSDK {
        INSTANCE.token = token
        return INSTANCE
    }

    fun setUid(uid: String?): LDCloudSDK {
        // As in setAppKey, null leaves the current uid in place.
        if (uid != null) {
            INSTANCE.uid = uid
        }
        return INSTANCE
    }

    fun isJsonToken(isJsonToken: Boolean?): LDCloudSDK {
        INSTANCE.isJsonToken = isJsonToken
        return INSTANCE
    }
}
