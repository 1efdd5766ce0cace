/*
 * A singleton that owns the OkHttp client and a cache of Retrofit services keyed by host key.
 * getApiService builds a service the first time a key is asked for and reuses it after that.
 * setNoProxy swaps the client and clears the cache, but services obtained earlier keep the old,
 * proxied client, so callers must ask again to switch. Every method that touches the client, the
 * cache or the flag is synchronized on the instance.
 */
package com.ld.sdk.common.http;

import com.ld.sdk.account.api.ApiConfig;

import android.os.Handler;
import android.os.Looper;

import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the account SDK's Retrofit services, one per host key, over one OkHttp client (with the
 * captcha step, ManMachineInterceptor). The base
 * URLs come from ApiConfig (set from InitInfo at init). After a failed init behind a VPN or a
 * system proxy, setNoProxy switches every new service to a direct connection.
 */
public class NetApi {
    private static NetApi instance;

    /**
     * An executor that posts each Retrofit callback to the main looper.
     */
    private static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private final Map<String, NetApiService> services = new HashMap<>();
    private OkHttpClient client;
    /**
     * Only setNoProxy sets this, and nothing resets it; isNoProxy reports it.
     */
    private boolean noProxy;

    public static synchronized NetApi getInstance() {
        if (instance == null) {
            instance = new NetApi();
        }
        return instance;
    }

    private NetApi() {
        // The first client follows the system proxy settings, which is OkHttp's default.
        client = buildClient(false);
    }

    private static OkHttpClient buildClient(boolean direct) {
        // Timeouts are 15 s to connect and 20 s for each read and each write.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                // A captcha challenge of the platform is answered by the user before the call goes on.
                .addInterceptor(new ManMachineInterceptor());
        if (direct) {
            // Proxy.NO_PROXY makes OkHttp ignore the system proxy selector and connect directly.
            builder.proxy(Proxy.NO_PROXY);
        }
        return builder.build();
    }

    /** The base URL of a host key; every key the SDK uses maps to one ApiConfig address. */
    private static String baseUrl(String hostKey) {
        ApiConfig config = ApiConfig.getInstance();
        String url;
        // Example: "login_host_1" and an unknown key both resolve to getHostUrl().
        switch (hostKey) {
            case "login_host":
            case "login_host_1":
            case "new_login_host":
                url = config.getHostUrl();
                break;
            case "data_report_host":
            case "data_report_library":
                url = config.getLdDataHost();
                break;
            case "funnel_host":
                url = config.getFunnelUrl();
                break;
            case "data_host":
            case "new_ldapp_host":
                url = config.getData_host_url();
                break;
            case "upload_file_host":
                url = config.getWelfareUrl();
                break;
            default:
                url = config.getHostUrl();
                break;
        }
        // Retrofit requires a base URL ending in "/", so a base without a trailing slash gets one
        // appended.
        return url.endsWith("/") ? url : url + "/";
    }

    public synchronized NetApiService getApiService(String hostKey) {
        // Services are cached per key, so ApiConfig is read only on first use; a later ApiConfig
        // change reaches a key only after setNoProxy clears the cache.
        NetApiService service = services.get(hostKey);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl(hostKey))
                    .client(client)
                    // Answers go to the main thread, as Retrofit does by itself on Android; the
                    // SDK's callbacks touch views and handlers.
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(NetApiService.class);
            services.put(hostKey, service);
        }
        return service;
    }

    public synchronized boolean isNoProxy() {
        return noProxy;
    }

    /** Direct connections from now on; the services are built again on their next use. */
    public synchronized void setNoProxy() {
        noProxy = true;
        client = buildClient(true);
        // Clearing the cache makes getApiService build every service again on the new direct
        // client.
        services.clear();
    }
}
