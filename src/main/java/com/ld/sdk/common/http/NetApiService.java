/*
 * Declares the account SDK's HTTP calls for Retrofit to implement. Each method yields a Call that
 * the caller executes or enqueues once (clone it to repeat), and the Retrofit instance's converter
 * turns the reply into the declared type. Most endpoints are POSTs whose single RequestBody
 * carries the whole request. Their relative paths resolve against the base URL of the Retrofit
 * instance the service was created from. The @Url GETs take a full or relative address instead,
 * and funnel and user_data build such an address for getUrl from a query string signed elsewhere.
 */
package com.ld.sdk.common.http;

import com.brinonex.net.NetGatewayInfo;
import com.google.gson.internal.LinkedTreeMap;
import com.ld.sdk.account.api.result.*;
import com.ld.sdk.account.bean.ManMachineVerifyBean;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.UserBirthdayInfo;
import com.ld.sdk.account.entry.info.VipInfo;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Retrofit service of the account SDK; NetApi creates one per host key. The JSON endpoints take a
 * signed JSON body built by AccountApi/AccountApi2 and answer the type their callback expects.
 * The source names no endpoint paths, so each path is the method name relative to the host's base
 * URL (the host table is in NetApi).
 */
public interface NetApiService {

    /**
     * Both message endpoints answer an ApiResponse holding a list of AccountMsgInfo; they differ
     * only in path.
     */
    @POST("notifyMsg")
    Call<ApiResponse<List<AccountMsgInfo>>> notifyMsg(@Body RequestBody body);

    @POST("myMsg")
    Call<ApiResponse<List<AccountMsgInfo>>> myMsg(@Body RequestBody body);

    /**
     * ldbill answers its own DetailsResult class instead of an ApiResponse wrapper, as do
     * myPackage, ldbitInfo, login and the other endpoints with a bare result type.
     */
    @POST("ldbill")
    Call<DetailsResult> ldbill(@Body RequestBody body);

    @POST("notifyCoupon")
    Call<ApiResponse<CouponResultInfo>> notifyCoupon(@Body RequestBody body);

    @POST("myPackage")
    Call<PackageResultInfo> myPackage(@Body RequestBody body);

    @POST("myCoupon")
    Call<ApiResponse<CouponResultInfo>> myCoupon(@Body RequestBody body);

    /**
     * The gateway chosen for the game arrives as a NetGatewayInfo inside the ApiResponse.
     */
    @POST("selectGameNetGateway")
    Call<ApiResponse<NetGatewayInfo>> selectGameNetGateway(@Body RequestBody body);

    @POST("getBirthday")
    Call<ApiResponse<UserBirthdayInfo>> getBirthday(@Body RequestBody body);

    @POST("ldbitInfo")
    Call<LdBitResultInfo> ldbitInfo(@Body RequestBody body);

    @POST("getVipInfo")
    Call<ApiResponse<VipInfo>> getVipInfo(@Body RequestBody body);

    @POST("quickVipInfo")
    Call<ApiResponse<String>> quickVipInfo(@Body RequestBody body);

    /**
     * A raw ApiResponse has no data type, so only its common fields are of use; the same holds for
     * every endpoint declared this way.
     */
    @POST("ldDataReport")
    Call<ApiResponse> ldDataReport(@Body RequestBody body);

    /**
     * The answer reuses the entry type nested in PackageResultInfo rather than a type of its own.
     */
    @POST("receivePackage")
    Call<ApiResponse<List<PackageResultInfo.DataBean.ReceivedlistBean>>> receivePackage(@Body RequestBody body);

    @POST("getServerTime")
    Call<ApiResponse<String>> getServerTime(@Body RequestBody body);

    @POST("getServerSid")
    Call<ApiResponse<ServerSidResult>> getServerSid(@Body RequestBody body);

    @POST("initSdk")
    Call<ApiResponse<InitResult>> initSdk(@Body RequestBody body);

    /**
     * login and accountReg both answer LoginResultInfo, so a registration reply is handled like a
     * login reply.
     */
    @POST("login")
    Call<LoginResultInfo> login(@Body RequestBody body);

    @POST("unBindQqWx")
    Call<ApiResponse> unBindQqWx(@Body RequestBody body);

    @POST("accountReg")
    Call<LoginResultInfo> accountReg(@Body RequestBody body);

    @POST("loginQRcode")
    Call<ApiResponse> loginQRcode(@Body RequestBody body);

    @POST("loginQRcodeVerify")
    Call<ApiResponse> loginQRcodeVerify(@Body RequestBody body);

    @POST("loginQRcodeScan")
    Call<ApiResponse> loginQRcodeScan(@Body RequestBody body);

