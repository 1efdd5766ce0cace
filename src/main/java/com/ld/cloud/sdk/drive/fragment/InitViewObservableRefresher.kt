/*
 * Turns a no-argument callback into a refresh of the fragment.
 */
package com.ld.cloud.sdk.drive.fragment

internal class InitViewObservableRefresher(private val fragment: UploadFileFragment) : () -> Unit {
    override fun invoke() {
        fragment.refresh()
    }
}
