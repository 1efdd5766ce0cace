/*
 * A lazily created singleton that stores preview bytes with cachePreviewImage and serves them back
 * through screenCap, both under cacheKey. screenCap looks up the cache on an IO thread, turns a
 * miss into an error and delivers either outcome on the main thread. ip and port appear only in
 * the error text.
 */
package com.ld.obdeza.service

import account.UserManager
import callback.ImageCallback
import com.blankj.utilcode.util.CacheMemoryUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Device previews (screenshots) of the phone list. A screenshot is taken by the cloud phone's
 * streaming service at ip:port; that renderer is not part of this build, so a request answers the
 * preview cached for the device, or an error when there is none. Previews are cached in memory under
 * "<userId>_<deviceId>", the key the list adapters read.
 */
class HWFactory private constructor() {

    companion object {
        private val sInstance by lazy { HWFactory() }

        @JvmStatic
        fun getInstance(): HWFactory = sInstance

        /**
         * Scale and JPEG quality (percent) of the previews for a quality level: 0 low, 1 standard
         * (the default), 2 high.
         */
        @JvmStatic
        fun getQuality(quality: Int): Pair<Float, Int> = when (quality) {
            // Levels other than 0 and 2, including negative ones, fall back to standard, so
            // getQuality(5) gives (50f, 50).
            0 -> Pair(30f, 30)
            2 -> Pair(80f, 80)
            else -> Pair(50f, 50)
        }

        @JvmStatic
        fun cacheKey(deviceId: String): String = UserManager.getInstance().userId.toString() + "_" + deviceId
    }

    /**
     * Requests a width x height preview of the device; the callback runs on the main thread with the
     * image bytes, or with an error after at most timeoutMs.
     */
    fun screenCap(
        ip: String?, port: String?, deviceId: String, width: Int, height: Int, isThumbnail: Boolean,
        timeoutMs: Long, callback: ImageCallback<ByteArray>
    ): Disposable {
        // A cache miss throws inside fromCallable, which Rx turns into onError, so the callback
        // receives null and the exception. Disposing the returned Disposable stops the callback
        // from running.
        return Observable.fromCallable {
            CacheMemoryUtils.getInstance().get<ByteArray>(cacheKey(deviceId))
                ?: throw IllegalStateException("no preview of device $deviceId at $ip:$port")
        }
            .timeout(timeoutMs, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onResult(it, Throwable("ok")) }, { callback.onResult(null, it) })
    }

    /** Keeps the preview of the device for the next list binding. */
    fun cachePreviewImage(source: ByteArray?, deviceId: String): Disposable {
        if (source == null) {
            // A null preview is ignored, and anything already cached for the device stays.
            return Disposables.disposed()
        }
        // The put happens synchronously, so the returned Disposable is already disposed and there
        // is nothing to cancel.
        CacheMemoryUtils.getInstance().put(cacheKey(deviceId), source)
        return Disposables.disposed()
    }
}
