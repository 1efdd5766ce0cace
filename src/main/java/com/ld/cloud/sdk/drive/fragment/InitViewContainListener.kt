/*
 * Forwards a Boolean callback to an UploadFileFragment, showing its contain tip when true and
 * hiding it otherwise.
 */
package com.ld.cloud.sdk.drive.fragment

internal class InitViewContainListener(private val fragment: UploadFileFragment) : (Boolean) -> Unit {
    override fun invoke(contain: Boolean) {
        if (contain) {
            fragment.showContainTip()
        } else {
            fragment.hideContainTip()
        }
    }
}
