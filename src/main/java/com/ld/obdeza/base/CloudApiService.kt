package com.ld.obdeza.base

import com.ld.lib_base.bean.CustomGlobal
import com.ld.lib_common.bean.CardRsp
import com.ld.lib_common.bean.GlobalData
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.bean.UpdateRsp
import com.ld.network.entity.ApiResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit interface of the main REST service (api/rest/...), handed out by [BaseHomeModel].
 * Paths and parameters as in cloudsdk.CloudApi, under the names the models call.
 */
@JvmSuppressWildcards
interface CloudApiService {

    /** Latest app version for a system (0 = Android); the reply has no ApiResponse envelope. */
    @GET("api/rest/sys/version-json")
    suspend fun fetchAppUpdate(@Query("system") system: Int = 0): UpdateRsp

    /** Account-wide state for a page of the app. */
    @POST("api/rest/sys/global-data")
    suspend fun getGlobalData(
        @Query("page") page: String?,
        @Query("uid") uid: String?
    ): ApiResponse<GlobalData?>

    /** Content cards (notices, banners) of a page, for this client's channel and sub-channel. */
    @POST("api/rest/content/card/list")
    suspend fun listCards(
        @Query("page") page: String?,
        @Query("type") type: String?,
        @Query("channelId") channelId: Int,
        @Query("pchannelId") pchannelId: Int
    ): ApiResponse<MutableList<CardRsp>>

    /**
     * App-wide switches. Fetched from the resources host by absolute URL (see
     * app.host.HostConfig.resourcesRedirect).
     */
    @GET("https://resources.example/app/custom_global.json")
    suspend fun getCustomGlobal(): ApiResponse<CustomGlobal?>

    /** One page of the user's phones from the list at [url] (relative to the base or absolute). */
    @POST
    suspend fun listPhones(
        @Url url: String,
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("size") size: Int,
        @Query("current") current: Int,
        @Query("cardType") cardType: Int,
        @Query("groupId") groupId: Int
    ): ApiResponse<PhoneRsp?>

    /** Installs or pushes cloud drive files on phones; the JSON array is the request body (as cloudsdk.CloudApi). */
    @POST("api/rest/cph/install")
    suspend fun installAppsInGroup(@retrofit2.http.Body bodyJson: com.google.gson.JsonArray?): ApiResponse<Any?>
}
