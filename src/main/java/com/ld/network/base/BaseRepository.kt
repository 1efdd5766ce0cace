/*
 * Wraps suspend network calls so callers get an ApiResponse subtype instead of a thrown exception.
 * A throwable from the block goes to HttpErrorHandler and becomes ApiErrorResponse. A returned
 * response is split by isSuccess into a failed, empty or success result. isShowToast is handed to
 * the handler on both failure paths.
 */
package com.ld.network.base

import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse
import com.ld.network.entity.ApiSuccessResponse
import handler.HttpErrorHandler

open class BaseRepository {
    /**
     * 处理网络请求协程
     */
    suspend fun <T> executeHttp(
        isShowToast: Boolean = true, block: suspend () -> ApiResponse<T>
    ): ApiResponse<T> {
        runCatching {
            block()
        }.onSuccess { response ->
            return response.handleHttpOk(isShowToast)
        }.onFailure { e ->
            return e.handleHttpError(isShowToast)
        }
        return ApiEmptyResponse(-1, "", null)
    }

    private fun <T> ApiResponse<T>.getHttpSuccessResponse(): ApiResponse<T> {
        // Example: data = emptyList() gives ApiEmptyResponse carrying code, msg and error, while a
        // non-empty list or any other non-null value gives ApiSuccessResponse holding only the
        // data.
        return if (this.data == null || (this.data is List<*> && (this.data as List<*>).isEmpty())) {
            ApiEmptyResponse(this.code, this.msg, this.error)
        } else {
            ApiSuccessResponse(this.data)
        }
    }
    private fun <T> Throwable.handleHttpError(isShowToast: Boolean): ApiErrorResponse<T> {
        HttpErrorHandler.handleException(this, isShowToast)
        return ApiErrorResponse(this)
    }

    private fun <T> ApiResponse<T>.handleHttpOk(isShowToast: Boolean): ApiResponse<T> {
        return if (this.isSuccess) {
            this.getHttpSuccessResponse()
        } else {
            HttpErrorHandler.handleFailure(this.code, this.msg, isShowToast) // 处理错误信息
            // On failure the handler is told first, and the server data is still carried into the
            // failed response along with code and msg.
            ApiFailedResponse(this.code, this.msg, this.data)
        }
    }
}
