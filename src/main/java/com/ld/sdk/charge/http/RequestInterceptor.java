/*
 * Reads each outgoing body into memory, lets ChargeApi.signParams rewrite it, and sends the
 * rewritten text in place of the original, keeping the same method.
 */
package com.ld.sdk.charge.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Signs every JSON body of the pay requests with the account SDK (ChargeApi.signParams): the body
 * sent is the signed body it answers.
 */
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        // A request without a body, such as a GET, passes on unchanged.
        if (body == null) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        // writeTo copies the whole body into memory, and readUtf8 takes it as text for signing.
        body.writeTo(buffer);
        String signed = ChargeApi.getInstance().signParams(buffer.readUtf8());
        // Keeps the original content type; a body without one is sent as UTF-8 JSON.
        MediaType type = body.contentType() != null ? body.contentType() : MediaType.parse("application/json; charset=utf-8");
        Request signedRequest = request.newBuilder()
                .method(request.method(), RequestBody.create(signed, type))
                .build();
        return chain.proceed(signedRequest);
    }
}
