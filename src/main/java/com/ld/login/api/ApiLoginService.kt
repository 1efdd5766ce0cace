package com.ld.login.api

import com.ld.lib_common.bean.PhoneRsp
import com.ld.lib_common.bean.UpdateRsp
import com.ld.lib_common.bean.message.MessageBean
import com.ld.lib_common.bean.message.MessageUnreadCountBean
import com.ld.network.entity.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit interface of the main REST service (api/rest/...) as the login module's models call it.
 * Paths and parameters as in cloudsdk.CloudApi where it has them.
 */
@JvmSuppressWildcards
interface ApiLoginService {

    /** Latest app version for a system (0 = Android); the reply has no ApiResponse envelope. */
    @GET("api/rest/sys/version-json")
    suspend fun checkUpdate(@Query("system") system: Int): UpdateRsp

    /** Deletes (invalidates) the account of uid/token. */
    @POST("api/rest/user/invalid")
    suspend fun invalidUser(@Query("uid") uid: String?, @Query("token") token: String?): ApiResponse<Any>

    /** One page of the user's phones from the list at [url]. */
    @POST
    suspend fun getObdeZaList(
        @Url url: String,
        @Query("uid") uid: String?,
        @Query("token") token: String?,
        @Query("size") size: Int,
        @Query("current") current: Int,
        @Query("cardType") cardType: Int,
        @Query("groupId") groupId: Int
    ): ApiResponse<PhoneRsp?>

    /** Number of unread messages of the logged-in user (uid/token go in the X-Uid/X-Token headers). */
    @POST("api/rest/sys/msg/unread-count")
    suspend fun getUnreadCount(): ApiResponse<MessageUnreadCountBean>

    /** One page of the user's messages (message centre); msgType absent = every type. */
    @POST("api/rest/sys/msg/page")
    suspend fun requestMessagePage(@Body body: Map<String, Any>): ApiResponse<MessageBean>

    /** Unread messages of the logged-in user, as the message centre asks for them. */
    @POST("api/rest/sys/msg/unread-count")
    suspend fun requestUnreadCount(): ApiResponse<MessageUnreadCountBean>

    /** Marks one message read, or every message when no messageId is given. */
    @POST("api/rest/sys/msg/read")
    suspend fun markMessagesRead(@Body body: Map<String, Any>): ApiResponse<Any>
}
