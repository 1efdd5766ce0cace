package com.ld.help.model.base

import app.host.HostConfig
import app.login.api.ArticleApi
import app.network3.ApiClient
import com.ld.lib_base.ui.BaseModel
import com.ld.network.entity.ApiResponse

/**
 * Repository base of the help-centre models: hands out the article service on the REST base URL
 * and runs its calls through executeHttp.
 */
open class BaseHelpModel : BaseModel() {

    /** The article service on the base URL of [HostConfig.getBaseUrl] as it is now. */
    val api: ArticleApi
        get() = ApiClient.getForBaseUrl(HostConfig.getBaseUrl()).createService(ArticleApi::class.java)

    /** Runs [block] through executeHttp; [showToast] shows failures to the user. */
    suspend fun <T> executeRequest(showToast: Boolean, block: suspend () -> ApiResponse<T>): ApiResponse<T> =
        executeHttp(showToast, block)
}
