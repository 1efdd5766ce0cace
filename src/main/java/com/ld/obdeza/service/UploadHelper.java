/*
 * A lazily created singleton around one OkHttpClient. upload checks the file, posts it as the
 * "file" part of a multipart form, and handles the answer on OkHttp's callback thread. readUrl
 * looks for a URL in a good answer, with a fallback built from the upload address and the file
 * name. The callback is then posted to the main thread through mainHandler.
 */
package com.ld.obdeza.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Uploads a file (the zipped logs) to the log server as a multipart POST. The callback runs on
 * the main thread and only after a successful upload, with the file's URL and its name on the
 * server; a failed upload is logged and the callback is not called, so the caller keeps its files.
 */
public class UploadHelper {
    public static final String TAG = "UploadHelper";
    public static final String UPLOAD_URL = "https://log-upload.cloudphone.example/api/log/upload";

    public interface UploadCallback {
        void onUploaded(String url, String fileName);
    }

    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile UploadHelper instance;

    /**
     * The 120 s write timeout covers sending the whole file; connecting gets 30 s and waiting for
     * the answer 60 s.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UploadHelper getInstance() {
        if (instance == null) {
            synchronized (UploadHelper.class) {
                if (instance == null) {
                    instance = new UploadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads the file fileName found in the folder dirPath.
     */
    public void upload(String fileName, String dirPath, UploadCallback callback) {
        File file = new File(dirPath, fileName);
        // A missing path or a directory only logs a warning, and the callback is not called.
        if (!file.isFile()) {
            Log.w(TAG, "upload: no such file " + file.getAbsolutePath());
            return;
        }
        // The part is typed application/zip whatever the file's extension.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName,
                        RequestBody.create(file, MediaType.parse("application/zip")))
                .build();
        Request request = new Request.Builder().url(UPLOAD_URL).post(body).build();
        // enqueue runs the call on OkHttp's own threads, so this method returns at once.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "upload failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and with it the body, on every path,
                // including the early return.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        Log.w(TAG, "upload failed: HTTP " + r.code());
                        return;
                    }
                    String url = readUrl(r.body());
                    if (url == null || url.isEmpty()) {
                        // An answer without a URL still counts as uploaded. The URL then becomes
                        // the upload address, a slash and the file name, so logs.zip gives the
                        // address followed by /logs.zip.
                        url = UPLOAD_URL + "/" + fileName;
                    }
                    final String fileUrl = url;
                    if (callback != null) {
                        mainHandler.post(() -> callback.onUploaded(fileUrl, fileName));
                    }
                }
            }
        });
    }

    /** The "url" field of a JSON answer (at the top or under "data"), or null. */
    private static String readUrl(ResponseBody body) {
        if (body == null) {
            return null;
        }
        try {
            // Example: {"data":{"url":"a"},"url":"b"} gives "a", and {"url":"b"} gives "b". A body
            // that is not JSON gives null, which leads to the fallback URL.
            JSONObject json = new JSONObject(body.string());
            JSONObject data = json.optJSONObject("data");
            String url = data != null ? data.optString("url", null) : null;
            return url != null ? url : json.optString("url", null);
        } catch (Exception e) {
            return null;
        }
    }
}
