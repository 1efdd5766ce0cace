/*
 * Wraps one response's code, message and data; the response succeeds when its code equals the
 * configured success code.
 */
package com.ld.network.entity

import app.config.NetConfigManager
import java.io.Serializable

/**
 * Envelope used by the RxJava services (`Observable<Result<T>>`): same JSON shape as [ApiResponse].
 */
open class Result<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
) : Serializable {

    /**
     * Read anew on every access, so a changed config takes effect at once; with no config only
     * code 0 succeeds.
     */
    val isSuccess: Boolean
        get() = code == (NetConfigManager.fetchNetConfig()?.succeedCode ?: 0)

    override fun toString(): String = "Result(code=$code, msg=$msg, data=$data)"
}
