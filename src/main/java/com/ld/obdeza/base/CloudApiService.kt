package com.ld.obdeza.base

import com.google.gson.JsonArray
import com.ld.lib_base.bean.CustomGlobal
import com.ld.lib_common.bean.CardRsp
import com.ld.lib_common.bean.GlobalData
import com.ld.lib_common.bean.GroupRsps
import com.ld.lib_common.bean.ObdeZaPayBean
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.bean.PriceDataSet
import com.ld.lib_common.bean.RechargeRsp
import com.ld.lib_common.bean.RecommendAppBean
import com.ld.lib_common.bean.UpdateRsp
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.bean.IpAddressBean
import com.ld.obdeza.bean.MsgPopupBean
import com.ld.obdeza.bean.TransferHistoryBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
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

    // ---- cloud phones tab (list, manage one phone, groups): CloudApi's names and paths ----

    /** One page of devices from the list at [url]; every entry of [options] is a query parameter. */
    @POST
    suspend fun getDeviceList(@Url url: String, @QueryMap options: Map<String, String>): ApiResponse<PhoneRsp>

    @POST("api/rest/cph/device/info")
    suspend fun getDeviceInfo(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceId") nodeId: Int
    ): ApiResponse<PhoneRsp.RecordsBean?>

    /** Sets a device's alias and note (remark). */
    @POST("api/rest/cph/device/edit")
    suspend fun modifyDeviceInfo(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceId") nodeId: Int,
        @Query("alias") name: String?,
        @Query("note") remark: String?
    ): ApiResponse<Any>

    @POST("api/rest/cph/device/batch-reboot")
    suspend fun restartPhones(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String?
    ): ApiResponse<Any>

    @POST("api/rest/cph/device/batch-reset")
    suspend fun restoreFactorySettings(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String?
    ): ApiResponse<Any>

    @POST("api/rest/cph/device/clean-cache")
    suspend fun cleanDeviceCache(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String?
    ): ApiResponse<Any>

    @POST("api/rest/cph/device/replace")
    suspend fun changeDeviceSingle(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceId") nodeId: Int
    ): ApiResponse<PhoneRsp.RecordsBean?>

    /** The JSON array is the raw request body. */
    @POST("api/rest/cph/install")
    suspend fun installAppsInGroup(@Body bodyJson: JsonArray?): ApiResponse<Any>

    @POST("api/rest/cph/device/lend/cancel")
    suspend fun cancelLend(@QueryMap options: Map<String, String>): ApiResponse<Any>

    @POST("api/rest/user/invalid")
    suspend fun deleteUser(@Query("uid") uid: String?, @Query("token") token: String?): ApiResponse<Any>

    @POST("api/rest/getSystemTimestampMillis")
    suspend fun requestTimeStamp(): ApiResponse<String>

    @POST("api/rest/sys/msg/popups")
    suspend fun getSysMsgPopups(@Body options: Map<String, String> = emptyMap()): ApiResponse<List<MsgPopupBean>>

    /** The ids of the popups shown, as a JSON body (CloudApi sends the same body from a map). */
    @POST("api/rest/sys/msg/popup-confirm")
    suspend fun confirmPopupMessages(@Body body: RequestBody): ApiResponse<Any>

    @POST("api/rest/cph/device/group/list")
    suspend fun queryDeviceGroup(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("groupName") groupName: String?
    ): ApiResponse<List<GroupRsps.DataBean>>

    @POST("api/rest/cph/device/group/save")
    suspend fun createDeviceGroup(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("groupName") name: String?
    ): ApiResponse<Any>

    /** Same path as createDeviceGroup; the group "id" makes it a rename. */
    @POST("api/rest/cph/device/group/save")
    suspend fun renameDeviceInfo(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("groupName") groupName: String?,
        @Query("id") groupId: Int
    ): ApiResponse<Any>

    @POST("api/rest/cph/device/group/del")
    suspend fun deleteDeviceGroup(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("groupId") groupId: Int
    ): ApiResponse<Any>

    /** Moves the devices (comma-separated ids) into the group. */
    @POST("api/rest/cph/device/group/add-devices")
    suspend fun addDeviceGroup(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String?,
        @Query("groupId") groupId: Int
    ): ApiResponse<Any>

    /** The price list (editions, phone types, plans) of the body's priceType and channels. */
    @POST("api/rest/cph/price/v2/groupList")
    suspend fun getPriceData(@Body body: RequestBody): ApiResponse<PriceDataSet>

    /** The same price list, under the name the plan page's model uses. */
    @POST("api/rest/cph/price/v2/groupList")
    suspend fun listPriceGroups(@Body body: RequestBody): ApiResponse<PriceDataSet>

    /** Buys phones: the server answers with the unpaid order. */
    @POST("api/rest/cph/device/buy")
    suspend fun purchaseDevice(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("priceId") priceId: Int,
        @Query("num") num: Int
    ): ApiResponse<ObdeZaPayBean>

    /** Renews phones (comma-separated ids) with a plan: the server answers with the unpaid order. */
    @POST("api/rest/cph/device/renew")
    suspend fun renewDevice(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("priceId") priceId: String?,
        @Query("deviceIds") deviceIds: String
    ): ApiResponse<ObdeZaPayBean>

    /** Apps recommended for a phone type. */
    @POST("api/rest/cph/recommend/apps/list")
    suspend fun getApkList(@Query("cardType") cardType: Int): ApiResponse<List<RecommendAppBean>>

    /** One page of the user's orders. */
    @POST("api/rest/cph/order/my")
    suspend fun listOrders(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("current") page: Int,
        @Query("size") size: Int
    ): ApiResponse<RechargeRsp>

    /** Cancels an unpaid order (form body; the order id goes out as "id"). */
    @FormUrlEncoded
    @POST("api/rest/cph/order/cancel")
    suspend fun cancelOrder(
        @Field("uid") uid: String?,
        @Field("token") token: String?,
        @Field("id") id: String
    ): ApiResponse<Any>

    /** Phones of the list at [url] with the query [map] (uid, token, size, current, groupId ...). */
    @POST
    suspend fun queryPhonesByUrl(@Url url: String, @QueryMap map: Map<String, String>): ApiResponse<PhoneRsp>

    @POST("api/rest/cph/device/group/list")
    suspend fun listDeviceGroups(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("groupName") groupName: String?
    ): ApiResponse<List<GroupRsps.DataBean>>

    @POST("api/rest/cph/device/edit")
    suspend fun editDevice(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceId") deviceId: Int,
        @Query("alias") alias: String?,
        @Query("note") note: String?
    ): ApiResponse<Any>

    @POST("api/rest/sys/msg/popup-confirm")
    suspend fun confirmPopups(@Body body: RequestBody): ApiResponse<Any>

    @POST("api/rest/user/invalid")
    suspend fun invalidateUser(@Query("uid") uid: String?, @Query("token") token: String?): ApiResponse<Any>

    @POST("api/rest/getSystemTimestampMillis")
    suspend fun getSystemTimestamp(): ApiResponse<String>

    /** Ends a lending: the lender takes a phone back or the borrower gives it back. */
    @POST("api/rest/cph/device/lend/cancel")
    suspend fun cancelDeviceLend(@QueryMap options: Map<String, String>): ApiResponse<Any>

    /** The phone model a phone presents (brand, cpu, model). */
    @POST("api/rest/cph/model/save")
    suspend fun saveModel(@QueryMap options: Map<String, String>): ApiResponse<Any?>

    @POST("api/rest/cph/device/batch-reboot")
    suspend fun rebootDevices(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String?
    ): ApiResponse<Any?>

    @POST("api/rest/cph/command/execute")
    suspend fun startIpService(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("command") command: String?,
        @Query("content") content: String?,
        @Query("deviceIds") deviceIds: String?
    ): ApiResponse<List<String>>
    /** Lends phones to the account [borrower] for [hours]. */
    @POST("api/rest/cph/device/lend")
    suspend fun lendDevices(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String,
        @Query("borrower") borrower: String,
        @Query("hours") hours: String
    ): ApiResponse<Any?>

    /** This client's public address, from the IP service at [url]. */
    @GET
    suspend fun getIpAddress(@Url url: String): ApiResponse<IpAddressBean>
    /** Moves phones to the account [buyer]; [pwd2nd] is the trade password. */
    @POST("api/rest/cph/device/transfer")
    suspend fun transferDevices(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String,
        @Query("buyer") buyer: String,
        @Query("pwd2nd") pwd2nd: String
    ): ApiResponse<Any?>

    @POST("api/rest/cph/device/transfer/history")
    suspend fun getTransferHistory(@QueryMap options: Map<String, String>): ApiResponse<TransferHistoryBean>
    // ---- end phone area
}
