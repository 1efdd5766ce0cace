/*
 * Uploads one file per asyncPutObject call. The task runs on the fixed pool, fetches fresh
 * credentials, builds the header signature and sends a PUT with a streaming body. The outcome
 * becomes either a PutObjectResult or an exception passed to the callback. The signing string and
 * the request must agree, so the same date, content type and x-oss- headers go into both. Only I/O
 * failures are retried; an HTTP error answer ends the upload at once.
 */
package com.ld.sdk.account.imagecompress.oss;

import android.content.Context;
import android.util.Base64;

import com.ld.sdk.account.imagecompress.oss.callback.OSSCompletedCallback;
import com.ld.sdk.account.imagecompress.oss.callback.OSSProgressCallback;
import com.ld.sdk.account.imagecompress.oss.common.auth.OSSCredentialProvider;
import com.ld.sdk.account.imagecompress.oss.common.auth.OSSFederationToken;
import com.ld.sdk.account.imagecompress.oss.internal.OSSAsyncTask;
import com.ld.sdk.account.imagecompress.oss.model.ObjectMetadata;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectRequest;
import com.ld.sdk.account.imagecompress.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * A small OSS client (stands in for the vendored Aliyun OSS SDK): PUT Object to
 * https://bucket.endpoint/key (path-style endpoint/bucket/key for an IP endpoint), signed with the OSS header signature (HMAC-SHA1 over verb,
 * content type, date, the x-oss-security-token header and /bucket/key). Requests run on a pool of
 * maxConcurrentRequest threads; network errors are retried maxErrorRetry times. Callbacks come on
 * that worker thread, as in the SDK.
 */
