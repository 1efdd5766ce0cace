package com.ld.lib_common.api

import com.ld.lib_base.bean.CardConfBean
import com.ld.lib_base.bean.ClientConfigBean
import com.ld.lib_base.bean.VipListBean
import com.ld.network.entity.ApiResponse
import retrofit2.http.GET

/**
 * Configuration calls of the main REST service shared by the lib_common models (VipModel,
 * ClientConfigModel), resolved against the main REST base URL.
 */
@JvmSuppressWildcards
interface ApiCommonService {

    /** Configuration of every card type (names, device model, video qualities). */
    @GET("api/rest/cph/device/v2/card-conf")
    suspend fun queryCardTypeConf(): ApiResponse<List<CardConfBean>>

    /** The VIP editions on sale and their card types. */
    @GET("api/rest/cph/device/v2/vip-list")
    suspend fun queryCardTypeList(): ApiResponse<VipListBean>

    /** Client configuration values. */
    @GET("api/rest/sys/client-config")
    suspend fun queryClientConfig(): ApiResponse<ClientConfigBean>
}
