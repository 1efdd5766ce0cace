/*
 * Every API result is modelled as one ApiResponse type, so callers check isSuccess and read data,
 * code and msg the same way. The subclasses fix isSuccess: it is always true for
 * ApiSuccessResponse and always false for failed and error responses. The base class and
 * ApiEmptyResponse compare code with the configured success code each time it is read.
 * ApiErrorResponse takes its code from the configuration and its message and error from the
 * throwable.
 */
package com.ld.network.entity

import app.config.NetConfigManager
import java.io.Serializable

/**
 * Envelope of the REST API: `{"code": 0, "msg": "...", "data": ...}`.
 * A response is a success when its code equals the configured success code (NetConfig.succeedCode,
 * 0 when no config has been set). [error] is filled only for a request that failed locally
 * (see [ApiErrorResponse]); it is never read from the JSON.
 */
open class ApiResponse<out T>(
    open val data: T? = null,
    open val code: Int = 0,
    open val msg: String? = null,
    @Transient open val error: Throwable? = null
) : Serializable {

    /**
     * This is evaluated on every access, so a config change alters the result; for example, with
     * succeedCode 200, a code of 0 is not a success.
     */
    open val isSuccess: Boolean
        get() = code == (NetConfigManager.fetchNetConfig()?.succeedCode ?: 0)

    override fun toString(): String {
        return "${javaClass.simpleName}(code=$code, msg=$msg, data=$data, error=$error)"
    }
}

/** A successful response that carries data. */
class ApiSuccessResponse<T>(response: T?) : ApiResponse<T>(data = response) {
    /**
     * The response succeeds regardless of its code, which stays at the default of 0.
     */
    override val isSuccess: Boolean
        get() = true
}

/** A successful response whose data is missing or an empty list. */
class ApiEmptyResponse<T>(code: Int, msg: String?, error: Throwable?) :
    ApiResponse<T>(data = null, code = code, msg = msg, error = error)

/** A response the server answered with a failure code. */
class ApiFailedResponse<T>(code: Int, msg: String?, data: T?) :
    ApiResponse<T>(data = data, code = code, msg = msg) {
    /**
     * This is false even when the code equals the configured success code.
     */
    override val isSuccess: Boolean
        get() = false

    /** The server's message, as shown to the user. */
    val errMsg: String?
        get() = msg
}

/**
 * A request that failed before a response could be read (no network, timeout, bad JSON...). Its
 * code is the configured exception code (NetConfig.exceptionCode, -100 by default).
 */
class ApiErrorResponse<T>(throwable: Throwable) : ApiResponse<T>(
    data = null,
    code = NetConfigManager.fetchNetConfig()?.exceptionCode ?: -100,
    msg = throwable.message,
    error = throwable
) {
    /**
     * A local failure is never a success, whatever code the configuration supplies.
     */
    override val isSuccess: Boolean
        get() = false

    val errMsg: String?
        get() = msg
}
