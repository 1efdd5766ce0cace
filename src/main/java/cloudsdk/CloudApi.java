package cloudsdk;

import kotlin.coroutines.Continuation;

import com.google.gson.JsonArray;
import com.ld.lib_base.bean.CustomGlobal;
import com.ld.lib_common.bean.AuthorizeRecord;
import com.ld.lib_common.bean.CardRsp;
import com.ld.lib_common.bean.CardTypeBean;
import com.ld.lib_common.bean.ChangeDeviceRsp;
import com.ld.lib_common.bean.GlobalData;
import com.ld.lib_common.bean.GroupRsps;
import com.ld.lib_common.bean.PhoneRsp;
import com.ld.lib_common.bean.PriceDataSet;
import com.ld.lib_common.bean.RechargeRsp;
import com.ld.lib_common.bean.RecommendAppBean;
import com.ld.lib_common.bean.UpdateRsp;
import com.ld.lib_common.bean.ObdeZaPayBean;
import com.ld.network.entity.ApiResponse;
import com.ld.obdeza.bean.ExchangeRecordBean;
import com.ld.obdeza.bean.ExchangeWelfareBean;
import com.ld.obdeza.bean.InviteInfoBean;
import com.ld.obdeza.bean.IpAddressBean;
import com.ld.obdeza.bean.MsgPopupBean;
import com.ld.obdeza.bean.TransferHistoryBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import kotlin.collections.MapsKt;

/**
 * Retrofit service with Kotlin suspend signatures: each method takes a trailing Continuation and
 * returns Object, which is either the result or the coroutine suspension marker. Most calls wrap
 * their payload in ApiResponse.
 */
public interface CloudApi {

  @POST("api/rest/sys/global-data") @Nullable Object getSystemConfig(
    @Query("page") @Nullable String pageSource,
    @Query("uid") @Nullable String uid,
    @NotNull Continuation<? super ApiResponse<GlobalData>> completion
  );

