package app.pay;

import com.ld.lib_common.bean.PriceDataSet;
import com.ld.lib_common.bean.RechargeRsp;
import com.ld.lib_common.bean.ObdeZaPayBean;
import com.ld.network.entity.ApiResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 支付接口
 */
public interface PayApi2 {

    /**
     * 获取游戏池列表
     */
    @POST("api/rest/cph/game-pool/list")
    Object gamePoolList(@NotNull @Body RequestBody body, @NotNull Continuation<? super ApiResponse<List<PriceDataSet.GamePool>>> $completion);

    /**
     * 购买设备
     */
    @POST("api/rest/cph/device/buy")
    public Object buyDevice(@Query("uid") @Nullable String uid,
                                           @Query("token") @Nullable String token,
                                           @Query("priceId") int priceId,
                                           @Query("num") int count,
                                           @Query("gamePoolId") int poolId,
                                           @NotNull Continuation<? super ApiResponse<ObdeZaPayBean>> $completion);

    /**
     * 续费设备
     */
    @POST("api/rest/cph/device/renew")
    Object renewDevice(@Query("uid") @Nullable String uid,
                                          @Query("token") @Nullable String token,
                                          @Query("priceId") int priceId,
                                          @Query("deviceIds") @NotNull String deviceIds,
                                          @NotNull Continuation<? super ApiResponse<ObdeZaPayBean>> $completion);

    /**
     * 获取充值订单列表
     */
    @POST("api/rest/cph/order/my")
    Object listOrders(@Query("uid") @Nullable String uid,
                                         @Query("token") @Nullable String token,
                                         @Query("current") int pageNum,
                                         @Query("size") int pageSize,
                                         @NotNull Continuation<? super ApiResponse<RechargeRsp>> $completion);

    /**
     * 取消充值订单
     */
    @POST("api/rest/cph/order/cancel")
    @NotNull
    @FormUrlEncoded
    Call<ApiResponse<Object>> cancelOrder(@Field("uid") @Nullable String uid,
                                             @Field("token") @Nullable String token,
                                             @Field("id") @NotNull String id);

}
