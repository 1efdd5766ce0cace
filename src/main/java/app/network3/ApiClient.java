/*
 * Hands out Retrofit-backed clients whose services convert JSON with a Gson built per client. A
 * client for a given base URL is created once and cached in a static map, and every cached client
 * shares one OkHttp client from the helper. The default client is the cached one for the
 * configured base URL. Timeout clients are built fresh on each call, with their own OkHttp client
 * carrying the configured interceptors. The factory methods are synchronized on the factory, and
 * that lock guards the cache map.
 */
package app.network3;

import app.config.NetConfigManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ld.network.base.OkhttpClientHelper;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import net.torranor.NetConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public Retrofit retrofit;

    public ApiClient() {}

    @NotNull
    public final Retrofit getRetrofit() {
        // Throws when no Retrofit has been set, so each client must come from the factory or have
        // setRetrofit called first.
        if (retrofit != null) return retrofit;
        Intrinsics.throwUninitializedPropertyAccessException("client");
        return null;
    }

    public final void setRetrofit(@NotNull Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    private final Gson buildGson() {
        // Each client gets its own Gson: null fields are written out, output is indented,
        // characters such as < and > are not HTML-escaped, and dates use a 24-hour pattern.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls().setPrettyPrinting().disableHtmlEscaping().create();
    }

    public final <Service> Service createService(@NotNull Class<Service> serviceClass) {
        // Retrofit builds a proxy that implements the annotated service interface.
        return getRetrofit().create(serviceClass);
    }

    @NotNull
    public static final ClientFactory factory =
            new ClientFactory();

    @NotNull
    public static final Map<String, ApiClient> baseUrlInstances = new HashMap();

    @NotNull
    public static final Map<String, ApiClient> timeoutInstances = new HashMap();

    public static final Map getBaseUrlInstances() {
        return ApiClient.baseUrlInstances;
    }

    @JvmStatic
    @NotNull
    public final static ApiClient getDefault() {
        // Not synchronized itself, but createForBaseUrl is, so the cache stays consistent.
        return factory.createDefault();
    }

    @JvmStatic
    @NotNull
    public final static synchronized ApiClient getWithTimeout(long timeout) {
        return factory.createWithTimeout(timeout);
    }

    @JvmStatic
    @NotNull
    public final static synchronized ApiClient getForBaseUrl(@NotNull String baseUrl) {
        return factory.createForBaseUrl(baseUrl);
    }


    public static final class ClientFactory {
        public ClientFactory() {}

        @JvmStatic
        @NotNull
        public final ApiClient createDefault() {
            // A missing config or base URL becomes the empty string, and Retrofit's baseUrl
            // rejects that when the client is built.
            NetConfig netConfig = NetConfigManager.Companion.getNetConfig();
            String baseUrl;
            if (netConfig == null) {
                baseUrl = null;
            } else {
                baseUrl = netConfig.getBaseUrl();
            }
            return this.createForBaseUrl(baseUrl == null ? "" : baseUrl);
        }

        @JvmStatic
        @NotNull
        public final synchronized ApiClient createWithTimeout(long timeout) {
            // Never cached: each call yields a new ApiClient and a new OkHttp client, even for a
            // timeout used before.
            ApiClient instance = new ApiClient();
            OkHttpClient.Builder clientBuilder =
                    (new OkHttpClient.Builder());
            NetConfig it = NetConfigManager.Companion.getNetConfig();
            if (it != null) {
                // Interceptors are added in the order the config yields them, and they run in that
                // order.
                Iterable interceptors = it.getInterceptors();
                if (interceptors != null) {
                    Iterator iterator = interceptors.iterator();
                    while (iterator.hasNext()) {
                        Interceptor interceptor = (Interceptor) iterator.next();
                        clientBuilder.addInterceptor(interceptor);
                    }
                }
            }
            // The timeout in milliseconds applies to connecting, to reading and to the whole call.
            // Example: 3000 gives three seconds for each. Failed connections are not retried.
            clientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .callTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false);
            clientBuilder.build();
            NetConfig config = NetConfigManager.Companion.getNetConfig();
            String baseUrl = config == null ? null : config.getBaseUrl();
            if (baseUrl == null) {
                baseUrl = "";
            }

            // Retrofit parses the base URL here, so a string that is not an HTTP(S) URL whose path
            // ends in '/' makes build() throw.
            Retrofit retrofit = (new Retrofit.Builder())
                    .client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create(ApiClient.getGson(instance))).baseUrl(baseUrl).build();
            instance.setRetrofit(retrofit);
            return instance;
        }

        @JvmStatic
        @NotNull
        public final synchronized ApiClient createForBaseUrl(@NotNull String baseUrl) {
            // The exact string is the key, so URLs that differ only in a trailing slash or in
            // letter case get separate clients.
            ApiClient existing = (ApiClient) ApiClient.getBaseUrlInstances().get(baseUrl);
            if (existing == null) {
                ApiClient instance = new ApiClient();
                // Every cached client shares this one OkHttp client, along with its interceptors
                // and timeouts.
                OkHttpClient client = OkhttpClientHelper.Companion.getInstance().getOkHttpClient();
                Retrofit retrofit = (new Retrofit.Builder())
                        .client(client).addConverterFactory(GsonConverterFactory.create(ApiClient.getGson(instance))).baseUrl(baseUrl).build();

                instance.setRetrofit(retrofit);

                // The client is stored only after a successful build, so a URL that Retrofit
                // rejects is never cached.
                ApiClient.getBaseUrlInstances().put(baseUrl, instance);
                existing = instance;
            }

            return existing;
        }
    }

    public static final Gson getGson(ApiClient apiClient) {
        return apiClient.buildGson();
    }
}
