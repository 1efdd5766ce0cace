/*
 * Computes the service base URLs from JVM system properties at call time, with fixed defaults, and
 * supplies an OkHttp interceptor that moves requests addressed to the default resources or
 * activity hosts onto the configured bases. Each getter reads its own property first, then the API
 * base, then its default, and normalises the result with withSlash. Nothing is cached, so a
 * changed property applies to the next call and the next intercepted request.
 */
package app.host;

import java.io.IOException;

import app.ui3.AppEnvUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base URLs of the app's REST service.
 * <p>
 * The main REST base ({@code api/rest/...}) is read from the Java system property
 * {@value #PROPERTY_API_BASE} on every call, so the app can be pointed at another server (a local
 * stand-in) without a code change; without the property it is the environment's base of
 * {@link AppEnvUtils#getBaseUrl()}.
 * <p>
 * A few files of the same service are fetched from the resources host by absolute URL (for
 * example {@code https://resources.example/app/custom_global.json}). Their base is read from
 * {@value #PROPERTY_RESOURCES_BASE}; when that is not set but {@value #PROPERTY_API_BASE} is, the
 * API base serves them too. {@link #resourcesRedirect()} moves such requests onto that base.
 */
public final class HostConfig {

    public static final String PROPERTY_API_BASE = "xd.api.base";

    public static final String PROPERTY_RESOURCES_BASE = "xd.res.base";
    public static final String DEFAULT_RESOURCES_URL = "https://resources.example/";

    /**
     * The activity service (welfare code exchange) is also called by absolute URL; its base is
     * read from {@value #PROPERTY_ACTIVITY_BASE}, else the API base when that is set.
     */
    public static final String PROPERTY_ACTIVITY_BASE = "xd.activity.base";
    public static final String DEFAULT_ACTIVITY_URL = "https://activity.service.example/";

    /**
     * The pay server (app.pay.PayConfig) is read from {@value #PROPERTY_PAY_BASE}, else the API
     * base's {@code pay/} when that is set.
     */
    public static final String PROPERTY_PAY_BASE = "xd.pay.base";

    private HostConfig() {
    }

    /** The main REST base URL, always ending with '/'. */
    public static String getBaseUrl() {
        // AppEnvUtils supplies the base only when xd.api.base is unset or blank.
        return withSlash(readProperty(PROPERTY_API_BASE, AppEnvUtils.getBaseUrl()));
    }

    /** The base URL of the resources host, always ending with '/'. */
    public static String getResourcesBaseUrl() {
        String configured = readProperty(PROPERTY_RESOURCES_BASE, null);
        if (configured == null) {
            // The order is xd.res.base, then xd.api.base, then the default; setting only
            // xd.api.base therefore sends resource requests to the API server too.
            configured = readProperty(PROPERTY_API_BASE, DEFAULT_RESOURCES_URL);
        }
        return withSlash(configured);
    }

    /** The base URL of the activity service, always ending with '/'. */
    public static String getActivityBaseUrl() {
        String configured = readProperty(PROPERTY_ACTIVITY_BASE, null);
        if (configured == null) {
            // Same order as the resources base: xd.activity.base, then xd.api.base, then the
            // default.
            configured = readProperty(PROPERTY_API_BASE, DEFAULT_ACTIVITY_URL);
        }
        return withSlash(configured);
    }

    /** The base URL of the pay server, always ending with '/'; fallback when no base is set. */
    public static String getPayBaseUrl(String fallback) {
        String configured = readProperty(PROPERTY_PAY_BASE, null);
        if (configured == null) {
            String api = readProperty(PROPERTY_API_BASE, null);
            // Only here does the API base get an extra segment: an API base ending in /api/ gives
            // /api/pay/. With neither property set, the caller's fallback is used.
            configured = api == null ? fallback : withSlash(api) + "pay/";
        }
        return withSlash(configured);
    }

    /**
     * An interceptor that sends requests addressed to {@value #DEFAULT_RESOURCES_URL} to
     * {@link #getResourcesBaseUrl()} instead (and those to {@value #DEFAULT_ACTIVITY_URL} to
     * {@link #getActivityBaseUrl()}), keeping their path and query. It changes nothing while no
     * base is configured.
     */
    public static Interceptor resourcesRedirect() {
        return new ResourcesRedirect();
    }

    private static String readProperty(String key, String fallback) {
        String value = System.getProperty(key);
        // Blank values count as unset and set values are trimmed, so a property of spaces falls
        // through to the next choice.
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        return value.trim();
    }

    /**
     * Adds a slash only when it is missing, so a base that already ends in '/' is kept unchanged.
     */
    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Keeps no state: each decision is made from the request and the current property values.
     */
    private static final class ResourcesRedirect implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url();
            HttpUrl activity = HttpUrl.parse(DEFAULT_ACTIVITY_URL);
            // A request is treated as an activity request only when its host is the default
            // activity host; every other request is checked against the default resources host.
            boolean toActivity = activity != null && url.host().equals(activity.host());
            HttpUrl from = toActivity ? activity : HttpUrl.parse(DEFAULT_RESOURCES_URL);
            // Parsed on every request, so the current properties apply.
            HttpUrl to = HttpUrl.parse(toActivity ? getActivityBaseUrl() : getResourcesBaseUrl());
            // Passes through untouched when a base does not parse, when the target equals the
            // default (nothing configured), or when the request's host or scheme differ from the
            // default's, as for any other server.
            if (from == null || to == null || from.equals(to)
                    || !url.host().equals(from.host()) || !url.scheme().equals(from.scheme())) {
                return chain.proceed(request);
            }
            // The target base may have a path of its own (http://host:port/prefix/): the request's
            // path goes below it.
            String basePath = to.encodedPath();
            String path = url.encodedPath();
            // Both paths start with '/' and the base path ends with one, so dropping its last char
            // joins them with a single slash: base /prefix/ and request /app/x.json give
            // /prefix/app/x.json, while base / gives /app/x.json.
            String newPath = basePath.substring(0, basePath.length() - 1) + path;
            // Only the scheme, host, port and path change; the query stays on the URL, and the
            // method, headers and body stay on the request.
            HttpUrl newUrl = url.newBuilder()
                    .scheme(to.scheme())
                    .host(to.host())
                    .port(to.port())
                    .encodedPath(newPath)
                    .build();
            return chain.proceed(request.newBuilder().url(newUrl).build());
        }
    }
}
