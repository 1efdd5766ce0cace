/*
 * Checks whether a URL answers a HEAD request with a 2xx status, using one shared OkHttpClient.
 * getInstance creates the instance and the client together, so checkUrl does nothing unless
 * getInstance has run first. Results arrive through ResultCallback on OkHttp's callback thread.
 */
package app.network5;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HeadRequester {
    public static HeadRequester instance;
    public static HeadRequester getInstance() {
        if (instance == null) {
            synchronized (HeadRequester.class) {
                instance = new HeadRequester();

                client = new OkHttpClient();
            }

        }
        return instance;
    }

    public interface ResultCallback {
        void onResult(boolean isNormal);
    }

    public static OkHttpClient client;

    public void checkUrl(String url, ResultCallback callback) {

        // HEAD fetches only the status and headers, with no body.
        Request request = new Request.Builder().head().url(url).build();
        if (HeadRequester.client != null) {
            HeadRequester.client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network errors, timeouts and cancellations all report false.
                    callback.onResult(false);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    int code = response.code();
                    // The status code is read first, then closing releases the connection back to
                    // OkHttp's pool.
                    response.close();
                    // Only non-2xx responses are reported
                    if (!String.valueOf(code).startsWith("2")) {
                        callback.onResult(false);
                    }
                }
            });
        }
    }
}
