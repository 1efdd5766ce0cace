/*
 * Keeps its own copy of the files and a one-way flag; as a ViewModel, it outlives configuration
 * changes of the screen.
 */
package com.ld.cloud.sdk.drive.viewmodel

import androidx.lifecycle.ViewModel
import com.ld.cloud.sdk.base.bean.UploadFileInfo

/**
 * State of the transfer screen: the files handed to it to upload, and whether any upload finished
 * while it was open (then the drive screens are told to refresh when it closes).
 */
class TransmissionViewModel : ViewModel() {

    private val files = ArrayList<UploadFileInfo>()

    private var uploaded = false

    /** Replaces the files to upload with the given ones. */
    fun setFiles(list: List<UploadFileInfo>) {
        // Clearing first means repeated calls replace the files rather than append to them.
        files.clear()
        files.addAll(list)
    }

    /**
     * Callers get a copy and cannot change the stored list.
     */
    fun getFiles(): List<UploadFileInfo> = ArrayList(files)

    /** Records that an upload made progress to its end (true) while the screen was open. */
    fun notifyChanged(changed: Boolean) {
        // false never resets the flag, so once it is true it stays true.
        if (changed) {
            uploaded = true
        }
    }

    fun hasUploadedFiles(): Boolean = uploaded
}
