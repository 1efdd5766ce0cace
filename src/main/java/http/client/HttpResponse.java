package http.client;

import java.util.HashMap;
import java.util.Map;

/**
 * The result of one HttpClient request: the url it went to, the status code, the body text and
 * the response headers HttpClient.readResponseMeta stores (under HttpHeaders' lower-case keys).
 */
public class HttpResponse {
    private final String url;
    private int responseCode = -1;
    private String body;
    private final Map<String, String> headers = new HashMap<>();

    public HttpResponse(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getStatusCode() {
        return responseCode;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public String getHeader(String key) {
        return headers.get(key);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
