/*
 * Sends HTTP POST requests over HttpURLConnection and turns the replies into HttpResponse objects
 * or plain strings. postJson and postForm both take an HttpRequest whose body is its params
 * serialized to JSON. Each writes that body, reads the whole reply line by line, then calls
 * readResponseMeta to copy the status code and the Expires and Cache-Control headers. postForm
 * first applies the request's own headers and timeouts through applyRequestConfig. postAsync runs
 * postJson on one shared worker thread, created on first use, and hands the result to a callback.
 * Failures print a stack trace and yield null rather than throwing.
 */
package http.client;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.concurrent.ThreadFactoryBuilder;
import com.ld.sdk.account.utils.LogUtils;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class HttpClient {

    public static final String QUERY_START = "?";
    public static final String PARAM_SEPARATOR = "&";
    public static final String PATH_SEPARATOR = "/";
    public static final String KEY_VALUE_SEPARATOR = "=";
    /**
     * Parses HTTP header dates such as the Expires value in the RFC 1123 style, with English day
     * and month names whatever the default locale is.
     */
    public static final SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
    /**
     * Stays null until the first postAsync call. It then has one core and one maximum thread with
     * an unbounded queue, so queued requests run one at a time in submission order.
     */
    public static ThreadPoolExecutor executor;

    /**
     * Returns at once. The callback runs on the worker thread and gets the response even when it
     * is null after a failure; a null callback makes the request fire-and-forget.
     */
    public static void postAsync(HttpRequest requestForm, final ResponseCallback callback) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactoryBuilder().setNameFormat("ld-analytics-%d").build());
        }
        executor.execute(() -> {
            HttpResponse response = postJson(requestForm);
            if (callback != null) {
                callback.onResponse(response);
            }
        });
    }

    /**
     * Returns the response with body, status code and caching headers, or null when an IOException
     * occurs anywhere from opening the URL to reading the reply.
     */
    public static HttpResponse postJson(HttpRequest requestForm) {
        HttpURLConnection connection = null;
        HttpResponse result = null;
        BufferedReader reader = null;
        try {
            result = new HttpResponse(requestForm.getUrl());
            URL url = new URL(requestForm.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            /** 设置允许输入输出*/
            connection.setDoOutput(true);
            connection.setDoInput(true);
            /**POST方法*/
            connection.setRequestMethod("POST");
            /**Post请求不能使用缓存*/
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);
            String contentHeader = "Content-Type";
            /**设置消息的类型*/
            String contentValue = "application/json";
            connection.setRequestProperty(contentHeader, contentValue);
            // Request method and properties must be set before this point, because a connected
            // HttpURLConnection rejects further changes.
            connection.connect();
            String json = requestForm.getBody();
            LogUtils.log("request params:" + json);
            /**获取URLConnection对象所对应的输出流*/
            @SuppressWarnings("resource")
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            /**发送请求参数*/
            out.write(json.getBytes("utf-8"));
            /*flush输出流的缓冲*/
            out.flush();
            /*关闭输出流*/
            out.close();
            /**定义输入流来读取URL的响应*/
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String lines;
            StringBuffer sb = new StringBuffer("");
            while ((lines = reader.readLine()) != null) {
                // Each reply line is URL-decoded and lines are joined without separators. For
                // example, "a%20b" followed by "c" becomes "a bc".
                lines = URLDecoder.decode(lines, "utf-8");
                sb.append(lines);
            }
            result.setBody(sb.toString());
            // Runs after the body is read, so the status code is already known and getResponseCode
            // returns it without waiting.
            readResponseMeta(connection, result);
            return result;
        } catch (IOException e) {
            // The exception is swallowed, and control falls through to the final return null after
            // the finally block.
            e.printStackTrace();

        } finally {
            // Runs on success and failure alike, closing the reader and releasing the connection
            // after the return value is fixed.
            NullSafeUtils.closeQuietly(reader);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Returns null at once for a null request; otherwise it behaves like postJson, except that
     * Content-Type comes only from the request's headers.
     */
    public static HttpResponse postForm(HttpRequest requestForm) {
        if (requestForm == null) return null;
        HttpURLConnection connection = null;
        HttpResponse response = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(requestForm.getUrl());
            response = new HttpResponse(requestForm.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            // Custom headers and timeouts go on before getOutputStream or getInputStream, since
            // either call connects implicitly.
            applyRequestConfig(requestForm, connection);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            String requestPrams = requestForm.getBody();
            LogUtils.log("request params:" + requestPrams);
            // An empty or null body writes nothing, and getInputStream below then sends the
            // request with no body.
            if (!NullSafeUtils.hasNoText(requestPrams)) {
                // getBytes() encodes with the platform default charset, while postJson and post
                // encode as UTF-8.
                connection.getOutputStream().write(requestPrams.getBytes());
            }
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing newline, so reply lines "a" and "b" give the body
                // "a\nb\n".
                builder.append(line);
                builder.append("\n");
            }
            response.setBody(builder.toString());
            readResponseMeta(connection, response);
            return response;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            NullSafeUtils.closeQuietly(reader);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }


    /**
     * Posts json (application/json) to url and returns the reply body, or null when the request
     * fails or the status is not 2xx.
     */
    public static String post(String url, String json) {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Both timeouts are fixed at 10 seconds here, independent of any HttpRequest settings.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes("utf-8"));
            // getResponseCode sends the request and waits for the status. Integer division keeps
            // the 2xx range: 204 / 100 is 2 and passes, 301 / 100 is 3 and returns null, and the
            // finally block still disconnects.
            if (connection.getResponseCode() / 100 != 2) {
                return null;
            }
            // The reply is decoded as UTF-8, and lines are concatenated without separators.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "utf-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            NullSafeUtils.closeQuietly(reader);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static String toJson(Map<String, Object> params) {
        JSONObject object = new JSONObject(params);
        return object.toString();
    }

    /**
     * Returns epoch milliseconds, or -1 when parsing throws anything, including for a null or
     * malformed string.
     */
    public static long parseHttpDate(String dateStr) {
        try {
            return httpDateFormat.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Does nothing if either argument is null. A status-code failure is recorded as -1, and a
     * header missing from the reply is stored as null under the lowercase HttpHeaders key.
     */
    public static void readResponseMeta(HttpURLConnection conn, HttpResponse response) {
        if (response == null || conn == null) return;
        try {
            response.setResponseCode(conn.getResponseCode());
        } catch (IOException e) {
            response.setResponseCode(-1);
        }
        response.putHeader(HttpHeaders.expiresHeader, conn.getHeaderField("Expires"));
        response.putHeader(HttpHeaders.cacheControlHeader, conn.getHeaderField("Cache-Control"));
    }




    /**
     * A timeout still at its -1 default is skipped, leaving the connection's own default. Zero is
     * applied as given.
     */
    public static void applyRequestConfig(HttpRequest requestForm, HttpURLConnection connection) {
        if (requestForm == null || connection == null) return;
        Map<String,Object> headers = requestForm.getHeaders();
        applyHeaders(headers,connection);
        if (requestForm.getConnectTimeout() >= 0) {
            connection.setConnectTimeout(requestForm.getConnectTimeout());
        }

        if (requestForm.getReadTimeout() >= 0) {
            connection.setReadTimeout(requestForm.getReadTimeout());
        }
    }

    /**
     * Entries with a null or empty key are skipped. Values go through String.valueOf, so 30
     * becomes "30" and a null value becomes "null".
     */
    public static void applyHeaders(Map<String, Object> headers, HttpURLConnection connection) {
        if (NullSafeUtils.isEmptyMap(headers) || connection == null) return;
        for (Map.Entry<String, Object> stringObjectEntry : headers.entrySet()) {
            if (!NullSafeUtils.hasNoText(stringObjectEntry.getKey())) {
                connection.setRequestProperty(stringObjectEntry.getKey(), String.valueOf(stringObjectEntry.getValue()));
            }
        }
    }

    /**
     * A no-op default that subclasses override. postAsync invokes it on the worker thread, not the
     * caller's.
     */
    public static abstract class ResponseCallback {
        public void onResponse(HttpResponse response) {
        }
    }

}
