/*
 * Loads one device's preview bytes within five seconds and turns the outcome into a DeviceResult
 * instead of throwing. On success, the device's cache timestamp is updated before the Success is
 * built. On any Throwable, including a timeout, the loader's error handler runs and an Error is
 * returned.
 */
package com.ld.lib_sdk.preview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

private class LoadDeviceBytesBlock(
    private val deviceId: String
) : suspend (CoroutineScope) -> MultiPreviewLoader.DeviceResult {
    override suspend fun invoke(scope: CoroutineScope): MultiPreviewLoader.DeviceResult {
        return try {
            val bytes = withTimeout(5000L) {
                MultiPreviewLoader.fetchPreviewBytes(deviceId)
            }
            MultiPreviewLoader.updateCacheTimestamp(deviceId)
            MultiPreviewLoader.DeviceResult.Success(deviceId, bytes)
        } catch (e: Throwable) {
            // A PreviewException supplies its own code and message. Anything else becomes -1 with
            // the exception's message, or "Unknown error" when that message is null.
            val (errorCode, errorMessage) = if (e is MultiPreviewLoader.PreviewException) {
                e.code to e.message
            } else {
                -1 to (e.message ?: "Unknown error")
            }
            MultiPreviewLoader.handleDeviceError(deviceId, e)
            MultiPreviewLoader.DeviceResult.Error(deviceId, errorCode.toString().toInt(), errorMessage)
        }
    }
}
