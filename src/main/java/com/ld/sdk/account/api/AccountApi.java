/*
 * Builds, signs and sends the account SDK's HTTP requests through Retrofit services that NetApi
 * looks up by host key. It then routes each reply back to the caller through one of two adapters.
 * Most account calls pass a small uid/token map to buildRequestBody. That merges a cached set of
 * device and channel parameters, stamps a timestamp, signs the sorted map together with appKey,
 * and posts the result as JSON. Data reports, funnel and reservation queries, and
 * already-serialized JSON each use their own signing path. gameId, channelId, pchannelId and
 * appKey come from configure, so it should run before any request. signParams, commonParams and
 * reportSign are shared instance state that every signing call overwrites.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.os.Build;

import com.brinonex.net.NetGatewayInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.CouponResultInfo;
import com.ld.sdk.account.api.result.DetailsResult;
import com.ld.sdk.account.api.result.GameInfoBean;
import com.ld.sdk.account.api.result.LDQInfoResult;
import com.ld.sdk.account.api.result.LdBitResultInfo;
import com.ld.sdk.account.api.result.PackageResultInfo;
import com.ld.sdk.account.api.result.StrategyBean;
import com.ld.sdk.account.entry.info.AccountMsgInfo;
import com.ld.sdk.account.entry.info.DataReportBean;
import com.ld.sdk.account.entry.info.UserBirthdayInfo;
import com.ld.sdk.account.entry.info.VipInfo;
import com.ld.sdk.account.listener.RequestCallback;
import com.ld.sdk.account.utils.Algorithms;
import com.ld.sdk.account.utils.MapUtils;
import com.ld.sdk.common.http.EnqueueCallback;
import com.ld.sdk.common.http.NetApi;
import com.ld.sdk.common.http.NetApiService;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 账号相关接口请求
 */
public class AccountApi {
    /**
     * Looked up by URL in cancelRequest; when a URL has no entry, cancelling does nothing.
     */
    public Map<String, Call> calls = new HashMap<>();
    public String gameId, channelId, pchannelId, appKey;

    /***
     * 签名参数
     */
    public SortedMap<String, String> signParams;
    /**
     * Holds the signature of the most recent buildReportBody call only; the next report overwrites
     * it.
     */
    public String reportSign = "";
    /***
     * 通用参数
     */
    public Map<String, String> commonParams;
    public NetApiService loginService;
    public NetApiService dataReportService;
    /**
     * Lazily created by getInstance; the first Context passed in is kept for every later call.
     */
    public static AccountApi instance;
    public NetApiService backupLoginService;

    /**
     * Used for every DeviceInfo2 lookup that needs a context, such as the Android id, OAID, MAC
     * and emulator flag.
     */
    public Context _context;

    /**
     * Looks up the three Retrofit services once, by host key. loginService carries most account
     * calls, dataReportService carries reportEvent, and backupLoginService carries
     * getQuickVipInfo.
     */
    public AccountApi(Context context) {
        _context = context;
        signParams = new TreeMap<>();
        loginService = NetApi.getInstance().getApiService("login_host");
        dataReportService = NetApi.getInstance().getApiService("data_report_host");
        backupLoginService = NetApi.getInstance().getApiService("login_host_1");
    }

    /**
     * Adapts a Retrofit call to RequestCallback. A network failure yields null. HTTP 200 yields
     * the parsed body. Any other status yields the error body parsed as a raw ApiResponse, or null
     * if it can't be read or parsed.
     */
    private <T> void enqueueCallback(Call call, RequestCallback callback) {
        call.enqueue(new EnqueueCallback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                callback.callback(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only an exact 200 counts as success; other 2xx codes take the error-body branch.
                if (response.code() == 200) {
                    callback.callback(response.body());
                } else {
                    try {
                        String errorBody = response.errorBody().string();
                        Gson gson = new Gson();
                        // The result here is always an ApiResponse, whatever body type the
                        // callback was declared with, such as DetailsResult or LdBitResultInfo.
                        Object result = gson.fromJson(errorBody, new TypeToken<ApiResponse>() {
                        }.getType());
                        callback.callback(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.callback(null);
                    }
                }
            }
        });
    }

