/*
 * A mutable holder that the client fills in as a reply arrives: status code, body text and headers
 * by name.
 */
package http.client;

import java.util.HashMap;
import java.util.Map;

/** The reply to an HttpClient request: status code, body text and the cache headers. */
public class HttpResponse {
    private final String url;
    /**
     * Stays -1 until setResponseCode runs, so a reply that never got a status can be told apart.
     */
    private int responseCode = -1;
    private String body;
    private final Map<String, String> headers = new HashMap<>();

    public HttpResponse(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the same field as getResponseCode.
     */
    public int getStatusCode() {
        return responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void putHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * An exact-key HashMap lookup, so the name must match the case it was stored with. Returns
     * null when the header is absent.
     */
    public String getHeader(String name) {
        return headers.get(name);
    }

    /**
     * Returns the map itself, so headers added later through putHeader show up in it.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }
}
