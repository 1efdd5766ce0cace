/*
 * Wraps a success handler, which restores the device's saved callbacks in callbackMap, forwards
 * the bytes, and then updates that device's cache timestamp.
 */
package com.ld.lib_sdk.preview

// 回调包装器
private class ForceRefreshDeviceSuccess(
    private val originalCallbacks: MultiPreviewLoader.DeviceCallbacks?,
    private val deviceId: String,
    private val onSuccess: (ByteArray) -> Unit
) : (ByteArray) -> Unit {
    override fun invoke(bytes: ByteArray) {
        originalCallbacks?.let {
            MultiPreviewLoader.callbackMap[deviceId] = it
        }
        onSuccess(bytes)
        MultiPreviewLoader.updateCacheTimestamp(deviceId)
    }
}
