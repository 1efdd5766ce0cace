/*
 * Fetches temporary object-storage credentials as an Observable of ObsParam, reusing a cached
 * result while it is still valid. getObsParams first asks the server for its current time, and if
 * the stored expiry lies ahead of that time it re-emits the cached ObsParam. Otherwise it
 * generates a fresh AES key and IV, RSA-encrypts the key, AES-encrypts the request JSON, signs it
 * with the timestamp and a nonce, and posts it. The reply is decrypted with the same key and IV,
 * mapped to an ObsParam, and stored. The two volatile fields hold the cache shared by all callers
 * of the getInstance singleton.
 */
package com.ld.obdeza.obs

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ld.lib_common.net.SmileException
import com.ld.network.base.OkhttpClientHelper
import com.ld.network.entity.Result
import com.ld.obdeza.file.ObsParam
import io.reactivex.Observable
import logging.Logger2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import signing.SignUtils

class ObsCredentialManager private constructor() {
    /**
     * HTML escaping is off so characters such as < > = & stay literal in the JSON, because the
     * exact string built here is both signed and sent.
     */
    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    /**
     * Expiry of the cached credentials, in server-clock milliseconds; 0 means nothing has been
     * fetched yet.
     */
    @Volatile
    private var lastObsReqTime: Long = 0

    /**
     * Written only in doOnNext after a successful fetch, so it stays null until the first success.
     */
    @Volatile
    private var lastObsParam: ObsParam? = null

    /**
     * The lazy delegate builds the Retrofit client once, on first access, with the shared OkHttp
     * client and this class's Gson.
     */
    private val serviceDelegate by lazy {
        Retrofit.Builder()
            .client(OkhttpClientHelper.getInstance().getOkHttpClient())
            .baseUrl("https://api.cloudphone.example/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(ObsCredentialService::class.java)
    }

    private val service: ObsCredentialService
        get() = serviceDelegate

    // 时间同步方法
    private val systemMills: Observable<Result<String>>
        get() = service.systemMillis

    private fun obsEncryptVersion(): String{
        return "xdpro2"
    }

    // 随机字符串生成方法
    private fun randomString(length: Int): String {
        val charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..length).map { charset.random() }.joinToString("")
    }

    fun getObsParams(): Observable<ObsParam> {
        Logger2.log(TAG, "obs request")
        return systemMills.flatMap {
            // 解析系统时间
            if (!it.isOk) {
                return@flatMap Observable.error<ObsParam>(
                    SmileException(
                        it.code.toString(),
                        it.msg ?: "get system time failed"
                    )
                )
            }
            // A null time falls back to the device clock. A non-numeric string is still sent in
            // the header and signature as-is, while only nowValue falls back to the device clock.
            val systemMills = it.data ?: System.currentTimeMillis().toString()
            val nowValue = systemMills.toLongOrNull() ?: System.currentTimeMillis()
            // 检查缓存
            val cachedParam = lastObsParam
            // The cache is reused only while server time is before the stored expiry. For example,
            // nowValue 1,000,000 and lastObsReqTime 1,500,000 returns the cache with 500,000 ms
            // left.
            if (lastObsReqTime > 0 && nowValue < lastObsReqTime && cachedParam != null) {
                Logger2.log(TAG, "obs use cache, left time=${lastObsReqTime - nowValue}")
                return@flatMap Observable.just(cachedParam)
            }
            // Get ObsPolicyId
            val aesKey = CryptoHelper.generateAesKey(256)
            val secretKeyEncrypted = CryptoHelper.rsaEncrypt(
                data = aesKey.secretKey.encoded,
                publicKeyPem = CryptoHelper.getPublicKey()
            )
            val requestBody: ObsPolicyId = ObsPolicyId()
            val nonceStr = randomString(32)
            val jsonContent = gson.toJson(
                ObsInvalidRequest(
                    CryptoHelper.aesEncrypt(
                        gson.toJson(requestBody),
                        aesKey.secretKey,
                        aesKey.iv
                    )
                )
            )
            val request = jsonContent.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            // The signature covers the body JSON, then the timestamp, then the nonce, concatenated
            // in that order. Changing any of the three, or the order, changes the signature.
            val signature = SignUtils.sign(
                jsonContent + systemMills + nonceStr
            )
            service.requestObsParams(
                secretKeyEncrypted,
                systemMills,
                nonceStr,
                request,
                signature,
                obsEncryptVersion()
            ).map {
                // A non-OK result or empty data throws here, which RxJava turns into onError for
                // the subscriber.
                if (it.isOk && !it.data.isNullOrEmpty()) {
                    val data = CryptoHelper.aesDecrypt(it.data as String, aesKey.secretKey, aesKey.iv)
                    val obsInvalidResponse = gson.fromJson<ObsInvalidResponse>(
                        data,
                        ObsInvalidResponse::class.java
                    )
                    // Despite the name, this is an absolute expiry in milliseconds. For example,
                    // validSecond 3600 and nowValue 1,000,000 gives 4,600,000, stored as
                    // 4,605,000.
                    val validSecond = obsInvalidResponse.validSecond * 1000L + nowValue
                    lastObsReqTime = validSecond + 5000
                    Logger2.log(TAG, "obs cache time=${lastObsReqTime}")
                    val obsParam = ObsParam().apply {
                        ak = obsInvalidResponse.ak
                        sk = obsInvalidResponse.sk
                        token = obsInvalidResponse.token
                        bucket = obsInvalidResponse.bucket
                        endPoint = obsInvalidResponse.endPoint
                    }
                    obsParam
                } else {
                    throw SmileException(it.code.toString(), it.msg ?: "get obs params failed")
                }
            }.doOnNext {
                // Runs only for values emitted by a successful fetch, so an error leaves the
                // previous cache untouched.
                lastObsParam = it
                Logger2.log(TAG, "obs update cache")
            }
        }
    }

    companion object {
        private const val TAG = "ObsCredentialManager"

        /**
         * Instance for singleton pattern.
         */
        @Volatile
        private var instance: ObsCredentialManager? = null

        /**
         * Get the instance to avoid create instance duplicated.
         */
        @JvmStatic
        fun getInstance(): ObsCredentialManager {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from each creating one.
            return instance ?: synchronized(this) {
                instance ?: ObsCredentialManager().also { instance = it }
            }
        }
    }
}
