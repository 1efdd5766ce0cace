/*
 * Returns the client configuration, preferring the copy held by GlobalConfigManager and otherwise
 * fetching it through the lazily created common API service. A fetched config is stored back into
 * GlobalConfigManager and posted on RxBus before it is returned, and a failed fetch yields null.
 */
package com.ld.lib_common.config

import logging.Logger2
import com.ld.lib_base.bean.ClientConfigBean
import com.ld.lib_base.ui.BaseModel
import com.ld.lib_common.api.ApiCommonService
import app.event.RxBus
import app.globalconfig.GlobalConfigManager
import app.network3.ApiClient

class ClientConfigModel : BaseModel() {

    private val service by lazy { ApiClient.getDefault().createService(ApiCommonService::class.java) }

    /**
     * When GlobalConfigManager already returns a config, no request is made and no event is sent.
     */
    suspend fun queryAndCacheClientConfig(): ClientConfigBean? {
        val localConfig = GlobalConfigManager.getClientConfig()
        if (localConfig != null) {
            Logger2.i(TAG, "queryClientConfig: from cache config=${localConfig}")
            return localConfig
        }
        val response = request(false, service::queryClientConfig)
        val config = response.data
        // Both the success flag and non-null data are required: a successful response with null
        // data is treated as a failure, so nothing is cached and null is returned.
        return if (response.isSuccess && config != null) {
            Logger2.i(TAG, "queryClientConfig: from net config=${config}")
            GlobalConfigManager.setClientConfig(config)
            // Broadcast the freshly loaded config (event code 79)
            RxBus.getInstance().send(79, config)
            config
        } else {
            Logger2.w(TAG, "queryClientConfig: failure code=${response.code}, msg=${response.msg}")
            null
        }
    }

    companion object {
        private const val TAG = "ClientConfigModel"
    }
}
