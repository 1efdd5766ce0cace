/*
 * Carries ApiResponse values and routes each one to the callbacks a caller registers. observeState
 * builds a ListenerBuilder from the caller's block and registers an observer that passes every
 * value to the builder's dispatch. observeCallback uses the shared dispatch of StateLiveData2
 * instead. The response's type picks the branch before any success test.
 */
package com.ld.network.observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ld.network.entity.ApiEmptyResponse
import com.ld.network.entity.ApiErrorResponse
import com.ld.network.entity.ApiFailedResponse
import com.ld.network.entity.ApiResponse

/**
 * LiveData of request results, observed through a small DSL:
 * ```
 * liveData.observeState(owner) {
 *     onSuccess { data -> }
 *     onDataEmpty { }
 *     onFailed { code, msg -> }
 *     onException { throwable -> }
 *     onComplete { }
 * }
 * ```
 * The value is the response as the repository returned it (see BaseRepository.executeHttp):
 * [ApiEmptyResponse] → onDataEmpty, [ApiFailedResponse] → onFailed, [ApiErrorResponse] →
 * onError/onException, any other successful response → onSuccess, then onComplete in every case.
 */
open class StateLiveData<T> : MutableLiveData<ApiResponse<T?>>() {

    fun observeState(owner: LifecycleOwner, listenerBuilder: ListenerBuilder<T>.() -> Unit) {
        // Each call makes its own builder and observer, so two observeState calls on one owner
        // both fire.
        val listener = ListenerBuilder<T>().also(listenerBuilder)
        observe(owner, Observer { response -> listener.dispatch(response) })
    }

    /** Same dispatch as [StateLiveData2.observeCallback]. */
    fun observeCallback(owner: LifecycleOwner, callback: StateLiveData2.StateCallback<T?>) {
        observe(owner, Observer { response -> StateLiveData2.dispatch(response, callback) })
    }

    /**
     * Holds at most one action per callback, so calling the same onX twice keeps only the last
     * action; dispatch skips any action left unset.
     */
    class ListenerBuilder<T> {
        private var successAction: ((T?) -> Unit)? = null
        private var emptyAction: (() -> Unit)? = null
        private var loadingAction: (() -> Unit)? = null
        private var failedAction: ((Int, String?) -> Unit)? = null
        private var failedResponseAction: ((ApiFailedResponse<*>) -> Unit)? = null
        private var errorAction: ((Throwable) -> Unit)? = null
        private var exceptionAction: ((Throwable) -> Unit)? = null
        private var completeAction: (() -> Unit)? = null

        fun onSuccess(action: (data: T?) -> Unit) {
            successAction = action
        }

        /**
         * The start of a request. The value of this LiveData is the answer only, so nothing
         * reports a start here: callers show their loading where they start the request.
         */
        fun onLoading(action: () -> Unit) {
            loadingAction = action
        }

        fun onDataEmpty(action: () -> Unit) {
            emptyAction = action
        }

        fun onFailed(action: (code: Int, msg: String?) -> Unit) {
            failedAction = action
        }

        /**
         * Stored apart from the (code, msg) form, so one failed response can reach both.
         */
        fun onFailed(action: (response: ApiFailedResponse<*>) -> Unit) {
            failedResponseAction = action
        }

        fun onError(action: (e: Throwable) -> Unit) {
            errorAction = action
        }

        fun onException(action: (e: Throwable) -> Unit) {
            exceptionAction = action
        }

        fun onComplete(action: () -> Unit) {
            completeAction = action
        }

        /**
         * Example: an ApiFailedResponse with code 401 calls the (code, msg) action with 401 and
         * its message, then the whole-response action, then onComplete.
         */
        internal fun dispatch(response: ApiResponse<T?>?) {
            when (response) {
                // A null value runs no outcome action but still falls through to onComplete below.
                null -> Unit
                is ApiEmptyResponse<*> -> emptyAction?.invoke()
                is ApiFailedResponse<*> -> {
                    failedAction?.invoke(response.code, response.msg)
                    failedResponseAction?.invoke(response)
                }
                is ApiErrorResponse<*> -> {
                    // An error response without a throwable gets an IllegalStateException built
                    // from its message, so both error actions always receive a non-null Throwable.
                    val e = response.error ?: IllegalStateException(response.msg)
                    errorAction?.invoke(e)
                    exceptionAction?.invoke(e)
                }
                else -> if (response.isSuccess) {
                    successAction?.invoke(response.data)
                } else {
                    failedAction?.invoke(response.code, response.msg)
                }
            }
            completeAction?.invoke()
        }
    }
}
