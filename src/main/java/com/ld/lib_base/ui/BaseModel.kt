/*
 * Adds one entry point, request. It passes showToast and the call block unchanged to the
 * repository's executeHttp and returns the response.
 */
package com.ld.lib_base.ui

import com.ld.network.base.BaseRepository
import com.ld.network.entity.ApiResponse

/**
 * Model base of the MVVM screens (see [BaseViewModel]): a [BaseRepository] whose calls run through
 * [request].
 */
open class BaseModel : BaseRepository() {

    /** Runs [block] through [executeHttp]; [showToast] shows failures to the user. */
    suspend fun <T : Any> request(showToast: Boolean, block: suspend () -> ApiResponse<T>): ApiResponse<T> {
        return executeHttp(showToast, block)
    }
}
