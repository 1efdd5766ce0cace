/*
 * Subclass models reach the service through mService, which calls loginApi on every read. Each
 * access therefore asks ApiClient for the service at the current base URL instead of keeping one
 * instance.
 */
package com.ld.login.base

import app.host.HostConfig
import app.network3.ApiClient
import com.ld.lib_base.ui.BaseModel
import com.ld.login.api.ApiLoginService

/**
 * Repository base of the login module's models: hands out the main REST service as
 * [ApiLoginService] (on the base URL of [HostConfig.getBaseUrl]) and runs calls through executeHttp.
 */
open class BaseLoginModel : BaseModel() {

    protected val mService: ApiLoginService
        get() = loginApi()

    fun loginApi(): ApiLoginService =
        ApiClient.getForBaseUrl(HostConfig.getBaseUrl()).createService(ApiLoginService::class.java)
}
