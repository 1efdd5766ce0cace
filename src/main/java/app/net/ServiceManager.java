/*
 * Builds the app's Retrofit clients over one shared OkHttpClient. getInstance creates the
 * singleton with double-checked locking, and the constructor builds the HTTP client once, copying
 * any interceptors from NetConfigManager's config at that moment. createService then picks a base
 * URL by service name and returns an ApiService bound to it. Because interceptors are read only
 * once, NetConfigManager.initialize must run before the first getInstance call for them to apply.
 */
package app.net;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.config.NetConfigManager;
import app.host.HostConfig;

public class ServiceManager {
    public static volatile ServiceManager instance;
    public final OkHttpClient httpClient;
    public final static String DEFAULT_SERVICE = "default_service";
    public final static String APP_UPDATE_SERVICE = "app_update";
    public final static String SCAN_CODE_SERVICE = "scan_code";
    public final static String AD_SERVICE = "ad_service";

    /**
     * Holds the base URL picked by the latest createService call and is shared by all callers of
     * the singleton.
     */
    public String baseUrl;

    public ServiceManager() {
        this.httpClient = buildHttpClient();
    }

    public static ServiceManager getInstance() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                // Checked again under the lock so two threads that both saw null construct only
                // one manager.
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }

    private OkHttpClient buildHttpClient() {
        // Connect and read timeouts are 30 seconds each; retryOnConnectionFailure lets OkHttp
        // retry a request whose connection failed.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        // With no config stored, the client is built with no custom interceptors.
        if (NetConfigManager.fetchNetConfig() != null) {
            for (Interceptor interceptor : NetConfigManager.fetchNetConfig().getInterceptors()) {
                clientBuilder.addInterceptor(interceptor);
            }
        }
        return clientBuilder.build();
    }

    // An unknown service type keeps the previously selected base URL.
    public ApiService createService(String serviceType) {
        // A null serviceType throws NullPointerException here, since a String switch calls
        // hashCode on it.
        switch(serviceType) {
            case DEFAULT_SERVICE:
                baseUrl = HostConfig.getBaseUrl();
                break;

            case APP_UPDATE_SERVICE:
                baseUrl = "https://res.vendor.example/";
                break;

            case SCAN_CODE_SERVICE:
                baseUrl = "https://scan.vendor.example";
                break;

            case AD_SERVICE:
                baseUrl = "https://ads.vendor.example/";
                break;
        }

        // A new Retrofit instance is built on every call, but all of them share httpClient and its
        // connection pool.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }
}
