/*
 * Lowercase keys under which readResponseMeta stores caching headers.
 */
package http.client;

public class HttpHeaders {
    public static final String expiresHeader = "expires";
    public static final String cacheControlHeader = "cache-control";
}
