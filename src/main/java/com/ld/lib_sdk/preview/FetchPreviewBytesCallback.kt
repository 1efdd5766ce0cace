/*
 * Bridges the SDK's PreviewCallback to a suspended coroutine, resuming it with a copy of the
 * preview bytes or with an exception.
 */
package com.ld.lib_sdk.preview

import com.ld.cloudsdk.Device
import com.ld.cloudsdk.callback.PreviewCallback
import com.ld.cloudsdk.entity.PreviewData
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

private class FetchPreviewBytesCallback(
    private val cont: CancellableContinuation<ByteArray>,
    private val device: Device
) : PreviewCallback {
    override fun onPreview(code: Long, msg: String?, data: PreviewData?) {
        try {
            if (code == 0L) {
                // The array is sized to remaining(), the bytes from position to limit; for
                // example, position 0 and limit 1024 give 1024 bytes.
                val bytes = data?.buffer?.let { buffer ->
                    ByteArray(buffer.remaining()).apply {
                        // Reading through duplicate() leaves the original buffer's position
                        // unchanged.
                        buffer.duplicate().get(this)
                    }
                } ?: throw IllegalStateException("Null preview data")
                cont.resume(bytes)
            } else {
                cont.resumeWithException(
                    MultiPreviewLoader.PreviewException(
                        code,
                        msg ?: "Unknown error"
                    )
                )
            }
        } catch (e: Exception) {
            // Also turns the null-data exception thrown above into a failed resume.
            cont.resumeWithException(e)
        }
    }
}
