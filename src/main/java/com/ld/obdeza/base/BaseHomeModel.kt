package com.ld.obdeza.base

import com.ld.lib_base.ui.BaseModel
import app.host.HostConfig
import app.network3.ApiClient
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import handler.HttpErrorHandler

/**
 * Repository base of the com.ld.obdeza models (and MainModel): hands out the main REST service
 * and runs its calls.
 */
open class BaseHomeModel : BaseModel() {

    /**
     * The main REST service, on the base URL of [HostConfig.getBaseUrl] as it is now (Retrofit
     * clients are cached per base URL by [ApiClient]).
     */
    fun getApiService(): CloudApiService =
        ApiClient.getForBaseUrl(HostConfig.getBaseUrl()).createService(CloudApiService::class.java)

    val cloudApiService: CloudApiService
        get() = getApiService()

    val cloudApi: CloudApiService
        get() = getApiService()

    fun cloudApi(): CloudApiService = getApiService()

    /**
     * Runs one request and sorts its outcome, as BaseRepository.executeHttp does:
     * a success with data → [ApiSuccessResponse]; a success without data (null or an empty list)
     * → [ApiEmptyResponse]; a failure code → [ApiFailedResponse]; anything thrown (network, bad
     * JSON, cancellation) → [ApiErrorResponse]. Nothing is thrown to the caller.
     *
     * [showLoading] marks a request the user is waiting for: its failures are shown to the user;
     * for background requests (false) they are only logged.
     */
    @JvmName("executeHomeHttp")
    suspend fun <T> executeHttp(
        showLoading: Boolean = true,
        block: suspend () -> ApiResponse<T>
    ): ApiResponse<T> {
        val response = try {
            block()
        } catch (e: Throwable) {
            HttpErrorHandler.handleException(e, showLoading)
            return ApiErrorResponse(e)
        }
        if (!response.isSuccess) {
            HttpErrorHandler.handleFailure(response.code, response.msg, showLoading)
            return ApiFailedResponse(response.code, response.msg, response.data)
        }
        val data = response.data
        return if (data == null || (data is List<*> && data.isEmpty())) {
            ApiEmptyResponse(response.code, response.msg, response.error)
        } else {
            ApiSuccessResponse(data)
        }
    }
}
