/*
 * Declares the backend's HTTP calls as Retrofit suspend functions: Retrofit generates the
 * implementation, and each call suspends the calling coroutine until the reply is parsed. Most
 * calls send uid and token as query parameters even on POST, so the request body stays empty; the
 * form, JSON-body and map-based calls are the exceptions. Retrofit leaves out any @Query or @Field
 * parameter whose value is null. Calls that take @Url use the caller's path instead of an
 * annotated one. @JvmSuppressWildcards stops Kotlin from adding wildcard types to the generic Map
 * and List signatures that Retrofit inspects.
 */
package cloudsdk

import com.google.gson.JsonArray
import com.ld.lib_base.bean.CustomGlobal
import com.ld.lib_common.bean.AuthorizeRecord
import com.ld.lib_common.bean.CardRsp
import com.ld.lib_common.bean.CardTypeBean
import com.ld.lib_common.bean.ChangeDeviceRsp
import com.ld.lib_common.bean.GlobalData
import com.ld.lib_common.bean.GroupRsps
import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.bean.PriceDataSet
import com.ld.lib_common.bean.RechargeRsp
import com.ld.lib_common.bean.RecommendAppBean
import com.ld.lib_common.bean.UpdateRsp
import com.ld.lib_common.bean.ObdeZaPayBean
import com.ld.network.entity.ApiResponse
import com.ld.obdeza.bean.ExchangeRecordBean
import com.ld.obdeza.bean.ExchangeWelfareBean
import com.ld.obdeza.bean.InviteInfoBean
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
 * Retrofit service of suspend functions. Most calls wrap
 * their payload in ApiResponse.
 */
@JvmSuppressWildcards
interface CloudApi {
    /**
     * Sends only the page source and uid, with no token, and unwraps to GlobalData.
     */
    @POST("api/rest/sys/global-data")
    suspend fun getSystemConfig(
        @Query("page") pageSource: String?,
        @Query("uid") uid: String?
    ): ApiResponse<GlobalData>

    /**
     * Posts uid and token to user/invalid; the payload type is Any, so only the ApiResponse
     * wrapper carries a usable result.
     */
    @POST("api/rest/user/invalid")
    suspend fun deleteUser(
        @Query("uid") uid: String?,
        @Query("token") token: String?
    ): ApiResponse<Any>

    /**
     * Form-encoded and sent to a URL the caller supplies; the caller computes timestamp and sign,
     * and the reply is parsed straight into ExchangeWelfareBean with no ApiResponse wrapper.
     */
    @FormUrlEncoded
    @POST
    suspend fun redeemWelfareCode(
        @Url url: String,
        @Field("redemptionCode") redemptionCode: String?,
        @Field("uid") uid: String?,
        @Field("timestamp") timestamp: String?,
        @Field("sign") sign: String?
    ): ExchangeWelfareBean

    /**
     * Takes a single numeric device id, sent as deviceId, and returns one RecordsBean.
     */
    @POST("api/rest/cph/device/replace")
    suspend fun changeDeviceSingle(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceId") nodeId: Int
    ): ApiResponse<PhoneRsp.RecordsBean>

    /**
     * page goes out as current and pageLimit as size.
     */
    @POST("api/rest/cph/order/my")
    suspend fun getOrderList(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("current") page: Int,
        @Query("size") pageLimit: Int
    ): ApiResponse<RechargeRsp>

    /**
     * deviceIds is one string, so the caller must join several devices into the format the server
     * expects.
     */
    @POST("api/rest/cph/device/batch-reset")
    suspend fun restoreFactorySettings(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String?
    ): ApiResponse<Any>

    /**
     * priceId picks the price entry and num the count; the payload type is the same ObdeZaPayBean
     * that renewDevices returns.
     */
    @POST("api/rest/cph/device/buy")
    suspend fun purchaseDevice(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("priceId") priceId: Int,
        @Query("num") priceCount: Int
    ): ApiResponse<ObdeZaPayBean>


    /**
     * Every key and value in options becomes a query parameter, so uid and token must be placed in
     * the map by the caller.
     */
    @POST("api/rest/cph/device/lend/cancel")
    suspend fun cancelLend(
        @QueryMap options: Map<String, String>
    ): ApiResponse<Any>

    /**
     * Posts to group/save without an id parameter; renameDeviceInfo posts to the same path with
     * one.
     */
    @POST("api/rest/cph/device/group/save")
    suspend fun createDeviceGroup(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("groupName") name: String?
    ): ApiResponse<Any>

    /**
     * The caller supplies both the path and every query parameter, so uid and token must be in
     * options.
     */
    @POST
    suspend fun getDeviceList(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): ApiResponse<PhoneRsp>

    /**
     * Adds the joined deviceIds to the group whose numeric id is groupId.
     */
    @POST("api/rest/cph/device/group/add-devices")
    suspend fun addDeviceGroup(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String?,
        @Query("groupId") groupId: Int
    ): ApiResponse<Any>


