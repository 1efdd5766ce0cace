/*
 * Wraps an error handler so that the device's saved callbacks are put back into callbackMap before
 * the code and message are forwarded.
 */
package com.ld.lib_sdk.preview

private class ForceRefreshDeviceError(
    private val originalCallbacks: MultiPreviewLoader.DeviceCallbacks?,
    private val deviceId: String,
    private val onError: (Int, String) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(code: Int, msg: String) {
        originalCallbacks?.let {
            MultiPreviewLoader.callbackMap[deviceId] = it
        }
        onError(code, msg)
    }
}
