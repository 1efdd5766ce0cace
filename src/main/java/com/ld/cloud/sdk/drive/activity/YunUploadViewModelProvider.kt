package com.ld.cloud.sdk.drive.activity

import androidx.lifecycle.ViewModelProvider

import com.ld.cloud.sdk.drive.viewmodel.YunUploadViewModel

/**
 * Creates the [YunUploadViewModel] with the default new-instance factory.
 */
object YunUploadViewModelProvider : () -> YunUploadViewModel by {
    /**
     * Each call builds a new instance that is not held by any ViewModelStore, so it is not kept
     * across configuration changes.
     */
    ViewModelProvider.NewInstanceFactory().create(
        YunUploadViewModel::class.java
    )
}
