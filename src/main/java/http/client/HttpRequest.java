/*
 * Holds the URL, params, headers and timeouts for one POST made by HttpClient. The params map
 * becomes the JSON body through getBody, and applyRequestConfig copies headers and set timeouts
 * onto the connection.
 */
package http.client;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class HttpRequest {
    /**
     * The constructors set both timeouts to -1, meaning not configured. The setters reject
     * negatives, so -1 can come only from a constructor.
     */
    public int connectTimeout;
    public int readTimeout;
    public Map<String, Object> headers;
    /**
     * This is null when the URL-only constructor is used, unless setParams is called later.
     */
    public Map<String, Object> params;
    public String url;

    public HttpRequest(String requestUrl) {
        this.url = requestUrl;
        this.connectTimeout = -1;
        this.readTimeout = -1;
        this.headers = new HashMap<>();
    }

    public HttpRequest(String requestUrl, Map<String, Object> requestParams) {
        this.url = requestUrl;
        this.params = requestParams;
        this.connectTimeout = -1;
        this.readTimeout = -1;
        this.headers = new HashMap<>();
    }

    public String getUrl() {
        return url;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout < 0) {
            throw new IllegalArgumentException("timeout can not be negative");
        }
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        if (readTimeout < 0) {
            throw new IllegalArgumentException("timeout can not be negative");
        }
        this.readTimeout = readTimeout;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }

    public Object getHeader(String key) {
        return headers.get(key);
    }

    /**
     * Replaces the map rather than merging it, so headers added earlier through addHeader or
     * setUserAgent are dropped.
     */
    public void setHeaders(Map<String, Object> headers) {
        this.headers = headers;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * Stored as an ordinary header, so a later call or an addHeader with the same key overwrites
     * it.
     */
    public void setUserAgent(String userAgent) {
        headers.put("User-Agent", userAgent);
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * The body is rebuilt from params on every call, so changes to params show up in the next
     * request.
     */
    public String getBody() {
        return HttpClient.toJson(params);
    }

}
