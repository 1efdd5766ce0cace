/*
 * Loops over the chain so that a network IOException leads to another try.
 */
package com.ld.sdk.charge.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Retries a pay request that failed on the network, up to MAX_RETRY more times. */
public class RetryInterceptor implements Interceptor {
    private static final int MAX_RETRY = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        IOException last = null;
        // attempt runs from 0 to 2, which is one call plus two retries; HTTP error statuses return
        // on the first try.
        for (int attempt = 0; attempt <= MAX_RETRY; attempt++) {
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }
}