    /**
     * Fills the report bean with encrypted device data and app info. It signs the bean's top-level
     * JSON fields into reportSign and returns the bean as a JSON body. The signature is not put in
     * the body, so callers read it through getReportSign.
     */
    public RequestBody buildReportBody(DataReportBean requestBody) {
        Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
        DataReportBean.DeviceBean deviceBean = new DataReportBean.DeviceBean();
        deviceBean.deviceId = DeviceInfo2.getStableId();
        deviceBean.androidId = DeviceInfo2.getAndroidId(_context);
        deviceBean.imei = DeviceInfo2.getDeviceId(_context);
        deviceBean.oaid = DeviceInfo2.getOaid(_context);
        deviceBean.mac = DeviceInfo2.getGameMacAddress(_context);
        deviceBean.brandModel = DeviceInfo2.getManufacturer() + "_" + DeviceInfo2.getModel();
        deviceBean.platform = "ANDROID";
        deviceBean.mnqMac = DeviceInfo2.getCmid(_context);
        deviceBean.ua = System.getProperty("http.agent");
        // Below API 19 (KITKAT), deviceInfo is never set and the device fields go unsent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String deviceJson = mGson.toJson(deviceBean);
            try {
                // The report's own timestamp is passed to Algorithms.encrypt with the device JSON.
                // If encryption throws, deviceInfo keeps its previous value and the report is
                // still built.
                requestBody.deviceInfo = Algorithms.encrypt(deviceJson, requestBody.timestamp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DataReportBean.AppInfo appInfo = new DataReportBean.AppInfo();
        appInfo.appId = gameId;
        appInfo.mnqVersion = DeviceInfo2.getMnqVersion();
        appInfo.sdkVersion = "2534";
        appInfo.clientVersion = DeviceInfo2.getVersionCode();
        appInfo.systemVersion = DeviceInfo2.getOsVersion();
        requestBody.appInfo = appInfo;

        // Gson skips null fields by default, so unset bean fields appear neither in the body nor
        // in the signature.
        JsonObject jsonObject = mGson.toJsonTree(requestBody).getAsJsonObject();
        try {
            SortedMap<String, String> params = new TreeMap<>();
            Set<Map.Entry<String, JsonElement>> set = jsonObject.entrySet();
            for (Map.Entry<String, JsonElement> entry : set) {
                String k1 = entry.getKey();
                // JsonElement.toString keeps JSON syntax, so a string field such as event login is
                // signed as the quoted text "login". The nested appInfo object is signed as its
                // full JSON text.
                String v1 = entry.getValue() == null ? "" : entry.getValue().toString();
                params.put(k1, v1);
            }
            String mapJson = mGson.toJson(params);
            // The TreeMap sorts keys before serialization, so the hash doesn't depend on field
            // order. Unlike signMap, this digest is not upper-cased.
            reportSign = Algorithms.md5(mapJson.getBytes());
        } catch (Exception e) {
            // A signing failure is rethrown unchecked. In reportEvent it is caught, so the event
            // is silently not sent.
            throw new RuntimeException(e);
        }

        // The body is the JSON tree of the bean, taken before any signature is added.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
    }

    /**
     * Returns the signature left by the last buildReportBody call, or an empty string if none has
     * run yet.
     */
    public String getReportSign() {
        return reportSign;
    }

    /**
     * 签名
     *
     * @param params
     */
    private String md5Sign(SortedMap<String, String> params) {
        // Removes any existing sign entry so an earlier signature never feeds into the new one.
        params.remove("sign");
        String mapJson = new Gson().toJson(params);
        String extraOptions = mapJson;
        String sign = Algorithms.md5(extraOptions.getBytes());
        // An upper-case hex digest is returned, or an empty string when Algorithms.md5 returns
        // null.
        return sign != null ? sign.toUpperCase() : "";
    }

    /**
     * Same steps as md5Sign but with HTML escaping off, so characters such as <, > and & are
     * hashed as written.
     */
    private String signMap(SortedMap<String, String> params) {
        params.remove("sign");
        Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
        String mapJson = mGson.toJson(params);
        String sign = Algorithms.md5(mapJson.getBytes());
        return sign != null ? sign.toUpperCase() : "";
    }

    /**
     * 取消请求
     *
     * @param url
     */
    public void cancelRequest(String url) {
        // Looks the call up by its URL key; an unknown URL is ignored.
        Call call = calls.get(url);
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Not synchronized. Two threads calling it for the first time at once could each construct an
     * instance.
     */
    public static AccountApi getInstance(Context context) {
        if (instance == null) {
            instance = new AccountApi(context);
        }
        return instance;
    }

    /**
     * Stores the identifiers that every signed request carries. prodEnvironment is accepted but
     * not stored.
     */
    public void configure(String gameId, String channelId, String pChannelId, String appKey, boolean prodEnvironment) {
        this.gameId = gameId;
        this.channelId = channelId;
        this.pchannelId = pChannelId;
        this.appKey = appKey;
    }

    /**
     * Like the other uid/token getters, this sends only token and uid through toRequestBody.
     * Errors raised while building the request are printed, and the callback is not called.
     */
    public void getNotifications(String uid, String token, RequestCallback<ApiResponse<List<AccountMsgInfo>>> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uid", uid);
            enqueueCallback(loginService.notifyMsg(toRequestBody(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getMessages(String uid, String token, RequestCallback<ApiResponse<List<AccountMsgInfo>>> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uid", uid);
            enqueueCallback(loginService.myMsg(toRequestBody(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getBillDetails(String uid, String token, RequestCallback<DetailsResult> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uid", uid);
            enqueueCallback(loginService.ldbill(toRequestBody(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getNotifyCoupons(String uid, String token, RequestCallback<ApiResponse<CouponResultInfo>> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uid", uid);
            enqueueCallback(loginService.notifyCoupon(toRequestBody(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getPackages(String uid, String token, RequestCallback<PackageResultInfo> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("uid", uid);
            params.put("token", token);
            enqueueCallback(loginService.myPackage(toRequestBody(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void getCoupons(String uid, String token, RequestCallback<ApiResponse<CouponResultInfo>> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uid", uid);
            enqueueCallback(loginService.myCoupon(toRequestBody(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getGameNetGateway(String uid, String token, RequestCallback<ApiResponse<NetGatewayInfo>> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uid", uid);
            enqueueCallback(loginService.selectGameNetGateway(toRequestBody(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getBirthday(String uid, String token, RequestCallback<ApiResponse<UserBirthdayInfo>> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uid", uid);
            enqueueCallback(loginService.getBirthday(toRequestBody(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getLdBitInfo(String uid, String token, RequestCallback<LdBitResultInfo> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uid", uid);
            enqueueCallback(loginService.ldbitInfo(toRequestBody(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getVipInfo(String uid, String token, RequestCallback<ApiResponse<VipInfo>> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uid", uid);
            enqueueCallback(loginService.getVipInfo(toRequestBody(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the common parameters and signature entirely. It posts just token, uid and sdkGameId
     * as plain JSON to the backup login host.
     */
    public void getQuickVipInfo(String uid, String token, RequestCallback<ApiResponse<String>> callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            params.put("uid", uid);
            // The game id comes from AccountMgr here, not from the gameId field set by configure.
            params.put("sdkGameId", AccountMgr.getInstance().getGameId());
            JSONObject reportJson = new JSONObject(params);

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reportJson.toString());
            enqueueCallback(backupLoginService.quickVipInfo(requestBody), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs with no gameid override and the non-encrypted mode. The choice between md5Sign and
     * signMap then depends only on loginmode.
     */
    public RequestBody toRequestBody(Map<String, String> requestBody) {
        return buildRequestBody(requestBody, "", false);
    }

    /***
     * 为 JSON 请求体补充通用参数、签名和请求头
     * @param requestBody 原始 JSON
     * @return 签名后的 JSON，出错时返回原始 JSON
     */
    public synchronized String signRequestJson(String requestBody) {
        try {
            Gson mGson = new GsonBuilder().disableHtmlEscaping().create();
            // Top-level numbers keep their original text, so an integer field such as 5 is
            // signed and re-sent as 5.
            JsonObject source = mGson.fromJson(requestBody, JsonObject.class);
            // Keeps the request's own key order. The parameters added below then either replace
            // same-named keys in place or are appended after them.
            Map<String, Object> params = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
                    params.put(entry.getKey(), value.getAsBigDecimal());
                } else {
                    // Non-numeric values become Java strings, booleans, lists or maps. A nested
                    // object is signed through Map.toString, for example {a=b}, not as its JSON
                    // text.
                    params.put(entry.getKey(), mGson.fromJson(value, Object.class));
                }
            }

            // The device id is the device info string joined by a comma to the server sid from
            // AccountMgr.
            String deviceid = DeviceInfo2.getDeviceInfo(_context) + "," + AccountMgr.getInstance().getServerSid();
            params.put("deviceid", deviceid);
            params.put("gameid", gameId);
            params.put("channelid", channelId);
            params.put("pchannelid", pchannelId);
            params.put("openid", DeviceInfo2.getMnqOpenId(_context));
            params.put("ismnq", String.valueOf(DeviceInfo2.getEmulatorFlag(_context)));
            params.put("sv", "2534");
            params.put("mnqver", DeviceInfo2.getOsVersion());
            params.put("sdkVersion", "2534");
            // Runs before the timestamp is added, so the timestamp is never a candidate for
            // removal.
            MapUtils.removeNullValue(params);
            params.put("timestamp", "" + System.currentTimeMillis());

            // signParams is shared with buildRequestBody. This method is synchronized, but that
            // only guards against other calls of this same method.
            signParams.clear();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                String k1 = entry.getKey();
                String v1 = entry.getValue() == null ? "" : entry.getValue().toString();
                signParams.put(k1, v1);
            }
            // appKey takes part in the hash but is only put in signParams, never in params, so it
            // is not sent.
            signParams.put("appkey", appKey);
            String sign = signMap(signParams);
            // The signature covers every entry present so far, but not requestHeader, which is
            // added afterwards.
            params.put("sign", sign);

            JSONObject headerJson = new JSONObject();
            headerJson.put("sdkVersion", "2534");
            headerJson.put("clientVersion", DeviceInfo2.getVersionCode());
            headerJson.put("mnqVersion", DeviceInfo2.getMnqVersion());
            headerJson.put("deviceId", DeviceInfo2.getStableId());
            headerJson.put("appId", "" + DeviceInfo2.getGameId2());
            // requestHeader is stored as a JSON string inside the body, not as a nested object.
            params.put("requestHeader", headerJson.toString());

            // Numbers held as BigDecimal serialize as written. An integer field 5 goes out as 5,
            // not 5.0.
            return mGson.toJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any exception, such as input that isn't a JSON object, so the caller gets
        // back the unsigned JSON unchanged.
        return requestBody;
    }

    /**
     * Builds key=value& pairs in the map's iteration order, with values URL-encoded. It then
     * appends sign= and the computeSign digest, so the digest is always the last parameter.
     */
    private String buildSignedQuery(Map<String, String> map) {
        StringBuilder newUrl = new StringBuilder();
        for (String k1 : map.keySet()) {
            String v1 = map.get(k1);
            // Null or empty values are left out of the query. computeSign leaves them out of the
            // hash too, so the two stay consistent.
            if (v1 != null && !v1.isEmpty()) {
                newUrl.append(k1).append("=").append(URLEncoder.encode(v1)).append("&");
            }
        }

        newUrl.append("sign=").append(computeSign(map));

        return newUrl.toString();
    }

    /**
     * Hashes the sorted, non-empty pairs followed by key=appKey. For example, {b:"2", a:"1", c:""}
     * is hashed as a=1&b=2&key= plus the appKey. The digest is left in lower case.
     */
    private String computeSign(Map<String, String> map) {
        Set<String> keySet = map.keySet();
        List<String> keySetList = new ArrayList<>(keySet);
        Collections.sort(keySetList);
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < keySetList.size(); i++) {
            String key = keySetList.get(i);
            String value = map.get(key);
            // Skipping empty values keeps reportFunnel's blank oaid, useragent and androidmac out
            // of the signed text.
            if (value == null || value.equals("")) {
                continue;
            }
            str.append(key).append("=").append(URLEncoder.encode(value)).append("&");
        }
        str.append("key=").append(appKey);
        return Algorithms.md5(str.toString().getBytes());
    }

    /**
     * 漏斗事件上报
     *
     * @param zindex
     * @param event
     * @param mac
     * @param packageName
     * @param callback
     */
    public void reportFunnel(String zindex, String event, String mac, String packageName, ResultCallback callback) {
        String imei = DeviceInfo2.getDeviceId(_context);
        String ver = DeviceInfo2.getDeviceCmid(_context);
        String openId = DeviceInfo2.getMnqOpenId(_context);
        String androidId = DeviceInfo2.getMachineId(_context);
        String mnqIndex = DeviceInfo2.getPhoneIndex(_context);

        Map<String, String> params = new HashMap<>();
        params.put("openid", openId);
        params.put("mac", mac);
        params.put("mindex", zindex);
        params.put("version", ver);
        params.put("imei", imei);
        params.put("appversion", "2534");
        params.put("mnqindex", mnqIndex);
        params.put("sign", "1010");
        // Empty values like this one are dropped from both the query and the signature by
        // buildSignedQuery and computeSign.
        params.put("oaid", "");
        params.put("useragent", "");
        params.put("androidmac", "");
        params.put("androidid", androidId);
        params.put("pkaname", packageName);
        params.put("label", "ldsdk");
        params.put("event", event);
        // The signed query string is passed whole to the funnel service looked up by the
        // funnel_host key. The reply goes to enqueueRaw as text.
        Call<ResponseBody> responseCall = NetApi.getInstance().getApiService("funnel_host").funnel(buildSignedQuery(params));
        enqueueRaw(responseCall, callback);
    }

    /**
     * Sends one event to the data-report service. The body comes from buildReportBody, which also
     * refreshes reportSign as a side effect.
     */
    public void reportEvent(String event, String userId, RequestCallback<ApiResponse> apiResponseRequestCallback) {
        try {
            DataReportBean requestBody = new DataReportBean();
            requestBody.pchannelId = pchannelId;
            requestBody.channelId = channelId;
            // This same timestamp is also passed to the encryption of the device data, so both
            // take one value.
            requestBody.timestamp = "" + System.currentTimeMillis();
            requestBody.event = event;
            requestBody.userId = userId;
            // Any exception from buildReportBody, including its rethrown signing failure, ends
            // here, and the callback is never called.
            Call<ApiResponse> call = dataReportService.ldDataReport(buildReportBody(requestBody));
            enqueueCallback(call, apiResponseRequestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取游戏介绍
     *
     * @param gameId
     * @param callback
     */
    public void getGameInfo(final int gameId, RequestCallback<ApiResponse<List<GameInfoBean>>> callback) {
        // Sends the numeric game id straight to the new_ldapp_host service, with no common
        // parameters or signature.
        Call<ApiResponse<List<GameInfoBean>>> call = NetApi.getInstance().getApiService("new_ldapp_host").getGameInfoById(gameId);
        enqueueCallback(call, callback);
    }

    /**
     * 游戏预约状态
     *
     * @param userId
     * @param token
     * @param callback
     */
    public void getReserveList(final String userId, final String token, final ResultCallback callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("action", "app_reser_list_useruid");
            params.put("gameid", gameId);
            params.put("channelid", channelId);
            params.put("pchannelid", pchannelId);
            params.put("token", token);
            params.put("useruid", userId);
            params.put("ismnq", String.valueOf(DeviceInfo2.getEmulatorFlag(_context)));
            // The query signed with appKey by buildSignedQuery is sent to the data_host service.
            // The raw reply text goes to the callback.
            enqueueRaw(NetApi.getInstance().getApiService("data_host").user_data(buildSignedQuery(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 游戏预约
     *
     * @param gameId
     * @param userId
     * @param token
     * @param callback
     */
    public void reserveGame(final String gameId, final String userId, final String token, final ResultCallback callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("action", "app_reser_game");
            params.put("token", token);
            params.put("useruid", userId);
            params.put("gameid", gameId);
            params.put("ismnq", String.valueOf(DeviceInfo2.getEmulatorFlag(_context)));
            // Uses the gameId argument, not the configured field. channelid and pchannelid are not
            // sent here.
            enqueueRaw(NetApi.getInstance().getApiService("data_host").user_data(buildSignedQuery(params)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 领取礼包
     *
     * @param uid
     * @param token
     * @param callback
     */
    public void receivePackage(final String packageId, final String deviceId, String code, final String uid, final String token, final RequestCallback<ApiResponse<List<PackageResultInfo.DataBean.ReceivedlistBean>>> callback) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("uid", uid);
            map.put("token", token);
            map.put("code", code);
            map.put("packageid", packageId);
            // deviceId is passed as buildRequestBody's override argument, so a non-empty deviceId
            // replaces the gameid parameter.
            RequestBody body = buildRequestBody(map, deviceId, false);
            Call<ApiResponse<List<PackageResultInfo.DataBean.ReceivedlistBean>>> call = loginService.receivePackage(body);
            enqueueCallback(call, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getStrategyList2(final String gameId, RequestCallback<ApiResponse<StrategyBean>> callback) {
        Call<ApiResponse<StrategyBean>> call = null;
        try {
            // Uses the data_report_library service, with no signature or common parameters.
            call = NetApi.getInstance().getApiService("data_report_library").getStrategyList(gameId);
            enqueueCallback(call, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 补充通用参数并签名
     */
    private RequestBody buildRequestBody(Map<String, String> requestBody, String userId, boolean encry) {

        // Builds the common device and channel parameters on the first call and reuses them after.
        // Values read at that point, such as the server sid, stay fixed for the life of this
        // object. It then merges them, adds a timestamp, signs with appKey and returns a JSON
        // body.
        if (commonParams == null || commonParams.size() == 0) {
            commonParams = new HashMap<>();
            String imei = DeviceInfo2.getDeviceId(_context);
            String manufacturer = DeviceInfo2.getManufacturer();
            String model = DeviceInfo2.getModel();
            String deviceid = DeviceInfo2.getDeviceInfo(_context) + "," + AccountMgr.getInstance().getServerSid();
            commonParams.put("deviceid", deviceid);
            commonParams.put("gameid", gameId);
            commonParams.put("channelid", channelId);
            commonParams.put("pchannelid", pchannelId);
            commonParams.put("openid", DeviceInfo2.getMnqOpenId(_context));
            commonParams.put("ismnq", String.valueOf(DeviceInfo2.getEmulatorFlag(_context)));
            commonParams.put("sv", "2534");
            commonParams.put("mnqver", DeviceInfo2.getOsVersion());
            commonParams.put("sdkVersion", "2534");

            commonParams.put("deviceMac", DeviceInfo2.getGameMacAddress(_context));
            commonParams.put("deviceOaid", DeviceInfo2.getOaid(_context));
            commonParams.put("deviceUuid", "");
            commonParams.put("deviceImei", imei);
            commonParams.put("deviceAndroid", DeviceInfo2.getAndroidId(_context));
            commonParams.put("deviceBrand", manufacturer);
            commonParams.put("deviceModel", model);
        }

        // Copies into the caller's map, so the caller sees the common parameters, timestamp and
        // sign afterwards. Common keys replace caller keys with the same name.
        requestBody.putAll(commonParams);

        // A non-empty override replaces the configured gameid after the merge, so the override
        // wins.
        if (userId != null && !userId.equals("")) {
            requestBody.put("gameid", userId);
        }
        MapUtils.removeNullValue(requestBody);
        // A fresh millisecond timestamp goes into every call, so two otherwise identical requests
        // get different signatures.
        requestBody.put("timestamp", "" + System.currentTimeMillis());

        // Rebuilt from scratch for each request, since signParams is shared with signRequestJson.
        signParams.clear();
        for (Map.Entry<String, ?> entry : requestBody.entrySet()) {
            String k1 = entry.getKey();
            String v1 = entry.getValue() == null ? "" : entry.getValue().toString();
            signParams.put(k1, v1);
        }
        // appKey is hashed but not added to requestBody, so it never appears in the posted JSON.
        signParams.put("appkey", appKey);

        // Only loginmode chooses the digest variant. Missing or any other value uses md5Sign, and
        // oneclickphone or qq uses signMap, as does encry set to true.
        String mode = requestBody.get("loginmode");
        if (!encry && (mode == null || !mode.equals("oneclickphone") && !mode.equals("qq"))) {
            String sign = md5Sign(signParams);
            requestBody.put("sign", sign);
        } else {
            String sign = signMap(signParams);
            requestBody.put("sign", sign);
        }

        // The signed map, including sign, is posted as a JSON object through org.json.
        JSONObject reportJson = new JSONObject(requestBody);

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reportJson.toString());
    }

    /**
     * Delivers the response text on HTTP 200. A failure, any other status, or an error reading the
     * body gives an empty string, so callbacks can't tell an empty reply from an error.
     */
    private <T> void enqueueRaw(Call<ResponseBody> call, final ResultCallback callback) {
        call.enqueue(new EnqueueCallback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onResult("");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        callback.onResult(response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onResult("");
                    }
                } else {
                    callback.onResult("");
                }
            }
        });
    }

    /**
     * Fetches a fixed resource URL through the data_host service and delivers it via
     * enqueueCallback, with no parameters or signature.
     */
    public void getPhoneStoreInfo(RequestCallback<LDQInfoResult> callback) {
        String url = "https://res.vendor.example/sdkres/phonestore";
        Call<LDQInfoResult> call = NetApi.getInstance().getApiService("data_host")
                .http_get_data(url);
        enqueueCallback(call, callback);
    }
}
