/*
 * Each method returns a Retrofit Call that posts a JSON RequestBody and expects the ApiResponse
 * envelope, with a bean per endpoint. OrderApi runs chargePlaceAnOrder synchronously with
 * execute(). createScanOrder and createThirdPartyOrder share CreateOtherOrderBean, so their
 * answers carry the same fields.
 */
package com.ld.sdk.charge.http;

import com.ld.sdk.charge.http.bean.ApiResponse;
import com.ld.sdk.charge.http.bean.ChargePlaceAnOrderBean;
import com.ld.sdk.charge.http.bean.CreateOrderBean;
import com.ld.sdk.charge.http.bean.CreateOtherOrderBean;
import com.ld.sdk.charge.http.bean.QueryOrderBean;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service of the pay host (ChargeInfo.payHost). The source names no paths, so each path
 * is the method name relative to the pay host. Bodies are JSON, signed by RequestInterceptor.
 */
public interface PayNetApiService {
    @POST("chargePlaceAnOrder")
    Call<ApiResponse<ChargePlaceAnOrderBean>> chargePlaceAnOrder(@Body RequestBody body);

    @POST("createOrder")
    Call<ApiResponse<CreateOrderBean>> createOrder(@Body RequestBody body);

    @POST("createScanOrder")
    Call<ApiResponse<CreateOtherOrderBean>> createScanOrder(@Body RequestBody body);

    @POST("createThirdPartyOrder")
    Call<ApiResponse<CreateOtherOrderBean>> createThirdPartyOrder(@Body RequestBody body);

    @POST("queryOrder")
    Call<ApiResponse<QueryOrderBean>> queryOrder(@Body RequestBody body);
}