    /**
     * Unlike most calls here, the parameters are sent as a form body and not as a query string;
     * orderNo goes out under the name "id".
     */
    @FormUrlEncoded
    @POST("api/rest/cph/order/cancel")
    suspend fun cancelOrder(
        @Field("uid") uid: String?,
        @Field("token") token: String?,
        @Field("id") orderNo: String
    ): ApiResponse<Any>

    /**
     * alias and note travel in the query string, URL-encoded by Retrofit; a null name or remark
     * leaves that parameter out.
     */
    @POST("api/rest/cph/device/edit")
    suspend fun modifyDeviceInfo(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceId") nodeId: Int,
        @Query("alias") name: String?,
        @Query("note") remark: String?
    ): ApiResponse<Any>


    /**
     * pageSize is sent as "size" and page as "current", matching the paging names used by
     * getOrderList.
     */
    @POST
    suspend fun getDeviceList2(
        @Url url: String,
        @Query("uid") uid: String?,
        @Query("token") uToken: String?,
        @Query("size") pageSize: Int,
        @Query("current") page: Int,
        @Query("cardType") cardType: Int,
        @Query("groupId") groupId: Int
    ): ApiResponse<PhoneRsp>

    /**
     * Fetches one device record by numeric id, the same payload type that changeDeviceSingle
     * returns.
     */
    @POST("api/rest/cph/device/info")
    suspend fun getDeviceInfo(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceId") nodeId: Int
    ): ApiResponse<PhoneRsp.RecordsBean>

    /**
     * The card type is the only parameter, and no uid or token is sent.
     */
    @POST("api/rest/cph/recommend/apps/list")
    suspend fun getApkList(
        @Query("cardType") cardCtons: Int
    ): ApiResponse<List<RecommendAppBean>>

    /**
     * Returns InviteInfoBean for the account named by uid and token.
     */
    @POST("api/rest/cph/hour/invite-info")
    suspend fun getInviteInfo(
        @Query("uid") uid: String?,
        @Query("token") token: String?
    ): ApiResponse<InviteInfoBean>

    /**
     * Every parameter comes from options, including uid and token where the server needs them.
     */
    @POST("api/rest/cph/model/save")
    suspend fun setModelPhone(
        @QueryMap options: Map<String, String>
    ): ApiResponse<Any>

    /**
     * Sends only mobile and an int type, with no uid or token; the payload is untyped.
     */
    @POST("api/rest/sys/sms/send-code")
    suspend fun getSmsCode(
        @Query("mobile") mobile: String?,
        @Query("type") type: Int
    ): ApiResponse<Any>


    /**
     * The JsonArray is serialized as the raw request body.
     */
    @POST("api/rest/cph/install")
    suspend fun installAppsInGroup(
        @Body bodyJson: JsonArray?
    ): ApiResponse<Any>


    /**
     * An absolute URL overrides the Retrofit base URL, so this request goes to a different host.
     */
    @GET("https://resources.example/app/custom_global.json")
    suspend fun getCustomGlobal(
        
    ): ApiResponse<CustomGlobal>


    /**
     * The map is sent as a JSON body, so each Integer[] value becomes a JSON array.
     */
    @POST("api/rest/sys/msg/popup-confirm")
    suspend fun confirmPopupMessages(
        @Body options: Map<String, Array<Int>>
    ): ApiResponse<Any>

    /** The same confirmation with a body that the caller has built (request.toRequestBody). */
    @POST("api/rest/sys/msg/popup-confirm")
    suspend fun confirmPopupMessages(@Body body: RequestBody): ApiResponse<Any>

    /**
     * The caller builds the RequestBody, including its media type, and Retrofit sends it
     * unchanged.
     */
    @POST("api/rest/cph/price/v2/groupList")
    suspend fun getPriceData(
        @Body body: RequestBody
    ): ApiResponse<PriceDataSet>

    /**
     * Sends hours as an int, and deviceIds is a joined string declared non-null.
     */
    @POST("api/rest/cph/device/lend/add-time")
    suspend fun devicelendAddtime(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String,
        @Query("hours") hours: Int
    ): ApiResponse<Any>

    /**
     * The caller supplies the path and every query parameter; the payload is a list of
     * AuthorizeRecord.
     */
    @POST
    suspend fun getDeviceAuthorizeTxList(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): ApiResponse<List<AuthorizeRecord>>

    /**
     * A GET with no parameters, so neither uid nor token is sent.
     */
    @GET("api/rest/cph/device/v2/card-type")
    suspend fun getCardCtons(
        
    ): ApiResponse<CardTypeBean>

    /**
     * Deletes the group by its numeric groupId; the payload is untyped.
     */
    @POST("api/rest/cph/device/group/del")
    suspend fun deleteDeviceGroup(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("groupId") groupId: Int
    ): ApiResponse<Any>


    /**
     * The second password travels as a query parameter alongside the device ids and the receiving
     * account.
     */
    @POST("api/rest/cph/device/transfer")
    suspend fun deviceTranslate(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String,
        @Query("buyer") accountName: String,
        @Query("pwd2nd") pwd2nd: String
    ): ApiResponse<Any>

