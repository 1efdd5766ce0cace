/*
 * Loads card configurations and VIP edition types, returning GlobalConfigManager's cached copy
 * when there is one and otherwise fetching through ApiCommonService and caching the result. Card
 * configurations retry when data is missing; edition types fall back to an empty list at once.
 */
package com.ld.lib_common.vip

import app.globalconfig.GlobalConfigManager
import app.network3.ApiClient
import com.ld.lib_base.bean.CardConfBean
import com.ld.lib_base.bean.VipListBean
import com.ld.lib_base.ui.BaseModel
import logging.Logger2
import com.ld.lib_common.api.ApiCommonService

class VipModel : BaseModel() {

    /**
     * Counts failed card-config fetches across every call on this instance, so all calls share the
     * retry limit.
     */
    private var retryCount = 0

    /**
     * Built on first use, so it is only created when a cache miss needs the network.
     */
    private val service  by lazy {
        ApiClient.getDefault().createService(ApiCommonService::class.java)
    }

    suspend fun queryAndCacheCardConf(): List<CardConfBean> {
        GlobalConfigManager.getCardConfigs()?.let { cache ->
            Logger2.i(TAG, "queryCardConf: from cache size=${cache.size}, names=${cache.joinToString { it.cardName }}")
            return cache
        }
        val response = request(false, service::queryCardTypeConf)
        return response.data?.let { data ->
            Logger2.i(TAG, "queryCardConf: from net size=${data.size}, names=${data.joinToString { it.cardName }}")
            GlobalConfigManager.setCardConfigs(data)
            data
        } ?: run {
            // Gives up after three retries and falls back to an empty list
            if (retryCount >= 3) {
                Logger2.p(TAG, "queryCardConf: from local errMsg=${response.msg}, errCode=${response.code}", response.error)
                emptyList()
            } else {
                // Starting at 0, a null response raises this to 1 and recurses. The recursive call
                // checks the cache again first. The fourth failure in a row finds 3 and returns
                // empty, so one call makes at most four requests.
                retryCount++
                queryAndCacheCardConf()
            }
        }
    }

    suspend fun queryAndCacheVipList(showToast : Boolean = false) : List<VipListBean.EditionType> {
        GlobalConfigManager.getEditionTypes()?.let {cache ->
            Logger2.i(TAG, "queryVipList: from cache size=${cache.size}, names=${cache.joinToString { it.editionName }}")
            return cache
        }
        val response = request(showToast, service::queryCardTypeList)
        // A null data or a null editionTypes both lead to the empty-list fallback, with no retry.
        return response.data?.editionTypes?.let { data ->
            Logger2.i(TAG, "queryVipList: from net size=${data.size}, names=${data.joinToString { it.editionName }}")
            GlobalConfigManager.setEditionTypes(data)
            data
        } ?: run {
            Logger2.p(TAG, "queryVipList: from local errMsg=${response.msg}, errCode=${response.code}", response.error)
            emptyList()
        }
    }

    companion object {
        const val TAG = "VipModel"
    }
}
