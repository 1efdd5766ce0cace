/*
 * Hands a batch of per-device results to each device's registered callbacks, in list order.
 */
package com.ld.lib_sdk.preview

import kotlinx.coroutines.CoroutineScope

private class LoadDevicesResultsBlock(
    private val results: List<MultiPreviewLoader.DeviceResult>
) : suspend (CoroutineScope) -> Unit {
    /**
     * No dispatcher switch happens here, so the caller's context decides which thread the
     * callbacks run on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A Success passes its bytes to onBytesSuccess, and an Error passes its code and message
        // to onError. A device with no entry or a null handler is skipped.
        results.forEach { result ->
            when (result) {
                is MultiPreviewLoader.DeviceResult.Success -> {
                    MultiPreviewLoader.accessCallbackMap()[result.deviceId]
                        ?.onBytesSuccess?.invoke(result.data)
                }

                is MultiPreviewLoader.DeviceResult.Error -> {
                    MultiPreviewLoader.accessCallbackMap()[result.deviceId]
                        ?.onError?.invoke(result.code, result.message)
                }
            }
        }
    }
}