  @POST("api/rest/user/invalid") @Nullable Object deleteUser(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  @FormUrlEncoded
  @POST @Nullable Object redeemWelfareCode(
    @Url @NotNull String url,
    @Field("redemptionCode") @Nullable String redemptionCode,
    @Field("uid") @Nullable String uid,
    @Field("timestamp") @Nullable String timestamp,
    @Field("sign") @Nullable String sign,
    @NotNull Continuation<? super ExchangeWelfareBean> completion
  );

  @POST("api/rest/cph/device/replace") @Nullable Object changeDeviceSingle(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceId") int nodeId,
    @NotNull Continuation<? super ApiResponse<PhoneRsp.RecordsBean>> completion
  );

  @POST("api/rest/cph/order/my") @Nullable Object getOrderList(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("current") int page,
    @Query("size") int pageLimit,
    @NotNull Continuation<? super ApiResponse<RechargeRsp>> completion
  );

  @POST("api/rest/cph/device/batch-reset") @Nullable Object restoreFactorySettings(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceIds") @Nullable String deviceIds,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  @POST("api/rest/cph/device/buy") @Nullable Object purchaseDevice(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("priceId") int priceId,
    @Query("num") int priceCount,
    @NotNull Continuation<? super ApiResponse<ObdeZaPayBean>> completion
  );

  /**
   * Every key and value in options becomes a query parameter, so uid and token must be placed in
   * the map by the caller.
   */
  @POST("api/rest/cph/device/lend/cancel") @Nullable Object cancelLend(
    @QueryMap @NotNull Map<String, String> options,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  @POST("api/rest/cph/device/group/save") @Nullable Object createDeviceGroup(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("groupName") @Nullable String name,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  @POST @Nullable Object getDeviceList(
    @Url @NotNull String url,
    @QueryMap @NotNull Map<String, String> options,
    @NotNull Continuation<? super ApiResponse<PhoneRsp>> completion
  );

  @POST("api/rest/cph/device/group/add-devices") @Nullable Object addDeviceGroup(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceIds") @Nullable String deviceIds,
    @Query("groupId") int groupId,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  /**
   * Unlike most calls here, the parameters are sent as a form body and not as a query string;
   * orderNo goes out under the name "id".
   */
  @FormUrlEncoded
  @POST("api/rest/cph/order/cancel") @Nullable Object cancelOrder(
    @Field("uid") @Nullable String uid,
    @Field("token") @Nullable String token,
    @Field("id") @NotNull String orderNo,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  @POST("api/rest/cph/device/edit") @Nullable Object modifyDeviceInfo(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceId") int nodeId,
    @Query("alias") @Nullable String name,
    @Query("note") @Nullable String remark,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  /**
   * pageSize is sent as "size" and page as "current", matching the paging names used by
   * getOrderList.
   */
  @POST
  @Nullable Object getDeviceList2(
    @Url @NotNull String url,
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String uToken,
    @Query("size") int pageSize,
    @Query("current") int page,
    @Query("cardType") int cardType,
    @Query("groupId") int groupId,
    @NotNull Continuation<? super ApiResponse<PhoneRsp>> completion
  );

  @POST("api/rest/cph/device/info") @Nullable Object getDeviceInfo(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceId") int nodeId,
    @NotNull Continuation<? super ApiResponse<PhoneRsp.RecordsBean>> completion
  );

  @POST("api/rest/cph/recommend/apps/list") @Nullable Object getApkList(
    @Query("cardType") int cardCtons,
    @NotNull Continuation<? super ApiResponse<List<RecommendAppBean>>> completion
  );

  @POST("api/rest/cph/hour/invite-info") @Nullable Object getInviteInfo(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @NotNull Continuation<? super ApiResponse<InviteInfoBean>> completion
  );

  @POST("api/rest/cph/model/save") @Nullable Object setModelPhone(
    @QueryMap @NotNull Map<String, String> options,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  @POST("api/rest/sys/sms/send-code") @Nullable Object getSmsCode(
    @Query("mobile") @Nullable String mobile,
    @Query("type") int type,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  /**
   * The JsonArray is serialized as the raw request body.
   */
  @POST("api/rest/cph/install") @Nullable Object installAppsInGroup(
    @Body @Nullable JsonArray bodyJson,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  /**
   * An absolute URL overrides the Retrofit base URL, so this request goes to a different host.
   */
  @GET("https://resources.example/app/custom_global.json")
  @Nullable Object getCustomGlobal(@NotNull Continuation<? super ApiResponse<CustomGlobal>> completion);

  /**
   * The map is sent as a JSON body, so each Integer[] value becomes a JSON array.
   */
  @POST("api/rest/sys/msg/popup-confirm") @Nullable Object confirmPopupMessages(
    @Body @NotNull Map<String, Integer[]> options,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  @POST("api/rest/cph/price/v2/groupList") @Nullable Object getPriceData(
    @Body @NotNull RequestBody body,
    @NotNull Continuation<? super ApiResponse<PriceDataSet>> completion
  );

  @POST("api/rest/cph/device/lend/add-time") @Nullable Object devicelendAddtime(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceIds") @NotNull String deviceIds,
    @Query("hours") int hours,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  @POST() @Nullable Object getDeviceAuthorizeTxList(
    @Url @NotNull String url,
    @QueryMap @NotNull Map<String, String> options,
    @NotNull Continuation<? super ApiResponse<List<AuthorizeRecord>>> completion
  );

  @GET("api/rest/cph/device/v2/card-type") @Nullable Object getCardCtons(
    @NotNull Continuation<? super ApiResponse<CardTypeBean>> completion
  );

  @POST("api/rest/cph/device/group/del") @Nullable Object deleteDeviceGroup(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("groupId") int groupId,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  /**
   * The second password travels as a query parameter alongside the device ids and the receiving
   * account.
   */
  @POST("api/rest/cph/device/transfer") @Nullable Object deviceTranslate(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceIds") @NotNull String deviceIds,
    @Query("buyer") @NotNull String accountName,
    @Query("pwd2nd") @NotNull String pwd2nd,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  @POST("api/rest/cph/device/batch-replace") @Nullable Object changeDeviceMany(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceIds") @Nullable String deviceIds,
    @Query("cardType") int cardTypeId,
    @Query("gamePoolId") int gamePoolId,
    @NotNull Continuation<? super ApiResponse<ChangeDeviceRsp>> completion
  );

  @POST("api/rest/getSystemTimestampMillis") @Nullable Object requestTimeStamp(
    @NotNull Continuation<? super ApiResponse<String>> completion
  );

  @POST("api/rest/prize/log/list") @Nullable Object obtainExchangeRecordList(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("prizeUsage") @NotNull String prizeUsage,
    @NotNull Continuation<? super ApiResponse<List<ExchangeRecordBean>>> completion
  );

  @POST("api/rest/cph/hour/exchange") @Nullable Object buyAddTime(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceIds") @NotNull String deviceIds,
    @Query("hours") int hours,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  /**
   * The reply is parsed straight into UpdateRsp with no ApiResponse wrapper.
   */
  @GET("api/rest/sys/version-json") @Nullable Object appUpdateVersion(
    @Query("system") int systemType,
    @NotNull Continuation<? super UpdateRsp> completion
  );

  @POST("api/rest/user/pwd2nd/save") @Nullable Object userPwd2ndSave(
    @QueryMap @NotNull Map<String, String> options,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  /**
   * This uses the same path as createDeviceGroup; the extra "id" parameter is what tells the two
   * apart.
   */
  @POST("api/rest/cph/device/group/save") @Nullable Object renameDeviceInfo(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("groupName") @Nullable String groupName,
    @Query("id") int groupId,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  @POST("api/rest/cph/device/clean-cache") @Nullable Object cleanDeviceCache(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceIds") @Nullable String deviceIds,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  /**
   * hours is sent as a String here, while devicelendAddtime sends an int under the same name.
   */
  @POST("api/rest/cph/device/lend") @Nullable Object lendDevices(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceIds") @NotNull String deviceIds,
    @Query("borrower") @NotNull String accountName,
    @Query("hours") @NotNull String hour,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  @POST("api/rest/cph/device/transfer/history") @Nullable Object deviceTranslateRecord(
    @QueryMap @NotNull Map<String, String> options,
    @NotNull Continuation<? super ApiResponse<TransferHistoryBean>> completion
  );

  /**
   * The whole lookup URL is supplied by the caller.
   */
  @GET @Nullable Object getIpAddress(
    @Url @NotNull String ipCobeUrl,
    @NotNull Continuation<? super ApiResponse<IpAddressBean>> completion
  );

  @POST("api/rest/cph/command/execute") @Nullable Object instructExecute(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("command") @Nullable String commandOutLine,
    @Query("content") @Nullable String commandInLine,
    @Query("deviceIds") @Nullable String deviceIds,
    @NotNull Continuation<? super ApiResponse<List<String>>> completion
  );

  @POST("api/rest/cph/device/group/list") @Nullable Object queryDeviceGroup(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("groupName") @Nullable String groupName,
    @NotNull Continuation<? super ApiResponse<List<GroupRsps.DataBean>>> completion
  );

  /**
   * Only in this method are uid and token declared non-null.
   */
  @POST("api/rest/cph/device/renew") @Nullable Object renewDevices(
    @Query("uid") @NotNull String uid,
    @Query("token") @NotNull String token,
    @Query("priceId") @Nullable String priceId,
    @Query("deviceIds") @NotNull String deviceIds,
    @NotNull Continuation<? super ApiResponse<ObdeZaPayBean>> completion
  );

  @POST("api/rest/sys/msg/popups") @Nullable Object getSysMsgPopups(
    @Body @NotNull Map<String, String> options,
    @NotNull Continuation<? super ApiResponse<List<MsgPopupBean>>> completion
  );

  @POST("api/rest/content/card/list") @Nullable Object contentCardList(
    @Query("page") @Nullable String pageSource,
    @Query("type") @Nullable String type,
    @Query("channelId") int channelId,
    @Query("pchannelId") int pchannelId,
    @NotNull Continuation<? super ApiResponse<List<CardRsp>>> completion
  );

  @POST("api/rest/cph/device/batch-reboot") @Nullable Object restartPhones(
    @Query("uid") @Nullable String uid,
    @Query("token") @Nullable String token,
    @Query("deviceIds") @Nullable String deviceIds,
    @NotNull Continuation<? super ApiResponse<Object>> completion
  );

  // Helpers that substitute default arguments for the parameters flagged in the bit mask.
  final class DefaultImpls {
    /**
     * Kotlin default-argument bridge: bit 0 of mask marks systemType as omitted, and an omitted
     * systemType is sent as 0. A non-null handler means a super call, which this target rejects
     * before any request is built.
     */
    public static Object appUpdateVersion$default(CloudApi api, int systemType, Continuation completion, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: appUpdateVersion");
      }
      return api.appUpdateVersion((mask & 1) != 0 ? 0 : systemType, completion);
    }

    /**
     * Bit 0 of mask marks options as omitted, and then an empty map is sent as the JSON body in
     * place of the caller's map.
     */
    public static Object getSysMsgPopups$default(CloudApi api, Map options, Continuation completion, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSysMsgPopups");
      }
      return api.getSysMsgPopups((mask & 1) != 0 ? MapsKt.emptyMap() : options, completion);
    }

    /**
     * prizeUsage is the third parameter, so its omitted flag is bit 2 (mask & 4), not bit 0. When
     * it is set, "1" is sent; uid and token always pass through unchanged.
     */
    public static Object obtainExchangeRecordList$default(CloudApi api, String uid, String token, String prizeUsage, Continuation completion, int mask, Object handler) {
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: obtainExchangeRecordList");
      }
      return api.obtainExchangeRecordList(uid, token, (mask & 4) != 0 ? "1" : prizeUsage, completion);
    }
  }
}
