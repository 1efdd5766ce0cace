package com.ld.cloudsdk.statistics.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A small HTTP client for statistic uploads: create().post(url).jsonBody(json).execute(callback)
 * sends the body on a background thread and reports the HTTP status and response text, or -1 and
 * the error message when the request fails.
 */
public class StatisticClient {
    public interface Callback {
        void onResponse(int code, String msg);
    }

    public static final int TIMEOUT_MS = 10_000;

    public String url;
    public String body = "";

    public static StatisticClient create() {
        return new StatisticClient();
    }

    public StatisticClient post(String url) {
        this.url = url;
        return this;
    }

    public StatisticClient jsonBody(String json) {
        this.body = json;
        return this;
    }

    public void execute(final Callback callback) {
        final String requestUrl = url;
        final String requestBody = body;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String msg;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(requestUrl).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(requestBody.getBytes(StandardCharsets.UTF_8));
                    }
                    code = connection.getResponseCode();
                    InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    msg = in == null ? "" : read(in);
                } catch (Exception e) {
                    code = -1;
                    msg = String.valueOf(e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                if (callback != null) {
                    callback.onResponse(code, msg);
                }
            }
        }, "StatisticClient").start();
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