    /**
     * Unlike changeDeviceSingle, this takes joined deviceIds plus card type and game pool ids, and
     * returns ChangeDeviceRsp.
     */
    @POST("api/rest/cph/device/batch-replace")
    suspend fun changeDeviceMany(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String?,
        @Query("cardType") cardTypeId: Int,
        @Query("gamePoolId") gamePoolId: Int
    ): ApiResponse<ChangeDeviceRsp>

    /**
     * The server time arrives as a String inside ApiResponse, and the caller must parse it into a
     * number.
     */
    @POST("api/rest/getSystemTimestampMillis")
    suspend fun requestTimeStamp(
        
    ): ApiResponse<String>

    /**
     * prizeUsage has a Kotlin default, so Kotlin callers may leave it out.
     */
    @POST("api/rest/prize/log/list")
    suspend fun obtainExchangeRecordList(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("prizeUsage") prizeUsage: String = "1"
    ): ApiResponse<List<ExchangeRecordBean>>

    /**
     * Takes the same parameters as devicelendAddtime but posts them to hour/exchange.
     */
    @POST("api/rest/cph/hour/exchange")
    suspend fun buyAddTime(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String,
        @Query("hours") hours: Int
    ): ApiResponse<Any>


    /**
     * The reply is parsed straight into UpdateRsp with no ApiResponse wrapper.
     */
    @GET("api/rest/sys/version-json")
    suspend fun appUpdateVersion(
        @Query("system") systemType: Int = 0
    ): UpdateRsp

    /**
     * Every parameter, the second password included, comes from options and is sent in the query
     * string.
     */
    @POST("api/rest/user/pwd2nd/save")
    suspend fun userPwd2ndSave(
        @QueryMap options: Map<String, String>
    ): ApiResponse<Any>


    /**
     * This uses the same path as createDeviceGroup; the extra "id" parameter is what tells the two
     * apart.
     */
    @POST("api/rest/cph/device/group/save")
    suspend fun renameDeviceInfo(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("groupName") groupName: String?,
        @Query("id") groupId: Int
    ): ApiResponse<Any>

    /**
     * deviceIds is one joined string, and a null value leaves the parameter out.
     */
    @POST("api/rest/cph/device/clean-cache")
    suspend fun cleanDeviceCache(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String?
    ): ApiResponse<Any>


    /**
     * hours is sent as a String here, while devicelendAddtime sends an int under the same name.
     */
    @POST("api/rest/cph/device/lend")
    suspend fun lendDevices(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String,
        @Query("borrower") accountName: String,
        @Query("hours") hour: String
    ): ApiResponse<Any>

    /**
     * Filters and paging come entirely from options.
     */
    @POST("api/rest/cph/device/transfer/history")
    suspend fun deviceTranslateRecord(
        @QueryMap options: Map<String, String>
    ): ApiResponse<TransferHistoryBean>


    /**
     * The whole lookup URL is supplied by the caller.
     */
    @GET
    suspend fun getIpAddress(
        @Url ipCobeUrl: String
    ): ApiResponse<IpAddressBean>

    /**
     * commandOutLine goes out as command and commandInLine as content; the reply is a list of
     * strings.
     */
    @POST("api/rest/cph/command/execute")
    suspend fun instructExecute(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("command") commandOutLine: String?,
        @Query("content") commandInLine: String?,
        @Query("deviceIds") deviceIds: String?
    ): ApiResponse<List<String>>

    /**
     * Lists groups for the account; groupName is sent only when it is non-null.
     */
    @POST("api/rest/cph/device/group/list")
    suspend fun queryDeviceGroup(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("groupName") groupName: String?
    ): ApiResponse<List<GroupRsps.DataBean>>


    /**
     * Only in this method are uid and token declared non-null.
     */
    @POST("api/rest/cph/device/renew")
    suspend fun renewDevices(
        @Query("uid") uid: String,
        @Query("token") token: String,
        @Query("priceId") priceId: String?,
        @Query("deviceIds") deviceIds: String
    ): ApiResponse<ObdeZaPayBean>

    /**
     * With the default empty map the request still has a body, which the body converter builds
     * from the map.
     */
    @POST("api/rest/sys/msg/popups")
    suspend fun getSysMsgPopups(
        @Body options: Map<String, String> = emptyMap()
    ): ApiResponse<List<MsgPopupBean>>

    /**
     * Returns a MutableList, so callers can edit the cards in place.
     */
    @POST("api/rest/content/card/list")
    suspend fun contentCardList(
        @Query("page") pageSource: String?,
        @Query("type") type: String?,
        @Query("channelId") channelId: Int,
        @Query("pchannelId") pchannelId: Int
    ): ApiResponse<MutableList<CardRsp>>

    /**
     * Acts on every device in the joined deviceIds in one request; the payload is untyped.
     */
    @POST("api/rest/cph/device/batch-reboot")
    suspend fun restartPhones(
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("deviceIds") deviceIds: String?
    ): ApiResponse<Any>
}
