/*
 * Gives every model one way to reach the main REST service: each accessor asks ApiClient for the
 * client of the current base URL and creates the CloudApi service from it. The base URL is read on
 * every call, so a changed host applies to the next request made through these accessors.
 */
package com.ld.obdeza.base

import com.ld.lib_base.ui.BaseModel
import app.host.HostConfig
import app.network3.ApiClient
import cloudsdk.CloudApi

/**
 * Repository base of the com.ld.obdeza models (and MainModel): hands out the main REST service
 * and runs its calls through executeHttp.
 */
open class BaseHomeModel : BaseModel() {

    /**
     * The main REST service, on the base URL of [HostConfig.getBaseUrl] as it is now (Retrofit
     * clients are cached per base URL by [ApiClient]).
     */
    fun getApiService(): CloudApi =
        ApiClient.getForBaseUrl(HostConfig.getBaseUrl()).createService(CloudApi::class.java)

    val cloudApiService: CloudApi
        get() = getApiService()

    val cloudApi: CloudApi
        get() = getApiService()

    fun cloudApi(): CloudApi = getApiService()

    /** The same service, under the name some models use. */
    val api: CloudApi
        get() = getApiService()
}
