/*
 * Supplies an UploadFileViewModel whenever invoked, with a new instance from each call.
 */
package com.ld.cloud.sdk.drive.fragment

import androidx.lifecycle.ViewModelProvider
import com.ld.cloud.sdk.drive.viewmodel.UploadFileViewModel

internal object UploadFileViewModelCreator : () -> UploadFileViewModel {
    override fun invoke(): UploadFileViewModel {
        // The factory builds the object by reflection without storing it anywhere, so
        // UploadFileViewModel needs a public no-argument constructor.
        return ViewModelProvider.NewInstanceFactory().create(UploadFileViewModel::class.java)
    }
}
