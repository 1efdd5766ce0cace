/*
 * Sends JSON POST requests for placing, creating, scanning and querying orders through a Retrofit
 * service whose base URL is the payHost of PayApiImpl's charge info. Each request method copies
 * ChargeInfo fields into an org.json JSONObject and turns it into a JSON body with
 * buildRequestBody. It then passes the Retrofit call to enqueueRequest, which later gives the
 * ApiCallback a parsed ApiResponse or null. getInstance builds the one shared instance lazily, and
 * its constructor reads the charge info, so PayApiImpl must hold charge info before the first
 * call. The OkHttp client is built once and cached in httpClient.
 */
package com.ld.sdk.charge.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ld.sdk.charge.PayApiImpl;
import com.ld.sdk.charge.entry.ChargeInfo;
import com.ld.sdk.charge.http.bean.ApiResponse;
import com.ld.sdk.charge.http.bean.ChargePlaceAnOrderBean;
import com.ld.sdk.charge.http.bean.CreateOrderBean;
import com.ld.sdk.charge.http.bean.CreateOtherOrderBean;
import com.ld.sdk.charge.http.bean.QueryOrderBean;
import com.ld.sdk.common.net.HttpClientHelper;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChargeApi {

    public final PayNetApiService apiService;

    public static ChargeApi instance;

    /**
     * The first caller creates the instance. Because apiService is final and set in the
     * constructor, the base URL read then is kept for the life of the instance, and later changes
     * to payHost are not picked up.
     */
    public static ChargeApi getInstance() {
        if (instance == null) {
            synchronized (ChargeApi.class) {
                if (instance == null) {
                    instance = new ChargeApi();
                }
            }
        }
        return instance;
    }

    /**
     * Retrofit's baseUrl rejects a URL whose path does not end in '/', and a null charge info
     * fails here with a NullPointerException.
     */
    public ChargeApi() {
        apiService = createApiService(PayApiImpl.getInstance().getChargeInfo().payHost);
    }

    public OkHttpClient httpClient;

    /**
     * Returns the cached client when one exists, so the settings below are applied once.
     * Interceptors run in the order added, so RequestInterceptor runs before RetryInterceptor.
     */
    private OkHttpClient buildHttpClient() {
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new RequestInterceptor())
                    .addInterceptor(new RetryInterceptor());

            // Runs after the timeouts, proxy and interceptors are set, so it receives a builder
            // with these settings already in place.
            HttpClientHelper.configure(builder, PayApiImpl.getInstance().getContext());

            httpClient = builder.build();
        }
        return httpClient;
    }


    /**
     * 创建扫码订单
     */
    public void createScanOrder(ChargeInfo chargeInfo, ApiCallback<ApiResponse<CreateOtherOrderBean>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderCode", chargeInfo.orderCode);
            jsonObject.put("appId", chargeInfo.gameId);
            // isLdBitPay, isDiscount and ldBitAuth are fixed values for every scan order.
            jsonObject.put("isLdBitPay", 0);
            jsonObject.put("userCouponId", 0);
            jsonObject.put("isDiscount", 0);
            jsonObject.put("ldBitAuth", "");
            // JSONObject.put replaces the earlier value, so the userCouponId sent is chargeInfo's
            // rather than the 0 put above.
            jsonObject.put("userCouponId", chargeInfo.userCouponId);
            Call<ApiResponse<CreateOtherOrderBean>> call = apiService.createScanOrder(buildRequestBody(jsonObject));
            enqueueRequest(call, callback);
        } catch (Exception e) {
            // Any exception while building the body, such as a JSONException, reaches the caller
            // as a null result, and no request is sent.
            callback.onResult(null);
            Log.d("ld-pay", "createScanOrder : " + e);
        }
    }

    /**
     * 订单查询
     */
    public void queryOrder(ChargeInfo chargeInfo, ApiCallback<ApiResponse<QueryOrderBean>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", chargeInfo.orderId);
            Call<ApiResponse<QueryOrderBean>> call = apiService.queryOrder(buildRequestBody(jsonObject));
            enqueueRequest(call, callback);
        } catch (Exception e) {
            // Unlike the other request methods, a failure here only prints the stack trace, and
            // the callback is not called.
            e.printStackTrace();
        }

    }

    /**
     * 下单
     */
    public void chargePlaceAnOrder(ChargeInfo chargeInfo, ApiCallback<ApiResponse<ChargePlaceAnOrderBean>> callback) {
        try {
            // A JSONException from placeOrderBody is caught below and reported as a null result.
            Call<ApiResponse<ChargePlaceAnOrderBean>> call = apiService.chargePlaceAnOrder(placeOrderBody(chargeInfo));
            enqueueRequest(call, callback);
        } catch (Exception e) {
            callback.onResult(null);
            Log.d("ld-pay", "chargePlaceAnOrder : " + e);
        }
    }

    /**
     * The place-order request of chargeInfo, as the pay server takes it.
     */
    public RequestBody placeOrderBody(ChargeInfo chargeInfo) throws JSONException {
        // Field names differ from createOrder's: orderId goes out as gameOrderId, sunChannel goes
        // out as subChannel, and version is fixed at "1".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("gameId", chargeInfo.gameId);
        jsonObject.put("gameOrderId", chargeInfo.orderId);
        jsonObject.put("amount", chargeInfo.amount);
        jsonObject.put("roleId", chargeInfo.roleId);
        jsonObject.put("channel", chargeInfo.channel);
        jsonObject.put("subChannel", chargeInfo.sunChannel);
        jsonObject.put("deviceId", chargeInfo.deviceId);
        jsonObject.put("serverId", chargeInfo.serverId);
        jsonObject.put("version", "1");
        jsonObject.put("productName", chargeInfo.productName);
        //客户端参数
        jsonObject.put("token", chargeInfo.token);
        jsonObject.put("uid", chargeInfo.uid);
        // Concatenation sends isYunGame in its string form whatever its type, so a value of 1
        // becomes "1".
        jsonObject.put("isYunGame", chargeInfo.isYunGame + "");
        // The timestamp is taken when the body is built, not when the request goes out.
        jsonObject.put("timestamp", formatTimestamp());
        return buildRequestBody(jsonObject);
    }

    /**
     * Formats the current time as 14 digits, from year to second on a 24-hour clock, in the
     * device's default time zone. A new formatter is made on each call, so no formatter is shared
     * between threads.
     */
    private String formatTimestamp() {
        long timestamp = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * Called from the constructor. The Gson converter turns each response body into the
     * ApiResponse type declared on PayNetApiService.
     */
    private PayNetApiService createApiService(String baseUrl) {
        return new Retrofit.Builder()
                .client(buildHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PayNetApiService.class);
    }

    /**
     * 创建第三方订单
     */
    public void createThirdPartyOrder(ChargeInfo chargeInfo, ApiCallback<ApiResponse<CreateOtherOrderBean>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", chargeInfo.orderId);
            jsonObject.put("appId", chargeInfo.gameId);
            // A payWay of "2" or "4" maps to ALIPAY, and any other value, such as "3", maps to
            // WECHAT. A null payWay throws here, and the caller gets null.
            jsonObject.put("payChannelType", chargeInfo.payWay.equals("2") || chargeInfo.payWay.equals("4") ? "ALIPAY" : "WECHAT");
            jsonObject.put("payChannelCode", chargeInfo.payWay);
            jsonObject.put("isLdBitPay", 0);
            jsonObject.put("userCouponId", 0);
            jsonObject.put("isCashCouponPay", 0);
            jsonObject.put("isDiscount", 0);
            jsonObject.put("gameId", chargeInfo.gameId);
            // Replaces the 0 put above for userCouponId.
            jsonObject.put("userCouponId", chargeInfo.userCouponId);

            Call<ApiResponse<CreateOtherOrderBean>> call = apiService.createThirdPartyOrder(buildRequestBody(jsonObject));
            enqueueRequest(call, callback);
        } catch (Exception e) {
            callback.onResult(null);
            Log.d("ld-pay", "createOtherOrder : " + e);
        }
    }


    /**
     * 创建平台订单
     */
    public void createOrder(ChargeInfo chargeInfo, String packageName, ApiCallback<ApiResponse<CreateOrderBean>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("appId", chargeInfo.gameId);
            jsonObject.put("openUid", chargeInfo.uid);
            jsonObject.put("mainChannelId", chargeInfo.channel);
            jsonObject.put("subChannelId", chargeInfo.sunChannel);
            jsonObject.put("amount", chargeInfo.amount);
            // amount is sent as both amount and realAmount, and orderId is sent as both orderId
            // and appOrderId.
            jsonObject.put("realAmount", chargeInfo.amount);
            jsonObject.put("productDesc", chargeInfo.productDesc);
            jsonObject.put("orderId", chargeInfo.orderId);
            jsonObject.put("appOrderId", chargeInfo.orderId);
            jsonObject.put("productId", chargeInfo.productId);
            jsonObject.put("productName", chargeInfo.productName);
            // pltType, source and productType are fixed for every platform order.
            jsonObject.put("pltType", "AndroidSdk");
            jsonObject.put("source", "1");
            jsonObject.put("returnUrl", chargeInfo.callbackUrl);
            jsonObject.put("productType", "1");
            jsonObject.put("packageName", packageName);
            jsonObject.put("attach", chargeInfo.attach);
            Call<ApiResponse<CreateOrderBean>> call = apiService.createOrder(buildRequestBody(jsonObject));
            enqueueRequest(call, callback);
        } catch (Exception e) {
            callback.onResult(null);
            Log.d("ld-pay", "createOrder : " + e);
        }
    }


    /**
     * Only status 200 passes the converted body on. Any other code, even another 2xx, takes the
     * error path. For a 2xx response Retrofit's errorBody() is null, so a 201 ends in the catch
     * and reports null. A network failure also reports null, so null stands for both no answer and
     * an unreadable reply.
     */
    private <T> void enqueueRequest(Call call, final ApiCallback callback) {
        call.enqueue(new EnqueueCallback() {

            @Override
            public void onFailure(Call call, Throwable e) {
                callback.onResult(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    callback.onResult(response.body());
                } else {
                    try {
                        // 请求错误返回body体，非200code请求错误返回报文解析
                        String error = response.errorBody().string();
                        // Parses the error text as a raw ApiResponse so that the server's error
                        // reply still reaches the caller. The raw type leaves the generic payload
                        // untyped.
                        Type type = new TypeToken<ApiResponse>() {
                        }.getType();
                        ApiResponse tApiResponse = new Gson().fromJson(error, type);
                        callback.onResult(tApiResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onResult(null);
                    }
                }
            }
        });
    }

    private RequestBody buildRequestBody(JSONObject jsonObject) {
        RequestBody body;
        Gson gson;
        if (jsonObject.toString().contains("=")) {
            gson = new GsonBuilder()
                    .disableHtmlEscaping() //默认是GSON把HTML 转义的
                    .create();
        } else {
            gson = new Gson();
        }
        JsonObject jsonObject1 = gson.fromJson(jsonObject.toString(), JsonObject.class);
        String params = gson.toJson(jsonObject1);
        // The body is sent as application/json in UTF-8.
        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        return body;
    }

    /**
     * The signer is looked up by reflection, so this class compiles without the account module.
     * isObdeZaPay picks which account class and method signature are used.
     */
    public String signParams(String bodyString) {
        // Any failure, including a missing class or method or a null charge info, falls back to
        // returning bodyString itself as the header.
        String header = "";
        try {
            ChargeInfo chargeInfo = PayApiImpl.getInstance().getChargeInfo();
            if (chargeInfo.isObdeZaPay) {
                Class<?> aClass = Class.forName("com.ld.sdk.account.api.AccountMgr");
                // getInstance is static, so the object passed to invoke is ignored.
                Object o = aClass.getMethod("getInstance").invoke(aClass);
                Method getSignHeader = aClass.getMethod("getSignHeader", String.class, String.class, String.class, String.class, String.class, String.class);
                getSignHeader.setAccessible(true);
                // This branch signs with gameId, channel, sunChannel, appSecret and deviceId along
                // with the body, while the other branch passes only the body.
                header = (String) getSignHeader.invoke(o, chargeInfo.gameId, chargeInfo.channel, chargeInfo.sunChannel, chargeInfo.appSecret, chargeInfo.deviceId, bodyString);
            } else {
                Class<?> aClass = Class.forName("com.ld.sdk.account.AccountApiImpl");
                Object o = aClass.getMethod("getInstance").invoke(aClass);
                Method getSignHeader = aClass.getMethod("getSignHeader", String.class);
                getSignHeader.setAccessible(true);
                header = (String) getSignHeader.invoke(o, bodyString);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            header = bodyString;
        }
        return header;
    }
}
