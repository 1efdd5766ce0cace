/*
 * Fetches one device's preview bytes and passes them, or the failure, to the callback registered
 * for that device. The fetch runs in the caller's context, and only the callback call moves to the
 * main dispatcher.
 */
package com.ld.lib_sdk.preview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class ForceRefreshDeviceBlock(
    private val deviceId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val bytes = MultiPreviewLoader.fetchPreviewBytes(deviceId)
            withContext(Dispatchers.Main) {
                MultiPreviewLoader.accessCallbackMap()[deviceId]?.onBytesSuccess?.invoke(bytes)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                MultiPreviewLoader.accessCallbackMap()[deviceId]
                    ?.onError?.invoke(-1, e.message ?: "Unknown error")
            }
        }
    }
}
