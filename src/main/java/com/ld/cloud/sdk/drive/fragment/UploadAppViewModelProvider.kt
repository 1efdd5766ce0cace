package com.ld.cloud.sdk.drive.fragment

import androidx.lifecycle.ViewModelProvider

import com.ld.cloud.sdk.drive.viewmodel.UploadAppViewModel

/**
 * Creates the [UploadAppViewModel] with the default new-instance factory.
 */
object UploadAppViewModelProvider : () -> UploadAppViewModel by {
    /**
     * Each call builds a new instance that is not held by any ViewModelStore, so it is not kept
     * across configuration changes.
     */
    ViewModelProvider.NewInstanceFactory().create(
        UploadAppViewModel::class.java
    )
}
