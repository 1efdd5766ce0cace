/*
 * Builds JSON request bodies for the account service (login, registration, SMS, QR-code login,
 * binding, password and phone changes, identity checks, messages, uploads) and sends them
 * asynchronously through Retrofit services taken from NetApi. Every request goes through
 * toRequestBody and then enqueue, so each callback gets one of three things: the body on HTTP 200,
 * an ApiResponse parsed from the error body on other codes, or null on failure. Network failures
 * are turned into a readable message and sent as a package-local broadcast. Device identity comes
 * from DeviceInfo2, with the server sid appended when one is known. Collected device details are
 * cached in deviceInfo. The two buildSignedBody methods build a separate signed envelope using a
 * native routine.
 */
package com.ld.sdk.account.api;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ld.sdk.account.LDNative;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.api.result.BubbleBean;
import com.ld.sdk.account.api.result.CheckRiskBean;
import com.ld.sdk.account.api.result.CheckThirdAccountBean;
import com.ld.sdk.account.api.result.GetFaceAuthResultBean;
import com.ld.sdk.account.api.result.InitResult;
import com.ld.sdk.account.api.result.LoginResultInfo;
import com.ld.sdk.account.api.result.MsgDataBean;
import com.ld.sdk.account.api.result.NoticeBean;
import com.ld.sdk.account.api.result.PlugBean;
import com.ld.sdk.account.api.result.RequestFaceAuthBean;
import com.ld.sdk.account.api.result.ServerSidResult;
import com.ld.sdk.account.api.result.TrustDeviceBean;
import com.ld.sdk.account.api.result.UploadFileConfigBean;
import com.ld.sdk.account.api.result.UploadFileInfo;
import com.ld.sdk.account.api.result.UserResultInfo;
import com.ld.sdk.account.api.result.VerifyCardIdResultInfo;
import com.ld.sdk.account.bean.ManMachineVerifyBean;
import com.ld.sdk.account.entry.info.AccountInfo;
import com.ld.sdk.account.entry.info.GameInfo;
import com.ld.sdk.account.entry.info.LoginInfo;
import com.ld.sdk.account.listener.RequestCallback;
import com.ld.sdk.account.utils.Algorithms;
import com.ld.sdk.account.utils.NetworkChecker;
import com.ld.sdk.account.utils.ProviderUtils;
import com.ld.sdk.account.utils.Utils;
import com.ld.sdk.common.http.EnqueueCallback;
import com.ld.sdk.common.http.NetApi;
import com.ld.sdk.common.http.NetApiService;
import com.ld.sdk.common.tools.pref.UserPreference;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AccountApi2 {
    /**
     * Lazy cache of device details, filled once by buildDeviceInfoJson and then reused by every
     * later login. If fillDeviceInfo stops early on a JSONException, whatever it had filled stays
     * cached.
     */
    public JSONObject deviceInfo;
    /**
     * Captured when the object is constructed, so it is null if AccountMgr has no context yet.
     * Only getServerSid2 tries to fetch it again.
     */
    public Context context = AccountMgr.getInstance().getContext();
    /**
     * Shared by most request methods. enqueue replaces it after switching to a direct connection,
     * so calls made afterwards use the rebuilt service.
     */
    public NetApiService apiService = NetApi.getInstance().getApiService("new_login_host");

    /**
     * Common dispatch for every request. The callback fires exactly once per call, on Retrofit's
     * callback thread, with a response object or null. The type parameter T is not used; the
     * callback receives whatever Retrofit produced and relies on the caller's declared type.
     */
    private <T> void enqueue(retrofit2.Call call, final RequestCallback callback) {
        call.enqueue(new EnqueueCallback() {
            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                try {
                    // The full URL is needed both for the init check below and for the failure
                    // broadcast.
                    String finalUrl = call.request().url().toString();
                    // A failed init behind a VPN or proxy switches to a direct connection and reports code 1008
                    if (finalUrl.contains("init") && (NetworkChecker.isVPNConnected() || NetworkChecker.isSystemProxyEnabled()) && !NetApi.getInstance().isNoProxy()) {
                        NetApi.getInstance().setNoProxy();
                        apiService = NetApi.getInstance().getApiService("new_login_host");
                        // Code 1008 with an empty message tells the caller the transport was
                        // switched and the call can be made again. No failure broadcast is sent in
                        // this branch.
                        ApiResponse o = new ApiResponse<>(1008, "");
                        callback.callback(o);
                    } else {
                        // This can return before the broadcast goes out, because an unknown host
                        // is handled by an asynchronous ping. As a result the callback below may
                        // run before the broadcast is sent.
                        handleRequestFailure(call.request(), t);
                        callback.callback(null);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    callback.callback(null);
                }
            }

            @Override
            public void onResponse(retrofit2.Call call, Response response) {
                // Only exactly 200 counts as success. Other codes, such as 201 or 204, take the
                // error-body path.
                if (response.code() == 200) {
                    callback.callback(response.body());
                } else {
                    try {
                        // For example, a 400 whose body is a JSON envelope with code and message
                        // becomes an ApiResponse with those values. A missing or non-JSON error
                        // body throws and ends in a null callback.
                        String errorInfo = response.errorBody().string();
                        Gson gson = new Gson();
                        ApiResponse<Object> response1 = gson.fromJson(errorInfo, new TypeToken<ApiResponse<Object>>() {
                        }.getType());
                        callback.callback(response1);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        callback.callback(null);
                    }
                }
            }
        });
    }

    /**
     * Maps a transport exception to a user-facing message and then broadcasts it. The order of the
     * checks matters, because every specific type tested here is also an IOException, which the
     * last-but-one branch handles only when the message is exactly "Connection reset".
     */
    private void handleRequestFailure(Request request, Throwable throwable) {
        String requestUrl = request.url().toString();

        String message;

        if (throwable instanceof UnknownHostException) {
            // DNS failure pings the host to choose between two messages. The ping result comes
            // later, so the method returns here instead of reaching the shared broadcast at the
            // end.
            NetworkChecker.pingHost(request.url().host(), new NetworkChecker.PingCallback() {
                @Override
                public void onResult(boolean reachable) {
                    if (reachable) {
                        sendFailureBroadcast(throwable, requestUrl, "无法解析服务器地址，请检查网络设置");
                    } else {
                        sendFailureBroadcast(throwable, requestUrl, "dns解析失败，未能Ping通域名");
                    }
                }
            });
            return;
        } else if (throwable instanceof SocketTimeoutException) {
            message = "服务器响应超时，请稍后重试";
        } else if (throwable instanceof ConnectException) {
            // These are tested in order from most basic to most specific: no active network, then
            // VPN, then system proxy, then no internet reachability, then a generic
            // server-unreachable message. Only the first match is reported.
            if (!NetworkChecker.isAndroidConnected(AccountMgr.getInstance().getContext())) {
                message = "网络未连接，请检查WIFI或移动数据";
            } else if (NetworkChecker.isVPNConnected()) {
                message = "检测到VPN已连接，请关闭后重试";
            } else if (NetworkChecker.isSystemProxyEnabled()) {
                message = "检测到系统代理已开启，请关闭后重试";
            } else if (!NetworkChecker.isConnectedToInternet()) {
                message = "网络已连接，但无法访问互联网";
            } else {
                message = "无法连接到服务器，请检查网络或稍后重试";
            }
        } else if (throwable instanceof SSLHandshakeException) {
            message = "安全证书验证失败";
        } else if (throwable instanceof IOException && "Connection reset".equals(throwable.getMessage())) {
            message = "连接被意外中断，请检查网络稳定性";
        } else {
            // Any other exception uses its own message, or a fixed unknown-error text when that
            // message is null or empty.
            message = throwable.getMessage();
            if (message == null || message.isEmpty()) {
                message = "发生未知网络错误";
            }
        }
        sendFailureBroadcast(throwable, requestUrl, message);
    }

    /**
     * Sends one broadcast describing the failed request. All exceptions are caught and printed, so
     * reporting a failure can never itself break the request path.
     */
    private void sendFailureBroadcast(Throwable throwable, String requestUrl, String message) {
        try {
            // This yields a value such as "java.net.SocketTimeoutException: timeout". A null
            // message shows up as the text "null".
            String error_type = throwable.getClass().getName() + ": " + throwable.getMessage();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error_type", error_type);
            jsonObject.put("url", requestUrl);
            // Despite its key, this field carries the user-facing message chosen by
            // handleRequestFailure, not a stack trace.
            jsonObject.put("error_stack", message);
            String requestHeaders = AccountMgr.getInstance().getRequestHeaders(requestUrl);
            try {
                if (requestHeaders != null && !requestHeaders.isEmpty()) {
                    // Expects the form "<requestId>-<deviceId>". For example, "r1-d2" gives
                    // request_id "r1" and device_id "d2". Without a dash, the [1] index throws
                    // inside the inner try, leaving request_id set and device_id absent. Any
                    // dashes beyond the first cut the device id short.
                    String[] str = requestHeaders.split("-");
                    jsonObject.put("request_id", str[0]);
                    jsonObject.put("device_id", str[1]);
                } else {
                    jsonObject.put("request_id", "");
                    jsonObject.put("device_id", "");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            jsonObject.put("mnq_index", DeviceInfo2.getPhoneIndex(context));
            Intent intent = new Intent();
            intent.putExtra("error_desc", jsonObject.toString());
            // setPackage limits delivery to receivers inside this same app.
            intent.setPackage(context.getPackageName());
            intent.setAction("ld.request.server.fail");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RequestBody toRequestBody(JSONObject jsonObject) {
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        JsonObject jsonObject1 = gson.fromJson(jsonObject.toString(), JsonObject.class);
        String jsonStr = gson.toJson(jsonObject1);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
    }

    /**
     * Starting body shared by the user-scoped requests. deviceId is the DeviceInfo2 device string
     * followed by ",sid" when a server sid exists. For example, "D1" with sid "S9" gives "D1,S9";
     * with no sid it stays "D1". A JSONException is printed and the partly filled object is still
     * returned.
     */
    private JSONObject baseParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            String devId = DeviceInfo2.getDeviceInfo(context);
            String sid = AccountMgr.getInstance().getServerSid();
            if (sid != null && !sid.equals("")) {
                devId += ("," + sid);
            }
            jsonObject.put("deviceId", devId);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Writes device, OS, screen, locale, SIM and emulator-related fields into deviceInfo, which
     * must already be non-null. Missing SIM values produce null lookups; org.json's put removes
     * the key for a null value rather than storing it.
     */
    private void fillDeviceInfo() {
        try {
            Map<String, String> simInfo = DeviceInfo2.getSimInfo(context);
            deviceInfo.put("androidId", DeviceInfo2.getAndroidId(context));
            deviceInfo.put("systemVersionName", DeviceInfo2.getOsVersion());
            deviceInfo.put("systemVersionCode", DeviceInfo2.getSdkVersion());

            deviceInfo.put("oaid", DeviceInfo2.getOaid(context));
            deviceInfo.put("androidMac", DeviceInfo2.getGameMacAddress(context));
            deviceInfo.put("screenSize", DeviceInfo2.getScreenResolution(context));
            deviceInfo.put("brand", DeviceInfo2.getManufacturer());
            deviceInfo.put("model", DeviceInfo2.getModel());
            deviceInfo.put("userAgent", System.getProperty("http.agent"));
            deviceInfo.put("system", "Android");
            deviceInfo.put("timeZoneId", TimeZone.getDefault().getID());
            deviceInfo.put("simCountryIso", simInfo.get("simCountry"));
            deviceInfo.put("simOperator", simInfo.get("operator"));

            deviceInfo.put("mnqMac", DeviceInfo2.getCmid(context));
            deviceInfo.put("openId", DeviceInfo2.getMnqOpenId(context));
            deviceInfo.put("mnqVersion", DeviceInfo2.getMnqVersion());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds and caches the details; later calls return the serialized cache.
     * Callers get a fresh string, so modifying the parsed copy never touches the cache.
     */
    private String buildDeviceInfoJson() {
        if (deviceInfo == null) {
            deviceInfo = new JSONObject();
            fillDeviceInfo();
        }
        return deviceInfo.toString();
    }

    /**
     * Builds a signed envelope from explicitly supplied game, channel and key values. It holds the
     * fixed SDK metadata, the app and channel ids, a fresh 32-hex-character request id (a UUID
     * without dashes), a timestamp, the device id and a signature over the body. The body itself
     * is covered by the signature but is not embedded in the returned JSON. If the body, device id
     * or key is null, or anything throws, the unmodified requestBody is returned. Synchronized on
     * this instance, together with buildSignedBody and encrypt.
     */
    public synchronized String buildSignedBodyFor(String gameId, String channelId, String subChannelId, String appKey, String deviceId, String requestBody) {
        try {
            JSONObject jsonObject = new JSONObject();

            String timestamp = Utils.getCurrentTime();
            String request_id = UUID.randomUUID().toString().replaceAll("-", "");

            String sdk_version = "2.5.34";
            String protocol_version = "1";
            String sdk_platform = "Android";
            String mnq_version = DeviceInfo2.getMnqVersion();

            jsonObject.put("sdk_version", sdk_version);
            jsonObject.put("protocol_version", protocol_version);
            jsonObject.put("sdk_platform", sdk_platform);
            jsonObject.put("mnq_version", mnq_version);

            jsonObject.put("app_id", gameId);
            jsonObject.put("channel_id", channelId);
            jsonObject.put("sub_channel_id", subChannelId);

            // This check comes after the metadata is assembled but before the signature is
            // computed, so encrypt is never called with null inputs.
            if (requestBody == null || deviceId == null || appKey == null) {
                return requestBody;
            }

            String sign = encrypt(requestBody, timestamp, request_id, deviceId, appKey);
            jsonObject.put("request_id", request_id);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("device_id", deviceId);
            jsonObject.put("sign", sign);
            // The same Gson re-serialization as toRequestBody, so the envelope is escaped the same
            // way as the request bodies.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            JsonObject jsonObject1 = gson.fromJson(jsonObject.toString(), JsonObject.class);
            return gson.toJson(jsonObject1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * The same envelope as buildSignedBodyFor, but the app key, game id and channel ids come from
     * AccountMgr. The device id is DeviceInfo2's device string plus ",sid" when a server sid
     * exists, for example "D1,S9". The unmodified body is returned when a needed value is null or
     * on any exception.
     */
    public synchronized String buildSignedBody(String requestBody) {
        try {
            JSONObject jsonObject = new JSONObject();

            String timestamp = Utils.getCurrentTime();
            String request_id = UUID.randomUUID().toString().replaceAll("-", "");

            String sid = AccountMgr.getInstance().getServerSid();
            String appKey = AccountMgr.getInstance().getAppKey();
            String devId = DeviceInfo2.getDeviceInfo(context);
            if (sid != null && !sid.equals("")) {
                devId += ("," + sid);
            }

            String sdk_version = "2.5.34";
            String protocol_version = "1";
            String sdk_platform = "Android";
            String mnq_version = DeviceInfo2.getMnqVersion();

            jsonObject.put("sdk_version", sdk_version);
            jsonObject.put("protocol_version", protocol_version);
            jsonObject.put("sdk_platform", sdk_platform);
            jsonObject.put("mnq_version", mnq_version);

            jsonObject.put("app_id", AccountMgr.getInstance().getGameId());
            jsonObject.put("channel_id", AccountMgr.getInstance().getChannelId());
            jsonObject.put("sub_channel_id", AccountMgr.getInstance().getSunChannelId());

            if (requestBody == null || devId == null || appKey == null) {
                return requestBody;
            }

            String sign = encrypt(requestBody, timestamp, request_id, devId, appKey);
            jsonObject.put("request_id", request_id);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("device_id", devId);
            jsonObject.put("sign", sign);
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            JsonObject jsonObject1 = gson.fromJson(jsonObject.toString(), JsonObject.class);
            return gson.toJson(jsonObject1);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    /**
     * Delegates to a native routine over the body, timestamp, request id, device id and key. Both
     * envelope builders pass their values in this order, and their signatures depend on that
     * order.
     */
    public synchronized String encrypt(String jsonStr, String timestamp, String request_id, String device_id, String appKey) {
        return LDNative.encrypt5(jsonStr, timestamp, request_id, device_id, appKey);
    }

    /**
     * Unlike most request methods here, this one also reports a failure to build the request as a
     * null callback.
     */
    public void getServerTime(String uid, RequestCallback<ApiResponse<String>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueue(apiService.getServerTime(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(null);
        }
    }

    /**
     * Resolves the server sid without a network call when possible: first from the content
     * provider, then from the "serverSid" device preference, and only then from the server. A
     * locally found sid is returned at once as a code 200 response with isRequestService false.
     * Nothing in this method saves a sid received from the server.
     */
    public void getServerSid2(final RequestCallback<ApiResponse<ServerSidResult>> callback) {
        if (context == null) {
            context = AccountMgr.getInstance().getContext();
        }
        String serverSid = ProviderUtils.getServiceSid(context);
        if (serverSid == null || serverSid.equals("")) {
            serverSid = UserPreference.getDevicePreference().getPrefString(context, "serverSid", "");
        }
        if (serverSid != null && !serverSid.equals("")) {
            ServerSidResult serverSidResult = new ServerSidResult();
            serverSidResult.sid = serverSid;
            serverSidResult.isRequestService = false;
            callback.callback(new ApiResponse<>(200, "", serverSidResult));
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                enqueue(apiService.getServerSid(toRequestBody(jsonObject)), callback);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * The init request. Unlike baseParams, it uses the UUID form of the device info, plus ",sid"
     * when known. isAdServing is sent as "1" or "0" and the timestamp in epoch milliseconds. Its
     * URL contains "init", so enqueue's one-time proxy fallback applies to it.
     */
    public void initSdk2(final RequestCallback<ApiResponse<InitResult>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            String devId = DeviceInfo2.getUuidInfo(context);
            String sid = AccountMgr.getInstance().getServerSid();
            if (sid != null && !sid.equals("")) {
                devId += ("," + sid);
            }
            jsonObject.put("deviceId", devId);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            jsonObject.put("channelId", AccountMgr.getInstance().getChannelId());
            jsonObject.put("subChannelId", AccountMgr.getInstance().getSunChannelId());
            jsonObject.put("isAdServing", AccountMgr.getInstance().isAdServing() ? "1" : "0");
            jsonObject.put("openId", DeviceInfo2.getMnqOpenId(context));
            jsonObject.put("mnqVersion", DeviceInfo2.getMnqVersion());
            jsonObject.put("versionCode", "2534");
            jsonObject.put("timestamp", "" + System.currentTimeMillis());

            // This fetches the "login_host_1" service on every call instead of using the shared
            // apiService field.
            NetApiService apiService = NetApi.getInstance().getApiService("login_host_1");
            enqueue(apiService.initSdk(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from a copy of the cached device details and adds the login fields. Game and channel
     * ids come from the LoginInfo only for the "login_by_other_business" mode and from AccountMgr
     * otherwise. The device key here is the lowercase "deviceid".
     */
    public void login(LoginInfo info, final RequestCallback<LoginResultInfo> callback) {
        try {
            JSONObject jsonObject = new JSONObject(buildDeviceInfoJson());
            String devId = DeviceInfo2.getDeviceInfo(context) + "," + AccountMgr.getInstance().getServerSid();
            jsonObject.put("deviceid", devId);

            if (info.loginmode.equals("login_by_other_business")) {
                jsonObject.put("gameId", info.gameId);
                jsonObject.put("channelId", info.channelId);
                jsonObject.put("subChannelId", info.sunChannelId);
            } else {
                jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
                jsonObject.put("channelId", AccountMgr.getInstance().getChannelId());
                jsonObject.put("subChannelId", AccountMgr.getInstance().getSunChannelId());
            }
            jsonObject.put("appid", info.appid);
            jsonObject.put("auth", info.auth);
            jsonObject.put("loginmode", info.loginmode);
            jsonObject.put("nickname", info.nickname);
            jsonObject.put("outopenid", info.outopenid);
            jsonObject.put("phone", info.phone);
            jsonObject.put("portraiturl", info.portraiturl);
            jsonObject.put("token", info.token);
            jsonObject.put("uid", info.uid);
            jsonObject.put("username", info.username);
            // For username and quick modes, this replaces the auth value set above with the MD5 of
            // the password. It must therefore come after that earlier put.
            if (info.loginmode.equals("username") || info.loginmode.equals("quick")) {
                jsonObject.put("auth", Algorithms.md5(info.password));
            }
            jsonObject.put("isAdServing", info.isAdServing + "");
            jsonObject.put("newpwd", Algorithms.md5(info.newpwd));
            // The bind-phone fields are included only when non-empty, so the server sees them as
            // absent rather than empty.
            if (info.bindPhone != null && !info.bindPhone.isEmpty()) {
                jsonObject.put("bindPhone", info.bindPhone);
            }
            if (info.bindPhoneAuth != null && !info.bindPhoneAuth.isEmpty()) {
                jsonObject.put("bindPhoneAuth", info.bindPhoneAuth);
            }
            jsonObject.put("comparisonLastDevice", info.comparisonLastDevice);
            enqueue(apiService.login(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unbindQqWx(String uid, String token, String bindType, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("bindType", bindType);
            enqueue(apiService.unBindQqWx(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Account registration. Only the MD5 of the password is sent, as "auth", together with the
     * device base params, the channel ids and the open id.
     */
    public void register(AccountInfo info, final RequestCallback<LoginResultInfo> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("userName", info.userName);
            jsonObject.put("auth", Algorithms.md5(info.password));
            jsonObject.put("channelId", AccountMgr.getInstance().getChannelId());
            jsonObject.put("subChannelId", AccountMgr.getInstance().getSunChannelId());
            jsonObject.put("openId", DeviceInfo2.getMnqOpenId(context));
            enqueue(apiService.accountReg(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a QR code using only the game id, with no device or user fields.
     */
    public void loginQrCode(final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueue(apiService.loginQRcode(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Verify, scan and refuse below send an identical body (base params, uid, token and the QR
     * code key) and differ only in the endpoint they call.
     */
    public void loginQrCodeVerify(String uid, String token, String randomKey, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            jsonObject.put("qrcode", randomKey);
            enqueue(apiService.loginQRcodeVerify(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginQrCodeScan(String uid, String token, String randomKey, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            jsonObject.put("qrcode", randomKey);
            enqueue(apiService.loginQRcodeScan(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginQrCodeRefuse(String uid, String token, String randomKey, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            jsonObject.put("qrcode", randomKey);
            enqueue(apiService.loginQRcodeRefuse(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The auth value is sent as given, without hashing, unlike the password fields elsewhere.
     */
    public void verifySmsCode(String phone, String auth, String smsType, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("smsType", smsType);
            jsonObject.put("phone", phone);
            jsonObject.put("auth", auth);
            enqueue(apiService.verifySms(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only phone, type, uid and game id, without the device base params.
     */
    public void sendSms(String phone, String smsType, String uid, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("smsType", smsType);
            jsonObject.put("phone", phone);
            jsonObject.put("uid", uid);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueue(apiService.sendSms(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by loginQq and loginWx, which pass empty strings for the fields the other bind type
     * uses.
     */
    private void bindWxQq(String bindType, String uid, String token, String auth, String appId, String outOpenId, String nickName, String portraitUrl,
                          final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("bindType", bindType);
            jsonObject.put("auth", auth);
            jsonObject.put("appId", appId);
            jsonObject.put("outOpenId", outOpenId);
            jsonObject.put("nickName", nickName);
            jsonObject.put("portraitUrl", portraitUrl);
            enqueue(apiService.bindWxQq(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here auth is the new password, sent as its MD5 under "newPwd", and authCode is the
     * verification code sent as "auth".
     */
    public void forgetPwd(String phone, String auth, String authCode, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("phone", phone);
            jsonObject.put("newPwd", Algorithms.md5(auth));
            jsonObject.put("auth", authCode);
            jsonObject.put("channelId", AccountMgr.getInstance().getChannelId());
            jsonObject.put("subChannelId", AccountMgr.getInstance().getSunChannelId());
            enqueue(apiService.forgetPwd(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the old and new passwords are sent only as MD5 hashes.
     */
    public void modifyPwd(String uid, String token, String oldPwd, String newPwd, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("newPwd", Algorithms.md5(newPwd));
            jsonObject.put("oldPwd", Algorithms.md5(oldPwd));
            enqueue(apiService.modifyPwd(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void modifyUser(String portraitUrl, String nickName, String uid, String token, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            jsonObject.put("portraitUrl", portraitUrl);
            jsonObject.put("nickname", nickName);
            enqueue(apiService.modifyUser(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * phone is the current number, phoneNew the replacement, and auth the verification code.
     */
    public void modifyPhone(String uid, String token, String phone, String phoneNew, String auth, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("phone", phone);
            jsonObject.put("auth", auth);
            jsonObject.put("newPhone", phoneNew);
            jsonObject.put("token", token);
            enqueue(apiService.modifyPhone(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The game id comes from the caller rather than from AccountMgr, and the body carries no
     * device base params.
     */
    public void getUploadConfigInfo(String userId, String token, String gameId, String imgType, final RequestCallback<ApiResponse<UploadFileConfigBean>> requestCallback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", userId);
            jsonObject.put("token", token);
            jsonObject.put("gameId", gameId);
            jsonObject.put("imgType", imgType);
            enqueue(apiService.getUploadConfigInfo(toRequestBody(jsonObject)), requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result arrives only through the callback; the return value is always null.
     */
    public String loginOut(String uid, String token, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            enqueue(apiService.loginout(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * As with loginOut, the result comes through the callback and the method always returns null.
     */
    public String convertToVoidUser(String uid, String token, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            enqueue(apiService.tovoidUser(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * No token or device base params are sent, only uid, phone, code and game id.
     */
    public void bindPhone(String uid, String phone, String auth, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("phone", phone);
            jsonObject.put("auth", auth);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueue(apiService.bindPhone(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent through "login_host_1" with a millisecond timestamp added to the base params.
     */
    public void getUserInfo2(String uid, String token, final RequestCallback<UserResultInfo> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("timestamp", "" + System.currentTimeMillis());
            NetApiService apiService = NetApi.getInstance().getApiService("login_host_1");
            enqueue(apiService.getUserInfo(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a fixed absolute address instead of the service's base host. A failure to build the
     * call is reported as a null callback.
     */
    public void getNotice(final RequestCallback<NoticeBean> callback) {
        try {
            enqueue(apiService.getNotice("https://res.example/sdk/notice"), callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(null);
        }
    }

    /**
     * Like getNotice, this uses a fixed absolute address and reports a build failure as null.
     */
    public void getPlugConfig(final RequestCallback<PlugBean> callback) {
        try {
            enqueue(apiService.getPlugConfig("https://storage.example/sdk/plug_config"), callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.callback(null);
        }
    }

    public void checkRisk(String uid, String token, final RequestCallback<ApiResponse<CheckRiskBean>> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            enqueue(apiService.checkRisk(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result arrives only through the callback; the return value is always null.
     */
    public String verifyIdCard(String uid, String cardId, String realName, final RequestCallback<VerifyCardIdResultInfo> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            jsonObject.put("uid", uid);
            jsonObject.put("cardId", cardId);
            jsonObject.put("realName", realName);
            enqueue(apiService.verifyIDCard(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * metaInfo is passed through unchanged. The certifyId later given to getFaceAuthResult is
     * expected to come from this call's response.
     */
    public void requestFaceAuth(String uid, String token, String metaInfo, final RequestCallback<ApiResponse<RequestFaceAuthBean>> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("metaInfo", metaInfo);
            enqueue(apiService.requestFaceAuth(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getFaceAuthResult(String uid, String token, String certifyId, final RequestCallback<ApiResponse<GetFaceAuthResultBean>> callback) {
        try {
            JSONObject jsonObject = baseParams();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("certifyId", certifyId);
            enqueue(apiService.getFaceAuthResult(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * outUserType is sent in uppercase, but the branch compares the original case-sensitively.
     * "qq" puts the token under outOpenId, while "QQ" or "wx" put it under auth. For example,
     * ("qq", "T") sends {"outUserType":"QQ","outOpenId":"T"}.
     */
    public void checkThirdAccount(String outUserType, String authToken, String appId, final RequestCallback<CheckThirdAccountBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("outUserType", outUserType.toUpperCase());
            if (outUserType.equals("qq")) {
                jsonObject.put("outOpenId", authToken);
            } else {
                jsonObject.put("auth", authToken);
            }
            jsonObject.put("appId", appId);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueue(apiService.checkThirdAccount(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the bind endpoint with type "QQ", sending only outOpenId, nickname and portrait; auth
     * and appId are empty.
     */
    public void loginQq(String uid, String token, String outOpenId, String nickName, String portraitUrl,
                        final RequestCallback<ApiResponse> callback) {
        bindWxQq("QQ", uid, token, "", "", outOpenId, nickName, portraitUrl, callback);
    }

    /**
     * Calls the bind endpoint with type "WX", sending only auth and appId; the profile fields are
     * empty.
     */
    public void loginWx(String uid, String token, String auth, String appId,
                        final RequestCallback<ApiResponse> callback) {
        bindWxQq("WX", uid, token, auth, appId, "", "", "", callback);
    }

    /**
     * Builds the device id the same way as initSdk2, from the UUID form plus ",sid".
     */
    public void generateUsername(final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            String devId = DeviceInfo2.getUuidInfo(context);
            String sid = AccountMgr.getInstance().getServerSid();
            if (sid != null && !sid.equals("")) {
                devId += ("," + sid);
            }
            jsonObject.put("deviceId", devId);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueue(apiService.generateUsername(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token parameter is accepted but not placed in the body.
     */
    public void deleteTrustDevice(String uid, String token, String deleteTrustDeviceId, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("trustDeviceid", deleteTrustDeviceId);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueue(apiService.delTrustDevice(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The response maps string keys to TrustDeviceBean entries. The token parameter is not sent.
     */
    public void getTrustDevice(String uid, String token, final RequestCallback<ApiResponse<LinkedTreeMap<String, TrustDeviceBean>>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            enqueue(apiService.getTrustDevice(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the captcha id is sent. Because only JSONException is caught, any other exception
     * propagates to the caller.
     */
    public void refreshCaptcha(String captchaId, final RequestCallback<ManMachineVerifyBean> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("captchaId", captchaId);
            enqueue(apiService.refreshCaptcha(toRequestBody(jsonObject)), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent through "login_host_1". Exceptions other than JSONException reach the caller.
     */
    public void getBubble(String userId, String token, final RequestCallback<ApiResponse<BubbleBean>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            jsonObject.put("token", token);
            jsonObject.put("uid", userId);
            NetApiService apiService = NetApi.getInstance().getApiService("login_host_1");
            enqueue(apiService.bubble(toRequestBody(jsonObject)), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the GameInfo role fields one to one into the body and sends it through
     * "login_host_1".
     */
    public void uploadGameRole2(String userId, String token, GameInfo gameInfo, final RequestCallback<ApiResponse> callback) {
        try {
            JSONObject saveJsonObject = new JSONObject();

            saveJsonObject.put("gameId", AccountMgr.getInstance().getGameId());
            saveJsonObject.put("uid", userId);
            saveJsonObject.put("token", token);
            saveJsonObject.put("level", gameInfo.level);
            saveJsonObject.put("roleId", gameInfo.roleId);
            saveJsonObject.put("roleName", gameInfo.roleName);
            saveJsonObject.put("partyName", gameInfo.partyName);
            saveJsonObject.put("serverId", gameInfo.serverId);
            saveJsonObject.put("money", gameInfo.money);
            saveJsonObject.put("serverName", gameInfo.serverName);
            saveJsonObject.put("roleType", gameInfo.roleType);
            saveJsonObject.put("vipLevel", gameInfo.vipLevel);
            saveJsonObject.put("powerNum", gameInfo.powerNum);

            NetApiService apiService = NetApi.getInstance().getApiService("login_host_1");
            enqueue(apiService.uploadGameRole(toRequestBody(saveJsonObject)), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getMsgData2(String uid, String token, String gameId, int type, final RequestCallback<ApiResponse<List<MsgDataBean>>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            jsonObject.put("gameId", gameId);
            // The single type is wrapped in an array. For example, type 3 gives "typeList":[3].
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(type);
            jsonObject.put("typeList", jsonArray);
            NetApiService apiService = NetApi.getInstance().getApiService("login_host_1");
            enqueue(apiService.getMsgData(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The uid is sent under the key "userId", and msgArray is sent as "popupIds" unchanged.
     */
    public void reportMsgBrowse2(String uid, String gameId, JSONArray msgArray, int type, final RequestCallback<ApiResponse<Boolean>> callback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", uid);
            jsonObject.put("gameId", gameId);
            jsonObject.put("popupIds", msgArray);
            jsonObject.put("type", type);
            NetApiService apiService = NetApi.getInstance().getApiService("login_host_1");
            enqueue(apiService.reportMsgBrowse(toRequestBody(jsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests upload credentials through the "upload_file_host" service. The user id is sent as
     * both sessionName and userId.
     */
    public void getUploadAkSk2(String userId, String token, String gameId, String docType, final RequestCallback<ApiResponse<UploadFileInfo>> callback) {
        try {
            JSONObject uploadJsonObject = new JSONObject();
            uploadJsonObject.put("sessionName", userId);
            uploadJsonObject.put("token", token);
            uploadJsonObject.put("userId", userId);
            uploadJsonObject.put("realName", "");
            uploadJsonObject.put("bucketName", "ldres");
            uploadJsonObject.put("documentType", docType);
            uploadJsonObject.put("gameId", gameId);
            uploadJsonObject.put("vendor", "HuaweiCloud");
            // "image" sends business 401 and "video" sends 402, both with project 1005. Any other
            // docType sends neither field. The comparison is case-sensitive, and a null docType
            // throws before the request is sent.
            if (docType.equals("image")) {
                uploadJsonObject.put("businessId", 401);
                uploadJsonObject.put("projectId", 1005);
            } else if (docType.equals("video")) {
                uploadJsonObject.put("businessId", 402);
                uploadJsonObject.put("projectId", 1005);
            }
            NetApiService apiService = NetApi.getInstance().getApiService("upload_file_host");
            enqueue(apiService.getUploadAkSk(toRequestBody(uploadJsonObject)), callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
