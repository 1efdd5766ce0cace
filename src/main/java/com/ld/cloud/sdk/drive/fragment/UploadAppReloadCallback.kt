/*
 * Wraps UploadAppFragment.reload as a plain () -> Unit callback.
 */
package com.ld.cloud.sdk.drive.fragment

class UploadAppReloadCallback(private val fragment: UploadAppFragment) : () -> Unit by {
    fragment.reload()
}