public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final OkHttpClient http;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.endpoint = endpoint == null ? "" : endpoint.trim();
        this.credentialProvider = credentialProvider;
        this.conf = conf == null ? new ClientConfiguration() : conf;
        this.http = new OkHttpClient.Builder()
                .connectTimeout(this.conf.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(this.conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(this.conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        // At least one thread, even when maxConcurrentRequest is zero or negative.
        this.executor = Executors.newFixedThreadPool(Math.max(1, this.conf.getMaxConcurrentRequest()));
    }

    /**
     * Returns immediately with a task around the submitted Future; the callback then runs on the
     * pool thread, not the main thread.
     */
    @Override
    public OSSAsyncTask asyncPutObject(final PutObjectRequest request,
                                       final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask(executor.submit(new Runnable() {
            @Override
            public void run() {
                // Only ClientException and ServiceException reach the callback, each with the
                // other argument null; any other exception stays in the Future and no callback
                // runs.
                try {
                    PutObjectResult result = putObject(request);
                    if (callback != null) {
                        callback.onSuccess(request, result);
                    }
                } catch (ClientException e) {
                    if (callback != null) {
                        callback.onFailure(request, e, null);
                    }
                } catch (ServiceException e) {
                    if (callback != null) {
                        callback.onFailure(request, null, e);
                    }
                }
            }
        }));
    }

    private PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        // The file is checked before any network work, so a bad path fails without asking for
        // credentials.
        final File file = new File(request.getUploadFilePath());
        if (!file.isFile()) {
            throw new ClientException("File not found: " + request.getUploadFilePath());
        }
        // Credentials are fetched once per upload, before the retry loop, so every attempt reuses
        // the same token and signature.
        OSSFederationToken token = credentialProvider.getFederationToken();
        if (token == null) {
            throw new ClientException("No credentials");
        }
        ObjectMetadata metadata = request.getMetadata();
        // The same content-type string goes into the signature and into the body's media type,
        // which OkHttp sends as Content-Type, so the two cannot diverge.
        String contentType = metadata != null && metadata.getContentType() != null ? metadata.getContentType() : "application/octet-stream";
        String date = httpDate();
        String bucket = request.getBucketName();
        String key = request.getObjectKey();

        StringBuilder toSign = new StringBuilder();
        // The empty line between the verb and the content type is the unused Content-MD5 field of
        // the OSS signing string.
        toSign.append("PUT\n\n").append(contentType).append('\n').append(date).append('\n');
        // The TreeMap keeps the x-oss- headers sorted by lowercase name, the order the signing
        // string needs; a metadata header of the same name overrides the token entry.
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        if (token.securityToken != null && !token.securityToken.isEmpty()) {
            ossHeaders.put("x-oss-security-token", token.securityToken);
        }
        if (metadata != null) {
            for (Map.Entry<String, String> header : metadata.getHeaders().entrySet()) {
                String name = header.getKey().trim().toLowerCase(Locale.US);
                if (name.startsWith("x-oss-")) {
                    ossHeaders.put(name, header.getValue().trim());
                }
            }
        }
        for (Map.Entry<String, String> header : ossHeaders.entrySet()) {
            toSign.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        // For bucket b and key a/x.jpg the string ends with /b/a/x.jpg.
        toSign.append('/').append(bucket).append('/').append(key);
        String authorization = "OSS " + token.accessKeyId + ":" + hmacSha1(token.accessKeySecret, toSign.toString());

        String host = endpoint.replaceFirst("^https?://", "");
        String scheme = endpoint.startsWith("http://") ? "http://" : "https://";
        // As in the OSS SDK, an endpoint given as an IP address is addressed path-style
        // (ip/bucket/key); a host name gets the bucket as its first label.
        String url = isIpHost(host) ? scheme + host + "/" + bucket + "/" + key
                : scheme + bucket + "." + host + "/" + key;
        Request.Builder builder = new Request.Builder()
                .url(url)
                .put(fileBody(file, MediaType.parse(contentType), request))
                .header("Date", date)
                .header("Authorization", authorization);
        if (token.securityToken != null && !token.securityToken.isEmpty()) {
            builder.header("x-oss-security-token", token.securityToken);
        }
        // Metadata headers are sent as given, but only those starting with x-oss- after trimming
        // and lowercasing were signed.
        if (metadata != null) {
            for (Map.Entry<String, String> header : metadata.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }

        IOException last = null;
        // With the default of 2 this allows three attempts; a negative value makes none and ends
        // in the "Upload failed" exception.
        for (int attempt = 0; attempt <= conf.getMaxErrorRetry(); attempt++) {
            try (Response response = http.newCall(builder.build()).execute()) {
                String requestId = response.header("x-oss-request-id");
                if (response.isSuccessful()) {
                    return new PutObjectResult(response.code(), response.header("ETag"), requestId);
                }
                // A non-2xx answer is read as an XML error body, and the request id header is
                // preferred over the one in the body.
                String raw = response.body() == null ? "" : response.body().string();
                // ServiceException is not an IOException, so the catch below lets it pass and an
                // HTTP error is never retried.
                throw new ServiceException(response.code(), xml(raw, "Message"), xml(raw, "Code"),
                        requestId != null ? requestId : xml(raw, "RequestId"), xml(raw, "HostId"), raw);
            } catch (IOException e) {
                last = e;
            }
        }
        throw new ClientException(last == null ? "Upload failed" : last.getMessage(), last);
    }

    private static RequestBody fileBody(final File file, final MediaType type, final PutObjectRequest request) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                // Reporting the file length lets OkHttp send a fixed Content-Length instead of
                // chunked transfer.
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
                // Progress is reported after each chunk of up to 8192 bytes as bytes written out
                // of the file length; a retry streams the file again, so progress restarts at
                // zero.
                long total = file.length();
                long written = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, n);
                        written += n;
                        if (progress != null) {
                            progress.onProgress(request, written, total);
                        }
                    }
                }
            }
        };
    }

    /** Whether host (with an optional port) is an IPv4 address. */
    static boolean isIpHost(String host) {
        // Strips a port only where it ends the string, then cuts at the first slash, and needs
        // four dot-separated groups of one to three digits; any letter makes it a host name.
        String name = host.replaceFirst(":\\d+$", "").replaceFirst("/.*$", "");
        return name.matches("\\d{1,3}(\\.\\d{1,3}){3}");
    }

    private static String httpDate() {
        // The US locale keeps day and month names in English whatever the device language, and the
        // zone is fixed to GMT to match the pattern's literal.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static String hmacSha1(String secret, String data) throws ClientException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // NO_WRAP keeps the Base64 text on one line so it fits in the Authorization header.
            return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new ClientException("Signing failed", e);
        }
    }

    private static String xml(String body, String tag) {
        // The lazy group takes the first matching element, DOTALL lets its text span lines, and a
        // missing tag gives an empty string.
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : "";
    }
}