    @POST("loginQRcodeRefuse")
    Call<ApiResponse> loginQRcodeRefuse(@Body RequestBody body);

    @POST("verifySms")
    Call<ApiResponse> verifySms(@Body RequestBody body);

    @POST("sendSms")
    Call<ApiResponse> sendSms(@Body RequestBody body);

    @POST("bindWxQq")
    Call<ApiResponse> bindWxQq(@Body RequestBody body);

    @POST("forgetPwd")
    Call<ApiResponse> forgetPwd(@Body RequestBody body);

    @POST("modifyPwd")
    Call<ApiResponse> modifyPwd(@Body RequestBody body);

    @POST("modifyUser")
    Call<ApiResponse> modifyUser(@Body RequestBody body);

    @POST("modifyPhone")
    Call<ApiResponse> modifyPhone(@Body RequestBody body);

    @POST("getUploadConfigInfo")
    Call<ApiResponse<UploadFileConfigBean>> getUploadConfigInfo(@Body RequestBody body);

    @POST("loginout")
    Call<ApiResponse> loginout(@Body RequestBody body);

    @POST("tovoidUser")
    Call<ApiResponse> tovoidUser(@Body RequestBody body);

    @POST("bindPhone")
    Call<ApiResponse> bindPhone(@Body RequestBody body);

    @POST("getUserInfo")
    Call<UserResultInfo> getUserInfo(@Body RequestBody body);

    @POST("checkRisk")
    Call<ApiResponse<CheckRiskBean>> checkRisk(@Body RequestBody body);

    @POST("verifyIDCard")
    Call<VerifyCardIdResultInfo> verifyIDCard(@Body RequestBody body);

    @POST("requestFaceAuth")
    Call<ApiResponse<RequestFaceAuthBean>> requestFaceAuth(@Body RequestBody body);

    @POST("getFaceAuthResult")
    Call<ApiResponse<GetFaceAuthResultBean>> getFaceAuthResult(@Body RequestBody body);

    @POST("checkThirdAccount")
    Call<CheckThirdAccountBean> checkThirdAccount(@Body RequestBody body);

    @POST("generateUsername")
    Call<ApiResponse> generateUsername(@Body RequestBody body);

    @POST("delTrustDevice")
    Call<ApiResponse> delTrustDevice(@Body RequestBody body);

    /**
     * Trusted devices come as a Gson LinkedTreeMap keyed by string, which keeps the keys in the
     * order they were inserted while parsing.
     */
    @POST("getTrustDevice")
    Call<ApiResponse<LinkedTreeMap<String, TrustDeviceBean>>> getTrustDevice(@Body RequestBody body);

    /**
     * refreshCaptcha answers the captcha bean itself, not an ApiResponse.
     */
    @POST("refreshCaptcha")
    Call<ManMachineVerifyBean> refreshCaptcha(@Body RequestBody body);

    @POST("bubble")
    Call<ApiResponse<BubbleBean>> bubble(@Body RequestBody body);

    @POST("uploadGameRole")
    Call<ApiResponse> uploadGameRole(@Body RequestBody body);

    @POST("getMsgData")
    Call<ApiResponse<List<MsgDataBean>>> getMsgData(@Body RequestBody body);

    @POST("reportMsgBrowse")
    Call<ApiResponse<Boolean>> reportMsgBrowse(@Body RequestBody body);

    @POST("getUploadAkSk")
    Call<ApiResponse<UploadFileInfo>> getUploadAkSk(@Body RequestBody body);

    /** Game info of the app store by game id. */
    @GET("getGameInfoById/{gameId}")
    Call<ApiResponse<List<GameInfoBean>>> getGameInfoById(@Path("gameId") int gameId);

    /** Strategy (guide) list of a game. */
    @GET("getStrategyList/{gameId}")
    Call<ApiResponse<StrategyBean>> getStrategyList(@Path("gameId") String gameId);

    @GET
    Call<LDQInfoResult> http_get_data(@Url String url);

    @GET
    Call<NoticeBean> getNotice(@Url String url);

    @GET
    Call<PlugBean> getPlugConfig(@Url String url);

    /**
     * getUrl keeps the reply as a raw ResponseBody, which the caller reads once and must close.
     */
    @GET
    Call<ResponseBody> getUrl(@Url String url);

    /** Funnel log: the signed query string (see AccountApi.buildSignedQuery) on the funnel path. */
    default Call<ResponseBody> funnel(String signedQuery) {
        // signedQuery is appended unchanged after the '?', so it must already be a complete,
        // encoded query string.
        return getUrl("funnel?" + signedQuery);
    }

    /** User data (reservations) of the data host: the signed query string on the user_data path. */
    default Call<ResponseBody> user_data(String signedQuery) {
        return getUrl("user_data?" + signedQuery);
    }
}
