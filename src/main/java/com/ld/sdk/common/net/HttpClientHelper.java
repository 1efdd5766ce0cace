/*
 * Makes an OkHttp builder connect without any proxy when NetApi reports no-proxy mode. Otherwise
 * the builder's proxy setting is left as it was, and a null builder is ignored.
 */
package com.ld.sdk.common.net;

import android.content.Context;

import com.ld.sdk.common.http.NetApi;

import java.net.Proxy;

import okhttp3.OkHttpClient;

/** Applies the account SDK's network mode to another SDK client: direct connections once NetApi switched to them. */
public class HttpClientHelper {
    public static void configure(OkHttpClient.Builder builder, Context context) {
        if (builder != null && NetApi.getInstance().isNoProxy()) {
            builder.proxy(Proxy.NO_PROXY);
        }
    }
}
