/*
 * Fetches a device's preview bytes and reports them, or any failure, to that device's registered
 * callbacks on the main thread.
 */
package com.ld.lib_sdk.preview

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 添加设备：拉取预览并在主线程回调结果
suspend fun MultiPreviewLoader.addDevice(deviceId: String) {
    try {
        val bytes = fetchPreviewBytes(deviceId)
        withContext(Dispatchers.Main) {
            callbackMap[deviceId]?.onBytesSuccess?.invoke(bytes)
        }
        updateCacheTimestamp(deviceId)
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            // Every caught failure is reported with code -1, and handleDeviceError runs only after
            // the callback.
            callbackMap[deviceId]?.onError?.invoke(-1, e.message ?: "Unknown error")
        }
        handleDeviceError(deviceId, e)
    }
}
